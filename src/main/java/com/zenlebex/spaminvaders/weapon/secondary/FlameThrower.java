/*
 * Secondary weapon that throws a flame. Each fire takes a particle effect and a Flame missile from
 * pools, starts the effect at the origin on the ship, and returns the missile. The missile's
 * hitbox is the effect's bounding box, and it draws nothing itself. When the effect completes, the
 * missile removes itself and the effect, clears isFiring, and returns both objects to their pools.
 * fire frees originPosition to EntityManager.vector2Pool.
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

public class FlameThrower extends SecondaryShipWeapon {
	private final Pool<Flame> flamePool = new Pool<Flame>() {
		@Override
		protected Flame newObject() {
			// Placeholder position and a null effect; init and setEffect fill a pooled Flame
			// before it is used.
			return new Flame(new Vector2(0, 0), null);
		}
	};
	ParticleEffectPool flameEffectPool;

	public FlameThrower(int numberOfFlames) {
		// FLAME_RATE, cast to int, serves as the fire-speed argument as well as the rate.
		super((int) WeaponManager.FLAME_RATE, WeaponManager.FLAME_RATE);
		numberOfSpawnPoints = numberOfFlames;
		SoundManager.FLAME.play(0);
		ParticleEffect flameEffect = new ParticleEffect();
		flameEffect.load(Gdx.files.internal("effects/flamethrower.p"), Gdx.files.internal("effects"));

		// ParticleEffect.setDuration takes milliseconds, so FLAME_SPEED sets how long one flame
		// burns and thus how long isFiring stays true.
		flameEffect.setDuration((int) WeaponManager.FLAME_SPEED);
		// Starts with one effect and keeps at most two free effects.
		flameEffectPool = new ParticleEffectPool(flameEffect, 1, 2);
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		ParticleEffectPool.PooledEffect flameEffect = flameEffectPool.obtain();
		flameEffect.setPosition(originPosition.x, originPosition.y);
		flameEffect.start();
		ship.addEffect(flameEffect);
		Flame f = flamePool.obtain();
		Vector2 sp = EntityManager.vector2Pool.obtain();
		sp.set(0, firespeed);
		// Damage is fixed from the boost multiplier at the moment of firing.
		f.init(originPosition, sp, WeaponManager.FLAME_DAMAGE * getBoostMultiplier());
		f.setEffect(flameEffect);
		// The caller's vector goes back to the shared pool here, so it must come from that pool
		// and must not be used after fire returns.
		EntityManager.vector2Pool.free(originPosition);
		EntityManager.vector2Pool.free(sp);
		if (SpamInvaders.soundOn) {
			SoundManager.FLAME.play();
		}
		// Stays true until this flame's effect completes and update clears it.
		isFiring = true;
		return f;
	}

	private class Flame extends Missile {
		private ParticleEffectPool.PooledEffect flameEffect;
		private Rectangle re = new Rectangle();

		public Flame(Vector2 pos, ParticleEffectPool.PooledEffect effect) {
			super(FlameThrower.this.ship.getPlayer(), TextureManager.ENEMY, new Vector2(pos.x - WeaponManager.FLAME_SIZE.x / 2, pos.y - WeaponManager.FLAME_SIZE.y / 2), new Vector2(0, 0), new Vector2(
					WeaponManager.FLAME_SIZE.x, WeaponManager.FLAME_SIZE.y), 0, false, false, WeaponManager.FLAME_DAMAGE * FlameThrower.this.getBoostMultiplier());
		}

		@Override
		public void update(float delta) {
			// Only a lifecycle check; the flame never moves, because its hitbox follows the
			// effect.
			if (flameEffect.isComplete()) {
				player.getEntityManager().removeMissile(this);
				FlameThrower.this.ship.removeEffect(flameEffect);
				FlameThrower.this.isFiring = false;
				flameEffect.free();
				// With the effect gone, getBounds reports an empty box until this pooled Flame is
				// reused.
				flameEffect = null;
				alive = false;
				FlameThrower.this.flamePool.free(this);
			}
		}

		public void setEffect(ParticleEffectPool.PooledEffect flameEffect) {
			this.flameEffect = flameEffect;
		}

		@Override
		public void render(SpriteBatch sb) {

		}

		@Override
		public Rectangle getBounds() {
			if (flameEffect != null) {
				BoundingBox box = flameEffect.getBoundingBox();
				re.set(box.getCenterX() - box.getWidth() / 2, box.getCenterY() - box.getHeight() / 2, box.getWidth(), box.getHeight());
			} else {
				// Zero-size box at x = WIDTH, on the right screen edge, while no effect is
				// attached.
				re.set(SpamInvaders.WIDTH, 0, 0, 0);
			}
			return re;
		}

		/**
		 * Reports that the flame is not removed automatically; update removes it when the effect
		 * ends.
		 */
		public boolean autoRemove() {
			return false;
		}

		@Override
		public void addKill() {
			super.addKill();
			// The count must exceed the threshold, so the unlock call runs at threshold + 1 and
			// again on every later kill.
			if (kills > PlayServices.FLAME_ACHIEVEMENT_KILLS) {
				SpamInvaders.playServices.unlockAchievement(PlayServices.AchievementType.FLAME);
			}
		}
	}
}
