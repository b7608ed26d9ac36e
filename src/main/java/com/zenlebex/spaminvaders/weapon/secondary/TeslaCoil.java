package com.zenlebex.spaminvaders.weapon.secondary;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.external.PlayServices;
import com.zenlebex.spaminvaders.SoundManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

/**
 * This is a secondary weapon for the Ship class. The TeslaCoil uses the number
 * of spawn points set in its constructor to shock enemy ships.
 * 
 * 
 */
public class TeslaCoil extends SecondaryShipWeapon {

	// Pool of lightning bolts to prevent frequnt construction / destruction.
	private final Pool<Bolt> boltPool = new Pool<Bolt>() {
		@Override
		protected Bolt newObject() {
			// fire() always calls setEffect on an obtained bolt before returning it, so the null
			// effect is replaced before update runs.
			return new Bolt(new Vector2(0, 0), null);
		}
	};

	ParticleEffectPool lightningEffectPool;

	public TeslaCoil(int numberOfLightning) {
		super((int) WeaponManager.LIGHTNING_RATE,
				WeaponManager.LIGHTNING_RATE);
		this.numberOfSpawnPoints = numberOfLightning;
		ParticleEffect lightningEffect = new ParticleEffect();
		lightningEffect.load(Gdx.files.internal("effects/lightningbolt.p"),
				Gdx.files.internal("effects"));
		lightningEffectPool = new ParticleEffectPool(lightningEffect, 1, 2);
	}

	
	@Override
	public Entity fire(final Vector2 originPosition) {

		// Make the effect appear on the enemy ship.
		ParticleEffectPool.PooledEffect lightningEffect = lightningEffectPool
				.obtain();
		lightningEffect.setPosition(originPosition.x, originPosition.y);
		lightningEffect.start();
		ship.addEffect(lightningEffect);

		// Create a bolt.
		Bolt bolt = boltPool.obtain();
		Vector2 sp = EntityManager.vector2Pool.obtain();
		sp.set(0, firespeed);
		bolt.init(originPosition, sp, WeaponManager.LIGHTNING_DAMAGE * getBoostMultiplier());
		bolt.setEffect(lightningEffect);

		// fire() returns originPosition to the shared pool, so callers must pass a pooled vector
		// and not use it after this call.
		EntityManager.vector2Pool.free(originPosition);
		EntityManager.vector2Pool.free(sp);

		// Activate the lightning sound if enabled in game settings.
		if (SpamInvaders.soundOn) {
			SoundManager.TESLACOIL.play();
		}

		isFiring = true;
		return bolt;
	}

	
	/**
	 * This is the bolt class that represents a bolt generated from the TeslaCoil.
	 * 
	 */
	private class Bolt extends Missile {

		private int EffectWidth =100, EffectHeight =600;
		private	Rectangle re = new Rectangle();
		private ParticleEffectPool.PooledEffect lightningEffect;

		public Bolt(Vector2 pos,
				ParticleEffectPool.PooledEffect lightningEffect) {
			super(
					ship.getPlayer(),
					TextureManager.ENEMY,
					new Vector2(pos.x - WeaponManager.LIGHTNING_SCALE.x / 2,// Offset to center.
							pos.y - WeaponManager.LIGHTNING_SCALE.y / 2),
					new Vector2(0, 0),
					new Vector2(WeaponManager.LIGHTNING_SCALE.x,
							WeaponManager.LIGHTNING_SCALE.y),
					0, false, false,
					WeaponManager.LIGHTNING_DAMAGE
							* TeslaCoil.this.getBoostMultiplier());

			this.lightningEffect = lightningEffect;
		}

		@Override
		public void update(float delta) {

			// If the particle effect completes, then remove this missile.
			if (lightningEffect.isComplete()) {
				// Removal runs only once the effect completes. The bolt leaves the entity manager
				// and the ship before its effect is freed, so neither holds a freed effect.
				player.getEntityManager().removeMissile(this);
				ship.removeEffect(lightningEffect);
				isFiring = false;

				lightningEffect.free();
				// Once this is null, getBounds moves the hit box to x = WIDTH with zero size, so a
				// bolt that is still referenced cannot hit anything.
				lightningEffect = null;
				alive = false;
				// The bolt goes back to the pool last, after every reference to it has been
				// cleared.
				boltPool.free(this);
			}
		}

		public void setEffect(ParticleEffectPool.PooledEffect effect) {
			lightningEffect = effect;

		}

		// No need to draw the particle effects here.
		@Override
		public void render(SpriteBatch sb) {
		}
	
		/**
		 * The hit box is 100 by 600, centred on the first emitter. For an emitter at (200, 300)
		 * this gives x = 150, y = 0.
		 */
		@Override
		public Rectangle getBounds() {

			// Use the particle effect's position to set the bounds of the missile.
			if(lightningEffect != null)
				re.set(lightningEffect.getEmitters().get(0).getX()-EffectWidth/2, lightningEffect.getEmitters().get(0).getY()-EffectHeight/2, EffectWidth, EffectHeight);
			else // If the missile has been removed, then move the rect to an invalid position.
				re.set(SpamInvaders.WIDTH, 0, 0, 0);
			return re;
		}

		@Override
		public boolean autoRemove() {
			// The bolt is never removed automatically. update removes it when its effect finishes.
			return false;
		}

		@Override
		public void addKill() {
			super.addKill();

			// Unlock the TESLA achievement after enough kills.
			if (kills > PlayServices.TESLA_ACHIEVEMENT_KILLS) {
				// This runs on every kill after the 20th, not only once.
				SpamInvaders.playServices
						.unlockAchievement(PlayServices.AchievementType.TESLA);
			}
		}
	};

}
