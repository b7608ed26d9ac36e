/*
 * Secondary weapon that fires a laser beam. Each fire starts a pooled particle effect at the
 * origin on the ship and returns a pooled Laser missile. The Laser's hitbox is the effect's
 * bounding box, with its height and bottom y clamped to the screen height. When the effect
 * completes, the Laser removes itself and the effect from the entity manager and ship. It then
 * clears isFiring and returns both to their pools. fire consumes originPosition by freeing it to
 * EntityManager.vector2Pool.
 */
package com.zenlebex.spaminvaders.weapon.secondary;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.external.PlayServices;
import com.zenlebex.spaminvaders.SoundManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

public class MegaLaser extends SecondaryShipWeapon {
	private final Pool<Laser> laserPool = new Pool<Laser>() {
		@Override
		protected Laser newObject() {
			// Placeholder values; a pooled Laser gets its real state from init and setEffect in
			// fire.
			return new Laser(new Vector2(0, 0), null);
		}
	};
	ParticleEffectPool laserEffectPool;

	public MegaLaser(int numberOfLasers) {
		// LASER_RATE, cast to int, is the fire-speed argument and also the rate.
		super((int) WeaponManager.LASER_RATE, WeaponManager.LASER_RATE);
		numberOfSpawnPoints = numberOfLasers;
		SoundManager.BEAM.play(0);
		ParticleEffect laserEffect = new ParticleEffect();
		laserEffect.load(Gdx.files.internal("effects/laser.p"), Gdx.files.internal("effects"));
		// One effect is created up front, and at most two free effects are kept.
		laserEffectPool = new ParticleEffectPool(laserEffect, 1, 2);
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		ParticleEffectPool.PooledEffect laserEffect = laserEffectPool.obtain();
		laserEffect.setPosition(originPosition.x, originPosition.y);
		laserEffect.start();
		ship.addEffect(laserEffect);
		Laser laser = laserPool.obtain();
		Vector2 sp = EntityManager.vector2Pool.obtain();
		sp.set(0, firespeed);
		// Damage is the base laser damage scaled by the boost multiplier at firing time.
		laser.init(originPosition, sp, WeaponManager.LASER_DAMAGE * getBoostMultiplier());
		laser.setEffect(laserEffect);
		// originPosition returns to the shared pool here, so the caller must pass a pooled vector
		// and drop it.
		EntityManager.vector2Pool.free(originPosition);
		EntityManager.vector2Pool.free(sp);
		if (SpamInvaders.soundOn) {
			SoundManager.BEAM.play();
		}
		// Reset to false by the Laser when its effect completes.
		isFiring = true;
		return laser;
	}

	private class Laser extends Missile {

		private Rectangle re = new Rectangle();
		private ParticleEffectPool.PooledEffect laserEffect;

		public Laser(Vector2 pos, ParticleEffectPool.PooledEffect effect) {
			super(MegaLaser.this.ship.getPlayer(), TextureManager.ENEMY, new Vector2(pos.x - WeaponManager.LASER_SCALE.x / 2, pos.y - WeaponManager.LASER_SCALE.y / 2), new Vector2(0, 0), new Vector2(
					WeaponManager.LASER_SCALE.x, WeaponManager.LASER_SCALE.y), 0, false, false, WeaponManager.LASER_DAMAGE * MegaLaser.this.getBoostMultiplier());
			laserEffect = effect;
		}

		@Override
		public void update(float delta) {
			// Lifecycle only; the beam does not move itself.
			if (laserEffect.isComplete()) {
				player.getEntityManager().removeMissile(this);
				MegaLaser.this.ship.removeEffect(laserEffect);
				MegaLaser.this.isFiring = false;
				laserEffect.free();
				// Without an effect, getBounds falls back to the empty box until reuse.
				laserEffect = null;
				alive = false;
				MegaLaser.this.laserPool.free(this);
			}
		}

		public void setEffect(ParticleEffectPool.PooledEffect effect) {
			laserEffect = effect;
		}

		@Override
		public void render(SpriteBatch sb) {

		}

		@Override
		public Rectangle getBounds() {
			if (laserEffect != null) {
				BoundingBox box = laserEffect.getBoundingBox();
				// Clamps the beam to the screen: e.g. with HEIGHT 800, a box 1500 high becomes 800
				// high, and a bottom at 900 is lowered to 800.
				float height = box.getHeight();
				float posy = box.getCenterY() - box.getHeight() / 2;
				if (height > SpamInvaders.HEIGHT) {
					height = SpamInvaders.HEIGHT;
				}
				if (posy > SpamInvaders.HEIGHT) {
					posy = SpamInvaders.HEIGHT;
				}
				re.set(box.getCenterX() - box.getWidth() / 2, posy, box.getWidth(), height);
			} else {
				// Zero-size box at x = WIDTH while no effect is attached.
				re.set(SpamInvaders.WIDTH, 0, 0, 0);
			}
			return re;
		}

		/**
		 * Not removed automatically; update removes the Laser when its effect ends.
		 */
		public boolean autoRemove() {
			return false;
		}

		@Override
		public void addKill() {
			super.addKill();
			// Must exceed the threshold, so the unlock call first runs at threshold + 1 kills and
			// then on every later kill.
			if (kills > PlayServices.DEATHRAY_ACHIEVEMENT_KILLS) {
				SpamInvaders.playServices.unlockAchievement(PlayServices.AchievementType.DEATHRAY);
			}
		}
	}
}
