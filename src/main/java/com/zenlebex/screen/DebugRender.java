/*
 * Lets an object draw debug outlines with a caller-supplied ShapeRenderer.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface DebugRender {
	public abstract void debugRender(ShapeRenderer sr);
}
