/*
 * Base for pooled enemies. Each enemy moves along its direction, wraps from the bottom edge back
 * to the top at a random x, bounces off the side walls, and loses life through takeDamage. Damage
 * lands only when vibrate succeeds, which happens at most once per VIBRATION_PERIOD, and any hit
 * in between is ignored. whenDamaged is the hook subclasses override to react to a landed hit.
 * init and reset let a pool recycle the object.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.spaminvaders.SoundManager;
import com.zenlebex.spaminvaders.SpamInvaders;

public abstract class Enemy extends Entity implements Pool.Poolable
{
	protected int damage = 1;
	
	/**
	 * Stored as a float so fractional damage adds up.
	 */
	float life;
	protected float maxLife;
	private Vector2 vibrationDirection;
	private float lastVibration;
	private float lastDelta;
	protected static float VIBRATION_PERIOD = 0.2f;
	protected boolean alive;
	protected float deathVolume = 0.5f;
	protected Sound deathSound;
	
	public Enemy(TextureRegion texture, Vector2 pos, Vector2 direction, Vector2 enemyScale, int life)
	{
		super(texture, pos, direction, enemyScale, 0f);
		this.life = life;
		this.maxLife = life;
		// A vibration moves the enemy by this vector scaled by the last frame's delta, for example
		// 8 units up at a delta of 0.02.
		vibrationDirection = new Vector2(0, 400);
		lastVibration = EntityManager.elapsedTime;
		alive = true;
		deathSound = SoundManager.BLOP;
	}
	
	public void init(TextureRegion texture, Vector2 pos, Vector2 direction, Vector2 enemyScale, int rotation, int life)
	{
		setCurrentTexture(texture, enemyScale, rotation);
		setPosition(pos.x, pos.y);
		setDirection(direction.x, direction.y);
		// maxLife is not reset here, so the damage thresholds keep the constructor's value.
		this.life = life;
		alive = true;
	}
	
	@Override
	public void reset()
	{
		resetTotalRotation();
		setPosition(0, -SpamInvaders.HEIGHT);
		setDirection(0, 0);
		sprite.setRotation(0);
		alive = false;
	}

	protected boolean vibrate()
	{
		boolean vibrated;
		// The comparison is strict, so a hit exactly 0.2 after the last vibration is still
		// ignored.
		if(EntityManager.elapsedTime - lastVibration > VIBRATION_PERIOD)
		{
			movePositionBy(vibrationDirection, lastDelta);
			lastVibration = EntityManager.elapsedTime;
			vibrated = true;
		}
		else
			vibrated = false;
		
		return vibrated;
	}
	
	protected void whenDamaged(boolean alive) {}
	
	public boolean takeDamage(float damage)
	{
		boolean survived = true;
		
		// An ignored hit also returns true, so a caller sees it the same as a survived hit.
		if(vibrate())
		{
			life -= damage;
			if(life > 0) whenDamaged(true);
			else
			{
				whenDamaged(false);
				alive = false;
				survived = false;
			}
		}
			
		return survived;
	}
	
	@Override
	public void update(float delta)
	{
		movePositionBy(getDirection(), delta);
		
		if (getBounds().getY() <= 0)
		{
			// The x range keeps the whole width on screen before the enemy reappears at the top
			// edge.
			float x = MathUtils.random(getBounds().getWidth()/2,
					SpamInvaders.WIDTH - getBounds().getWidth()/2);
			resetTotalRotation();
			setPosition(x, SpamInvaders.HEIGHT);
		}
		
		if (getBounds().getX() <= 0 || getBounds().getX() + getBounds().getWidth() >= SpamInvaders.WIDTH)
		{
			setDirection(-getDirection().x, getDirection().y);
			// The extra step in the reversed direction moves the enemy back off the wall it
			// touched.
			movePositionBy(getDirection(), delta);
		}
		
		// Stored for vibrate, which runs from takeDamage outside update.
		lastDelta = delta;
	}

	public float getMaxLife()
	{
		return maxLife;
	}
	
	public int getDamage()
	{
		return damage;
	}
	
	public void playDeathSound()
	{
		if(SpamInvaders.soundOn) deathSound.play(deathVolume);
	}

	public boolean isAlive()
	{
		return alive;
	}
}
