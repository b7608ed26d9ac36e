package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.spaminvaders.SoundManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.weapon.Weapon;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon;

/**
 * Simple implementation of a boss which customizes the model
 *
 */
public class Boss extends Enemy
{
	/**
	 * The manager used to add the fired bullets to the game
	 */
	protected EntityManager entityManager;
	
	protected static Vector2 bossSize = new Vector2(300, 300);
	protected static float distanceGunsFromMiddle = 50;
	protected Weapon mainWeapon;
	private float lastFire;
	/**
	 * Reused by every weaponSpawnPoints call, so its contents are replaced on the next call.
	 */
	Array<Vector2> points;

	public Boss(EntityManager entityManager, TextureRegion texture, Vector2 pos, Vector2 direction, int life, Weapon weapon)
	{
		super(texture, pos, direction, bossSize, life);
		this.entityManager = entityManager;
		this.mainWeapon = weapon;
		// Backdated by one fire rate so the first shot comes on the first update.
		this.lastFire = EntityManager.elapsedTime - mainWeapon.getFireRate();
		this.points = new Array<Vector2>();
		
		if (MathUtils.randomBoolean()) deathSound = SoundManager.BOSS_EXPLOSION1;
		else deathSound = SoundManager.BOSS_EXPLOSION2;
	}
	
	/**
	 * Update the boss: moves the boss around the upper limits of the screen, 
	 * making it change direction when it hits the walls
	 */
	@Override
	public void update(float delta)
	{
		movePositionBy(getDirection(), delta);
		
		// The boss bounces vertically between half and nine tenths of the screen height. The
		// direction checks flip it only while it is still heading past a limit, so it cannot flip
		// back and forth while outside.
		if (getBounds().getY() <= SpamInvaders.HEIGHT * 0.5f 
				&& getDirection().y <= 0)
			setDirection(getDirection().x, -getDirection().y);
		if (getBounds().getY() >= SpamInvaders.HEIGHT * 9.0f / 10.0f
				&& getDirection().y >= 0)
			setDirection(getDirection().x, -getDirection().y);
		if (getBounds().getX() <= 0 || getBounds().getX() + getBounds().getWidth() >= SpamInvaders.WIDTH)
			setDirection(-getDirection().x, getDirection().y);
		
		if (EntityManager.elapsedTime - lastFire >= mainWeapon.getFireRate())
		{
			// This local shadows the field but refers to the same reused array.
			Array<Vector2> points = weaponSpawnPoints(mainWeapon, getBounds());
			for(Vector2 spawnPoint : points)
				entityManager.addEntity(mainWeapon.fire(spawnPoint));
			
			lastFire = EntityManager.elapsedTime;
		}
	}

	@Override
	protected void whenDamaged(boolean alive)
	{
		// Below half of maxLife, a BossWeapon firing from one point switches to two. With maxLife
		// 20 this happens at life under 10, and only once, because of the count check.
		if(alive && mainWeapon.getNumberOfSpawnPoints() < 2
				&& life < maxLife / 2
				&& mainWeapon instanceof BossWeapon)
			((BossWeapon)mainWeapon).setNumberOfSpawnPoints(2);
	}
	
	/**
	 * Calculates the spawn points of the bullets fired by this boss
	 * @param weapon	The weapon used
	 * @param bounds	The boss's bounds
	 * @return A set of spawnpoints for the bullets
	 */
	public Array<Vector2> weaponSpawnPoints(Weapon weapon, Rectangle bounds)
	{
		points.clear();
		
		// An odd count adds a centre point. Pairs sit 50, 100, ... either side of it. For 3 points
		// on bounds x 100, width 300, the x values are 250, 200 and 300, all on the bottom edge.
		if(weapon.getNumberOfSpawnPoints()%2 == 1)
		{
			Vector2 pos = EntityManager.vector2Pool.obtain();
			pos.set(bounds.getX() + bounds.getWidth()/2, bounds.getY());
			points.add(pos);
		}
		for(int i=0; i < weapon.getNumberOfSpawnPoints()/2; i++)
		{
			Vector2 pos1 = EntityManager.vector2Pool.obtain();
			pos1.set(bounds.getX() + bounds.getWidth()/2 - distanceGunsFromMiddle * (i+1),
					bounds.getY());
			Vector2 pos2 = EntityManager.vector2Pool.obtain();
			pos2.set(bounds.getX() + bounds.getWidth()/2 + distanceGunsFromMiddle * (i+1),
					bounds.getY());
			points.add(pos1);
			points.add(pos2);
		}
		
		return points;
	}
}
