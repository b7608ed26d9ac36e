/*
 * Eyed enemy whose body switches to the confirm texture when a surviving hit leaves it with less
 * than 3 life. This override replaces the parent's eye reaction, which is not called.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.TextureManager;

public class ConfirmEnemy extends EnemyWithEyes
{

	public ConfirmEnemy(TextureRegion texture, Vector2 pos, Vector2 direction, int life)
	{
		super(texture, pos, direction, life);
	}
	
	@Override
	protected void whenDamaged(boolean alive)
	{
		if (alive && life < 3) setCurrentTexture(TextureManager.CONFIRM_AD, getSize(), rotation);
	}
}
