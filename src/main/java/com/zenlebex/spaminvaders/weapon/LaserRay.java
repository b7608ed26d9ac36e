/*
 * Fires an instant vertical laser. On each shot it searches the list given by setEnemies for the
 * lowest enemy whose next-step bounds overlap a column above the muzzle. It then spawns a Ray
 * missile stretched from the muzzle up to that enemy, or up to screen height when no enemy is in
 * line. setEnemies must be called before fire, because fire iterates that list directly. The ray's
 * width and damage grow with bonusLevel.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.entity.Enemy;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class LaserRay extends ShipWeapon implements EnemyDependentWeapon {
	Array<Enemy> enemies;

	public LaserRay(int numberOfLasers) {
		super(WeaponManager.RAY_SPEED, WeaponManager.RAY_RATE, numberOfLasers);
	}

	/**
	 * Moves each enemy one direction step ahead and tests that box against a column BLAST_SIZE.x
	 * wide, running from pos to the screen top. Among the hits it keeps the enemy with the
	 * smallest predicted bottom y, which is the one nearest the ship, and it returns null when
	 * nothing overlaps. Each copied position goes back to the shared vector pool.
	 */
	private Enemy getClosestEnemyOnLine(Array<Enemy> enemies, Vector2 pos) {
		Enemy closest = null;
		for (Enemy e : enemies) {
			Vector2 futurePosition = e.getPosition().cpy().add(e.getDirection());
			Rectangle enemyBounds = new Rectangle(futurePosition.x, futurePosition.y, e.getBounds().getWidth(), e.getBounds().getHeight());
			if (enemyBounds.overlaps(new Rectangle(pos.x, pos.y, WeaponManager.BLAST_SIZE.x, SpamInvaders.HEIGHT - pos.y))) {
				if (closest == null || e.getBounds().getY() + e.getDirection().y < closest.getBounds().getY() + closest.getDirection().y) {
					closest = e;
				}
			}
			EntityManager.vector2Pool.free(futurePosition);
		}
		return closest;
	}

	@Override
	public void setEnemies(Array<Enemy> enemies) {
		this.enemies = enemies;
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		float laserReach = SpamInvaders.HEIGHT;
		Enemy enemyFired = getClosestEnemyOnLine(enemies, originPosition);
		if (enemyFired != null) {
			// The ray ends one unit above the enemy's predicted bottom edge.
			laserReach = enemyFired.getBounds().getY()+enemyFired.getDirection().y + 1;
			System.out.println(laserReach);
			System.out.println(enemyFired.getBounds());
			System.out.println(enemyFired.getDirection());

		}
		return new Ray(originPosition, laserReach);
	}

	/**
	 * Each bonus level adds half of base damage, so level 2 gives 2× base before the boost
	 * multiplier.
	 */
	private float damage() {
		return (WeaponManager.RAY_DAMAGE + bonusLevel * 0.5f * WeaponManager.RAY_DAMAGE) * getBoostMultiplier();
	}

	private class Ray extends Missile {
		boolean updatedOnce = false;

		public Ray(Vector2 pos, float rayReach) {
			// Has zero velocity, and its width is RAY_SIZE.x × (1 + bonusLevel), so level 2
			// triples it.
			super(ship.getPlayer(), TextureManager.BLAST, pos, new Vector2(0, 0), new Vector2(WeaponManager.RAY_SIZE.x + (WeaponManager.RAY_SIZE.x * bonusLevel), WeaponManager.RAY_SIZE.y), 0, false, false, damage());
			scaleBounds(rayReach);
		}

		@Override
		public boolean autoRemove() {
			return false;
		}

		// The ray lives for a single update and is removed on the next one.
		@Override
		public void update(float delta) {
			if (updatedOnce) {
				player.getEntityManager().removeMissile(this);
			}
			else {
				updatedOnce = true;
			}
		}

		/**
		 * Height is the reach minus the ray's bottom y, so a reach of 500 from y 100 gives 400;
		 * only the sprite's bounds are set.
		 */
		public void scaleBounds(float topHeight) {
			float height = topHeight - this.getBounds().getY();
			sprite.setBounds(this.getBounds().getX(), this.getBounds().getY(), this.getBounds().getWidth(), height);
		}
	}
}
