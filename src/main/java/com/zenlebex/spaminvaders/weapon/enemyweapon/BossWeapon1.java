/*
 * Fires boss spawns. Each fire call builds a new BossSpawn at the given origin, heading down with
 * a random sideways drift, and hands it this weapon's polygons. Speed and rate come from the
 * weapon-1 constants. The spawn-point count can be reset later through setNumberOfSpawnPoints.
 */
package com.zenlebex.spaminvaders.weapon.enemyweapon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.entity.BossSpawn;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.spaminvaders.weapon.Weapon;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

public class BossWeapon1 extends Weapon implements BossWeapon {
	protected Vector2 spawnSize;
	protected EntityManager entityManager;
	protected TextureRegion spawnTexture;
	/**
	 * The same array reference is handed to every spawn this weapon creates.
	 */
	protected Array<Polygon> spawnPolygons;

	public BossWeapon1(EntityManager entityManager, TextureRegion texture, int numberOfSpawnPoints, Vector2 size, Array<Polygon> spawnPolygons) {
		super(WeaponManager.BOSS_WEAPON_1_SPEED, WeaponManager.BOSS_WEAPON_1_RATE, numberOfSpawnPoints);
		spawnSize = size;
		this.entityManager = entityManager;
		spawnTexture = texture;
		this.spawnPolygons = spawnPolygons;
	}

	public void setNumberOfSpawnPoints(int numberOfSpawnPoints) {
		this.numberOfSpawnPoints = numberOfSpawnPoints;
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		// Velocity x is drawn from -firespeed/2 to firespeed/2 and y is -firespeed; e.g. with
		// firespeed 200 a spawn moves down at 200 and sideways at up to 100 either way.
		BossSpawn spawn = new BossSpawn(spawnTexture, originPosition, new Vector2(MathUtils.random(-firespeed / 2, firespeed / 2), -firespeed), entityManager, spawnSize);
		spawn.setPolygons(spawnPolygons);
		return spawn;
	}
}
