/*
 * Boss weapon whose spawns bounce around until they leave through the top. fire gives each
 * DownBumpingBossSpawn the same random downward launch as BossWeapon1, but uses the weapon-3 speed
 * and rate. Each update moves the spawn and reverses x at a side edge and y at the bottom. It
 * removes the spawn from the manager only once its y reaches the screen height.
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

public class BossWeapon3 extends BossWeapon1 {

	public BossWeapon3(EntityManager entityManager, TextureRegion texture, int numberOfSpawnPoints, Vector2 size, Array<Polygon> spawnPolygons) {
		super(entityManager, texture, numberOfSpawnPoints, size, spawnPolygons);
		// Overrides the weapon-1 values set by the parent constructor.
		firespeed = WeaponManager.BOSS_WEAPON_3_SPEED;
		firerate = WeaponManager.BOSS_WEAPON_3_RATE;
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		DownBumpingBossSpawn spawn = new DownBumpingBossSpawn(spawnTexture, originPosition, new Vector2(MathUtils.random(-firespeed / 2, firespeed / 2), -firespeed), entityManager, spawnSize);
		spawn.setPolygons(spawnPolygons);
		return spawn;
	}

	private class DownBumpingBossSpawn extends BossSpawn {

		public DownBumpingBossSpawn(TextureRegion texture, Vector2 pos, Vector2 direction, EntityManager manager, Vector2 size) {
			super(texture, pos, direction, manager, size);
		}

		@Override
		public void update(float delta) {
			// Moves first, then checks edges against the new bounds.
			movePositionBy(getDirection(), delta);
			// Side bounce: negate x, then move again so the spawn steps back inside before the
			// next frame.
			if (getBounds().getX() <= 0 || (getBounds().getX() + getBounds().getWidth()) >= SpamInvaders.WIDTH) {
				setDirection(-getDirection().x, getDirection().y);
				movePositionBy(getDirection(), delta);
			}
			// Bottom bounce turns the spawn upward. There is no timeout, so this spawn only ends
			// by leaving through the top.
			if (getBounds().getY() <= 0) {
				setDirection(getDirection().x, -getDirection().y);
				movePositionBy(getDirection(), delta);
			}
			if (getBounds().getY() >= SpamInvaders.HEIGHT) {
				manager.removeEnemy(this);
			}
		}
	}
}
