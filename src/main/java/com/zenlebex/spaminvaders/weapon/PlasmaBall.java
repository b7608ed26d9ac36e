/*
 * Fires plasma shots as invisible missiles whose look and hit box come from pooled particle
 * effects. fire takes a Plasma from an object pool, initialises it and attaches a freshly started
 * effect registered with the entity manager, then returns the centre ball. From bonus level 4 it
 * also fires two diagonal balls and adds them to the entity manager itself. Each Plasma moves its
 * effect's first emitter along its direction and takes its bounds from the effect's bounding box.
 * When it ends or hits an enemy, it returns itself and its effect to their pools.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.entity.Enemy;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.spaminvaders.TextureManager;

public class PlasmaBall extends ShipWeapon {

	/**
	 * Built in the constructor from the loaded template, with an initial capacity of 1 and at most
	 * 2 idle effects kept.
	 */
	ParticleEffectPool plasmaEffectPool;

	/**
	 * Plasma objects are reused across shots, and makePlasmaBall re-initialises each one before
	 * use.
	 */
	private final Pool<Plasma> plasmaPool = new Pool<Plasma>() {
		@Override
		protected Plasma newObject() {
			ParticleEffectPool.PooledEffect plasmaEffect = plasmaEffectPool.obtain();
			return new Plasma(new Vector2(0, 0), plasmaEffect);
		}
	};

	public PlasmaBall(int numberOfBlasts) {
		super(WeaponManager.PLASMA_SPEED, WeaponManager.PLASMA_RATE, numberOfBlasts);
		ParticleEffect plasmaEffect = new ParticleEffect();
		plasmaEffect.load(Gdx.files.internal("effects/plasmaball.p"), Gdx.files.internal("effects"));
		plasmaEffectPool = new ParticleEffectPool(plasmaEffect, 1, 2);
	}

	/**
	 * Initialises the missile, then starts the effect at the origin and registers it so it is
	 * updated and drawn before attaching it. The returned entity is not added here.
	 */
	private Entity makePlasmaBall(Vector2 originPosition, Vector2 speed) {
		Plasma plasma = plasmaPool.obtain();
		plasma.init(originPosition, speed, damage());
		ParticleEffectPool.PooledEffect plasmaEffect = plasmaEffectPool.obtain();
		plasmaEffect.setPosition(originPosition.x, originPosition.y);
		plasmaEffect.start();
		ship.getPlayer().getEntityManager().addEffect(plasmaEffect);
		plasma.setEffect(plasmaEffect);
		return plasma;
	}

	@Override
	public Entity fire(Vector2 originPosition) {
		// Both the speed vector and originPosition are returned to the shared pool inside fire, so
		// callers give up the position they pass in.
		Vector2 speed = EntityManager.vector2Pool.obtain();
		speed.set(0, firespeed);
		Entity ball1 = makePlasmaBall(originPosition, speed);
		EntityManager.vector2Pool.free(speed);
		// From level 4, two extra balls go out at ±half speed sideways; a firespeed of 600 gives
		// (300, 600) and (-300, 600).
		if (bonusLevel >= 4) {
			Vector2 speed2 = EntityManager.vector2Pool.obtain();
			speed2.set(firespeed / 2, firespeed);
			Entity ball2 = makePlasmaBall(originPosition, speed2);
			ship.getPlayer().getEntityManager().addEntity(ball2);
			EntityManager.vector2Pool.free(speed2);
			Vector2 speed3 = EntityManager.vector2Pool.obtain();
			speed3.set(-firespeed / 2, firespeed);
			Entity ball3 = makePlasmaBall(originPosition, speed3);
			ship.getPlayer().getEntityManager().addEntity(ball3);
			EntityManager.vector2Pool.free(speed3);
		}

		EntityManager.vector2Pool.free(originPosition);
		return ball1;
	}

	private float damage() {
		// Each bonus level adds 4× base, so level 2 gives 9× base before the boost multiplier.
		return (WeaponManager.PLASMA_DAMAGE + (bonusLevel * 4 * WeaponManager.PLASMA_DAMAGE)) * getBoostMultiplier();
	}
	
	@Override
	public int getNumberOfSpawnPoints(){
		// Two spawn points at levels 2 and 3, one otherwise; from level 4 fire makes the spread
		// itself.
		return bonusLevel<4&&bonusLevel>=2?2:1;
	}

	private class Plasma extends Missile {
		private Rectangle re = new Rectangle();
		private ParticleEffectPool.PooledEffect plasmaEffect;

		public Plasma(Vector2 pos, ParticleEffectPool.PooledEffect plasmaEffect) {
			super(ship.getPlayer(), TextureManager.BLAST, pos, new Vector2(0, WeaponManager.PLASMA_SPEED), WeaponManager.PLASMA_SIZE, 0, false, false, damage());
			this.plasmaEffect = plasmaEffect;
		}

		/**
		 * Only the first emitter is moved by direction × delta, and getBounds follows that motion.
		 * Once checkEnd reports the end, the effect and the missile are unregistered and the
		 * effect is freed. The missile is then marked dead and returned to plasmaPool.
		 */
		public void update(float delta) {
			ParticleEmitter emitter = plasmaEffect.getEmitters().first();
			emitter.setPosition(emitter.getX() + getDirection().x * delta, emitter.getY() + getDirection().y * delta);
			if (checkEnd()) {
				ship.getPlayer().getEntityManager().removeEffect(plasmaEffect);
				ship.getPlayer().getEntityManager().removeMissile(this);
				plasmaEffect.free();
				plasmaEffect = null;
				alive = false;
				plasmaPool.free(this);
			}
		}

		public void setEffect(ParticleEffectPool.PooledEffect plasmaEffect) {
			this.plasmaEffect = plasmaEffect;
		}

		@Override
		public void render(SpriteBatch sb) {
			return;
		}

		@Override
		public Rectangle getBounds() {
			BoundingBox box = plasmaEffect.getBoundingBox();
			re.set(box.getCenterX() - box.getWidth() / 2, box.getCenterY() - box.getHeight() / 2, box.getWidth(), box.getHeight());
			return re;
		}

		@Override
		public boolean autoRemove() {
			return true;
		}

		@Override
		public void onCollision(EntityManager entityManager, Enemy e) {
			ship.getPlayer().getEntityManager().removeEffect(plasmaEffect);
			plasmaEffectPool.free(plasmaEffect);
			this.alive = false;
			plasmaPool.free(this);
		}
	}
}
