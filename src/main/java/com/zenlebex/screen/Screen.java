/*
 * Declares the lifecycle each game screen implements: create to build it, update and render per
 * frame, resize, pause, resume and dispose.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Screen
{
	public abstract void pause();

	public abstract void update();

	public abstract void render(SpriteBatch sb);

	public abstract void dispose();

	public abstract void create();

	public abstract void resize(int width, int height);

	public abstract void resume();
}
