package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.SpamInvaders;

/**
 * Indestructible enemy that bounces off the side walls and is
 * removed once it has left the bottom of the screen
 *
 */
public class BossSpawn extends BasicEnemy
{
	/**
	 * The manager this spawn is removed from
	 */
	protected EntityManager manager;

	public BossSpawn(TextureRegion texture, Vector2 pos, Vector2 direction, EntityManager manager, Vector2 size)
	{
		super(texture, pos, direction);
		this.manager = manager;
		setSize(size);
		// Random whole value from -3 to 3 inclusive.
		rotation = MathUtils.random(-3, 3);
	}
	/**
	 * BossSpawns are indestructible
	 */
	@Override
	public boolean takeDamage(float damage)
	{
		// Always reports survival: life is never reduced and vibrate is never triggered.
		return true;
	}
	
	@Override
	public void update(float delta)
	{
		movePositionBy(getDirection(), delta);
		
		if (getBounds().getX() <= 0 || getBounds().getX() + getBounds().getWidth() >= SpamInvaders.WIDTH)
		{
			setDirection(-getDirection().x, getDirection().y);
			// The extra move pushes the spawn back inside the wall so it does not flip again on
			// the next frame.
			movePositionBy(getDirection(), delta);
		}
		
		// Removed only once its top edge is below 0. Unlike Enemy, it never wraps back to the top.
		if (getBounds().getY() + getBounds().getHeight() <= 0) manager.removeEnemy(this);
	}
}
