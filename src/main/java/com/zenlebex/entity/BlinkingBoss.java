/*
 * Runs the normal boss update after flipping the boss between two textures on a half-second cycle.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.weapon.Weapon;

public class BlinkingBoss extends Boss
{
	private TextureRegion texture1, texture2;
	private float blinkPeriod = 0.5f;
	private float elapsedBlinkTime = 0.0f;
	
	public BlinkingBoss(EntityManager entityManager, TextureRegion texture1, TextureRegion texture2, Vector2 pos,
			Vector2 direction, int life, Weapon weapon)
	{
		super(entityManager, texture1, pos, direction, life, weapon);
		this.texture1 = texture1;
		this.texture2 = texture2;
	}
	
	@Override
	public void update(float delta)
	{
		// With a period of 0.5, texture1 is set once the timer passes 0.25 and texture2 at 0.5.
		// The period is then subtracted rather than zeroed, which keeps the leftover time from
		// uneven frames.
		elapsedBlinkTime += delta;
		if (elapsedBlinkTime >= blinkPeriod)
		{
			elapsedBlinkTime -= blinkPeriod;
			setCurrentTexture(texture2);
		}
		else if (elapsedBlinkTime >= blinkPeriod / 2)
		{
			setCurrentTexture(texture1);
		}
		super.update(delta);
	}
}
