/*
 * Pooled pickup whose type picks its texture and is read back through getType. It falls while
 * alive. The constructor leaves it motionless, init reactivates a pooled instance at a position
 * with direction (0, -150), and reset parks it one screen height below zero with no direction and
 * marks it dead.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class Bonus extends Entity implements Pool.Poolable
{
	public static enum BonusType {LIFE, WEAPON, SECONDARY_AMMO, COIN};
	
	private BonusType type;
	private boolean alive;
	
	public Bonus(BonusType type, Vector2 pos)
	{
		super(getBonusTexture(type), pos, new Vector2(0, 0), TextureManager.BONUS_SIZE, 0f);
		this.type = type;
		alive = true;
	}
	
	public void init(BonusType type, Vector2 pos)
	{
		// Only the texture changes; the current size and rotation are kept.
		setCurrentTexture(getBonusTexture(type), getSize(), rotation);
		this.type = type;
		setPosition(pos.x, pos.y);
		setDirection(0, -150);
		alive = true;
	}
	
	@Override
	public void reset()
	{
		setPosition(0, -SpamInvaders.HEIGHT);
		setDirection(0, 0);
		sprite.setRotation(0);
		// Clearing alive also stops update from moving the parked bonus.
		alive = false;
	}
	
	private static TextureRegion getBonusTexture(BonusType type)
	{
		TextureRegion texture;
		
		switch(type)
		{
		case LIFE:
			texture = TextureManager.BONUS_LIFE;
			break;
		case WEAPON:
			texture = TextureManager.BONUS_WEAPON;
			break;
		case SECONDARY_AMMO:
			texture = TextureManager.BONUS_SECONDARY_AMMO;
			break;
		case COIN:
			texture = TextureManager.BONUS_COIN;
			break;
		// Reached only for a type not listed above, which falls back to the enemy texture.
		default:
			texture = TextureManager.ENEMY;
			break;
		}
		
		return texture;
	}

	public BonusType getType()
	{
		return type;
	}
	
	@Override
	public void update(float delta)
	{
		if (alive) movePositionBy(getDirection(), delta);
	}
}
