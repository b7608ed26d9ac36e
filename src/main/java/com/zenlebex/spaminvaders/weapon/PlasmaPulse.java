/*
 * Fires a short plasma pulse. Each shot is a pooled Plasma missile that draws nothing and takes
 * its bounds from a particle effect started at the muzzle. The missile never moves the effect. It
 * ends when checkEnd reports the end or the effect completes, and then unregisters and frees both.
 * Damage and fire interval scale with bonusLevel.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class PlasmaPulse extends ShipWeapon {

	ParticleEffectPool plasmaEffectPool;

	private final Pool<Plasma> plasmaPool = new Pool<Plasma>() {
		@Override
		protected Plasma newObject() {
			// Pooled pulses start with no effect; fire supplies one through setEffect before the
			// pulse is used.
			return new Plasma(new Vector2(0, 0), null);
		}
	};

	public PlasmaPulse(int numberOfBlasts) {
		super(WeaponManager.PULSE_SPEED, WeaponManager.PULSE_RATE, numberOfBlasts);
		ParticleEffect plasmaEffect = new ParticleEffect();
		plasmaEffect.load(Gdx.files.internal("effects/pulse.p"), Gdx.files.internal("effects"));
		plasmaEffectPool = new ParticleEffectPool(plasmaEffect, 1, 2);
	}

	@Override
	public Missile fire(Vector2 originPosition) {
		// The speed vector and originPosition both go back to the shared pool before returning, so
		// callers give up the position they pass in.
		Plasma pulse = plasmaPool.obtain();
		Vector2 sp = EntityManager.vector2Pool.obtain();
		sp.set(0, firespeed);
		pulse.init(originPosition, sp, damage());
		ParticleEffectPool.PooledEffect plasmaEffect = plasmaEffectPool.obtain();
		plasmaEffect.setPosition(originPosition.x, originPosition.y);
		ship.getPlayer().getEntityManager().addEffect(plasmaEffect);
		pulse.setEffect(plasmaEffect);
		EntityManager.vector2Pool.free(sp);
		EntityManager.vector2Pool.free(originPosition);
		return pulse;
	}

	private float damage() {
		// Each bonus level adds 8× base, so level 1 gives 9× base before the boost multiplier.
		return (WeaponManager.PULSE_DAMAGE + (bonusLevel * 8 * WeaponManager.PULSE_DAMAGE)) * getBoostMultiplier();
	}
	
	@Override
	public float getFireRate(){
		// Each level shortens the interval by 0.05, so a base of 0.5 at level 2 becomes 0.4.
		return super.getFireRate()-(bonusLevel*0.05f);
	}

	private class Plasma extends Missile {
		private Rectangle re = new Rectangle();
		private ParticleEffectPool.PooledEffect plasmaEffect;

		public Plasma(Vector2 pos, ParticleEffectPool.PooledEffect plasmaEffect) {
			super(ship.getPlayer(), TextureManager.BLAST, pos, new Vector2(0, 0), WeaponManager.PULSE_SIZE, 0, false, false, damage());
			this.plasmaEffect = plasmaEffect;
		}

		public void update(float delta) {
			// isComplete ends the pulse once its effect has finished playing, wherever the missile
			// is.
			if (checkEnd()||plasmaEffect.isComplete()) {
				ship.getPlayer().getEntityManager().removeEffect(plasmaEffect);
				ship.getPlayer().getEntityManager().removeMissile(this);
				plasmaEffect.free();
				plasmaEffect = null;
				alive = false;
				plasmaPool.free(this);
			}
		}

		/**
		 * Starts the effect as well, so callers only position it.
		 */
		public void setEffect(ParticleEffectPool.PooledEffect plasmaEffect) {
			this.plasmaEffect = plasmaEffect;
			this.plasmaEffect.start();
		}

		@Override
		public void render(SpriteBatch sb) {
			return;
		}

		@Override
		public Rectangle getBounds() {
			if (plasmaEffect != null) {
				BoundingBox box = plasmaEffect.getBoundingBox();
				re.set(box.getCenterX() - box.getWidth() / 2, box.getCenterY() - box.getHeight() / 2, box.getWidth(), box.getHeight());
			}
			else {
				// Without an effect the pulse gets empty bounds off screen.
				re.set(SpamInvaders.WIDTH, 0, 0, 0);
			}
			return re;
		}

		@Override
		public boolean autoRemove() {
			return false;
		}
	}
}
