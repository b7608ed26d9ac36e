/*
 * Secondary weapon that sets off an impulse bomb. fire takes a pooled particle effect and starts
 * it at the origin. It registers the effect with the player's entity manager rather than the ship.
 * It returns a pooled Impulse missile whose hitbox is the effect's bounding box. When the effect
 * completes, the Impulse removes itself and the effect, clears isFiring, and returns itself and
 * the effect to their pools. fire takes ownership of originPosition and frees it to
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

public class ImpulseBomb extends SecondaryShipWeapon {
	private final Pool<Impulse> impulsePool = new Pool<Impulse>() {
		@Override
		protected Impulse newObject() {
			// Placeholder values; fire sets position, speed, damage and effect on the pooled
			// object before use.
			return new Impulse(new Vector2(0, 0), null);
		}
	};
	ParticleEffectPool impulseEffectPool;

	public ImpulseBomb() {
		// IMPULSE_RATE is cast to int for the fire-speed argument and passed unchanged as the
		// rate.
		super((int) WeaponManager.IMPULSE_RATE, WeaponManager.IMPULSE_RATE);
		SoundManager.EXPLOSION_BOMB.play(0);
		ParticleEffect bombEffect = new ParticleEffect();
		bombEffect.load(Gdx.files.internal("effects/impulsebomb.p"), Gdx.files.internal("effects"));
		// Starts with one pooled effect, keeping at most two free. Unlike the flame, the effect
		// keeps the duration from its file.
		impulseEffectPool = new ParticleEffectPool(bombEffect, 1, 2);
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		ParticleEffectPool.PooledEffect bombEffect = impulseEffectPool.obtain();
		bombEffect.setPosition(originPosition.x, originPosition.y);
		bombEffect.start();
		// Added to the entity manager, so the effect's removal in update also goes through the
		// entity manager.
		ship.getPlayer().getEntityManager().addEffect(bombEffect);
		Impulse impulse = impulsePool.obtain();
		Vector2 sp = EntityManager.vector2Pool.obtain();
		sp.set(0, firespeed);
		// Damage uses the boost multiplier current at firing time.
		impulse.init(originPosition, sp, WeaponManager.IMPULSE_DAMAGE * getBoostMultiplier());
		impulse.setEffect(bombEffect);
		// Frees the caller's vector and the temporary speed vector back to the shared pool.
		// Callers must not reuse originPosition afterwards.
		EntityManager.vector2Pool.free(originPosition);
		EntityManager.vector2Pool.free(sp);
		if (SpamInvaders.soundOn) {
			SoundManager.EXPLOSION_BOMB.play();
		}
		// Cleared only when the Impulse's effect completes.
		isFiring = true;
		return impulse;
	}

	private class Impulse extends Missile {

		private Rectangle re = new Rectangle();
		private ParticleEffectPool.PooledEffect impulseEffect;

		public Impulse(Vector2 pos, ParticleEffectPool.PooledEffect effect) {
			super(ImpulseBomb.this.ship.getPlayer(), TextureManager.ENEMY, new Vector2(pos.x - WeaponManager.IMPULSE_SCALE.x / 2, pos.y - WeaponManager.IMPULSE_SCALE.y / 2), new Vector2(0, 0), new Vector2(
					WeaponManager.IMPULSE_SCALE.x, WeaponManager.IMPULSE_SCALE.y), 0, false, false, WeaponManager.IMPULSE_DAMAGE * ImpulseBomb.this.getBoostMultiplier());
			impulseEffect = effect;
		}

		@Override
		public void update(float delta) {
			// No movement happens here; the blast's hitbox comes entirely from the effect's
			// bounding box.
			if (impulseEffect.isComplete()) {
				player.getEntityManager().removeMissile(this);
				player.getEntityManager().removeEffect(impulseEffect);
				ImpulseBomb.this.isFiring = false;
				impulseEffect.free();
				// Nulling the effect switches getBounds to the empty box until the Impulse is
				// obtained again.
				impulseEffect = null;
				alive = false;
				ImpulseBomb.this.impulsePool.free(this);
			}
		}

		public void setEffect(ParticleEffectPool.PooledEffect effect) {
			impulseEffect = effect;
		}

		@Override
		public void render(SpriteBatch sb) {

		}

		@Override
		public Rectangle getBounds() {
			if (impulseEffect != null) {
				BoundingBox box = impulseEffect.getBoundingBox();
				// Converts the box's center and size to a lower-left corner; e.g. center (100,
				// 300), size 80x40 gives x 60, y 280.
				re.set(box.getCenterX() - box.getWidth() / 2, box.getCenterY() - box.getHeight() / 2, box.getWidth(), box.getHeight());
			} else {
				// Zero-size box parked at the right edge while no effect is attached.
				re.set(SpamInvaders.WIDTH, 0, 0, 0);
			}
			return re;
		}

		/**
		 * Removal is left to update, which runs when the effect ends.
		 */
		public boolean autoRemove() {
			return false;
		}

		@Override
		public void addKill() {
			super.addKill();
			// Strictly greater: the achievement call first runs at threshold + 1 kills and repeats
			// on each later kill.
			if (kills > PlayServices.BOMB_ACHIEVEMENT_KILLS) {
				SpamInvaders.playServices.unlockAchievement(PlayServices.AchievementType.BOMB);
			}
		}
	}
}
