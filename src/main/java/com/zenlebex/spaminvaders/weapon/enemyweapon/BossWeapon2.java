/*
 * Boss weapon whose spawns wander. Each fire returns a RandomDirectionBossSpawn and raises
 * spawnCount. Every one to two seconds of EntityManager.elapsedTime, the spawn picks a new random
 * heading. It bounces off the side and bottom edges. Once its lifetime passes the timeout, it
 * lowers spawnCount and removes itself from the entity manager.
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
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

public class BossWeapon2 extends BossWeapon1 {

	/**
	 * Number of this weapon's spawns currently alive, raised in fire and lowered on expiry.
	 */
	private int spawnCount;

	public BossWeapon2(EntityManager entityManager, TextureRegion texture, int numberOfSpawnPoints, Vector2 size, Array<Polygon> spawnPolygons) {
		super(entityManager, texture, numberOfSpawnPoints, size, spawnPolygons);
		// The parent constructor has already set the weapon-1 values, so these assignments replace
		// them.
		firespeed = WeaponManager.BOSS_WEAPON_2_SPEED;
		firerate = WeaponManager.BOSS_WEAPON_2_RATE;
		spawnCount = 0;
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		RandomDirectionBossSpawn spawn = new RandomDirectionBossSpawn(spawnTexture, originPosition, new Vector2(MathUtils.random(-firespeed / 2, firespeed / 2), -firespeed), entityManager,
				spawnSize);
		spawn.setPolygons(spawnPolygons);
		spawnCount++;
		return spawn;
	}

	private class RandomDirectionBossSpawn extends BossSpawn {

		private float directionShiftTime = 2.0f;
		private float lastShift;
		/**
		 * Time of creation, read from EntityManager.elapsedTime; the lifetime is measured from
		 * here.
		 */
		private float start;

		public RandomDirectionBossSpawn(TextureRegion texture, Vector2 pos, Vector2 direction, EntityManager manager, Vector2 size) {
			super(texture, pos, direction, manager, size);
			start = EntityManager.elapsedTime;
			lastShift = EntityManager.elapsedTime;
		}

		@Override
		public void update(float delta) {
			// The spawn only acts while no more than the timeout has passed since start.
			if ((EntityManager.elapsedTime - start) <= WeaponManager.BOSS_WEAPON_2_SPAWN_TIMEOUT) {
				if ((EntityManager.elapsedTime - lastShift) > directionShiftTime) {
					// New heading: vertical speed between half and full weapon speed, horizontal
					// between a quarter and half, each sign set by a coin toss; e.g. with speed
					// 100, y is 50..100 and x is 25..50 in either direction.
					float dirY = MathUtils.random(WeaponManager.BOSS_WEAPON_2_SPEED / 2, WeaponManager.BOSS_WEAPON_2_SPEED);
					float dirX = MathUtils.random(WeaponManager.BOSS_WEAPON_2_SPEED / 4, WeaponManager.BOSS_WEAPON_2_SPEED / 2);
					if (MathUtils.randomBoolean()) {
						dirY = -dirY;
					}
					if (MathUtils.randomBoolean()) {
						dirX = -dirX;
					}
					setDirection(dirX, dirY);
					lastShift = EntityManager.elapsedTime;
					// The first shift waits the field's default of 2 seconds; later ones wait a
					// random 1 to 2 seconds.
					directionShiftTime = MathUtils.random(1f, 2f);
				}
				// Move, then bounce off the screen edges
				movePositionBy(getDirection(), delta);
				if (getBounds().getX() <= 0 || (getBounds().getX() + getBounds().getWidth()) >= SpamInvaders.WIDTH) {
					setDirection(-getDirection().x, getDirection().y);
					// Moves again with the reversed x to step back from the edge before the next
					// check.
					movePositionBy(getDirection(), delta);
				}
				if (getBounds().getY() <= 0) {
					setDirection(getDirection().x, -getDirection().y);
					movePositionBy(getDirection(), delta);
				}
				if (getBounds().getY() + getBounds().getHeight() > SpamInvaders.HEIGHT) {
					// With start at 0, the lifetime check compares total elapsed time against the
					// timeout, so the spawn is removed on a later update once the game has run
					// longer than the timeout.
					start = 0;
				}
			} else {
				// Counts the spawn down before taking it out of the manager's enemies.
				BossWeapon2.this.spawnCount--;
				BossWeapon2.this.entityManager.removeEnemy(this);
			}
		}
	}
}
