/*
 * Fires pooled rockets that fly straight along the y axis and, on hitting an enemy, turn into a
 * particle explosion plus an invisible Explosion missile whose hit area follows that effect's
 * bounding box. Rockets and explosions are recycled through libGDX Pools, while the particle
 * effects come from a ParticleEffectPool built from one effect file loaded in the constructor.
 * bonusLevel raises the fire rate, the explosion's visual scale and its damage. An Explosion
 * removes itself and returns its effect to the pool once the effect finishes playing.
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
import com.zenlebex.entity.Enemy;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.spaminvaders.TextureManager;

public class RocketLauncher extends ShipWeapon {
  ParticleEffectPool bombEffectPool;

  private final Pool<Rocket> rocketPool = new Pool<Rocket>() {
    @Override
    protected Rocket newObject() {
      return new Rocket(new Vector2(0, 0));
    }
  };

  /**
   * bombEffectPool is assigned in the constructor, after this field initializer runs; this works
   * because Pool calls newObject lazily on obtain, never during construction. The effect given
   * here is replaced by setEffect each time an explosion is used.
   */
  private final Pool<Explosion> explosionPool = new Pool<Explosion>() {
    @Override
    protected Explosion newObject() {
      ParticleEffectPool.PooledEffect explosionEffect = bombEffectPool.obtain();
      return new Explosion(new Vector2(0, 0), explosionEffect, 1);
    }
  };

  public RocketLauncher(int numberOfRockets) {
    super(WeaponManager.ROCKET_SPEED, WeaponManager.ROCKET_RATE, numberOfRockets);

    ParticleEffect explosionEffect = new ParticleEffect();
    explosionEffect.load(Gdx.files.internal("effects/explosion.p"), Gdx.files.internal("effects"));
    // The pool starts with capacity 1 and keeps at most 2 freed effects; obtain still creates a
    // fresh copy of the loaded effect whenever the pool is empty.
    bombEffectPool = new ParticleEffectPool(explosionEffect, 1, 2);

  }

  @Override
  public Entity fire(Vector2 originPosition) {
    Rocket r = rocketPool.obtain();
    Vector2 sp = EntityManager.vector2Pool.obtain();
    sp.set(0, firespeed);
    r.init(originPosition, sp, WeaponManager.ROCKET_DAMAGE);
    EntityManager.vector2Pool.free(sp);
    EntityManager.vector2Pool.free(originPosition);

    return r;
  }

  @Override
  public float getFireRate() {
    return super.getFireRate() + (bonusLevel * 0.05f);
  }

  private class Rocket extends Missile {

    /**
     * The constructor reads ship, so setShip must be called before the first rocket is obtained
     * from the pool.
     */
    public Rocket(Vector2 pos) {
      super(ship.getPlayer(), TextureManager.ROCKET, pos, new Vector2(0, WeaponManager.ROCKET_SPEED), WeaponManager.ROCKET_SIZE, 0, false, false, WeaponManager.ROCKET_DAMAGE);
    }

    @Override
    public void update(float delta) {
      if (alive) {
        movePositionBy(getDirection(), delta);

        // A rocket that reaches its end marks itself dead and goes back to rocketPool for reuse by
        // fire.
        if (checkEnd()) {
          alive = false;
          rocketPool.free(this);
        }
      }
    }

    @Override
    public void onCollision(EntityManager entityManager, Enemy enemy) {
      Vector2 position = getPosition();

      ParticleEffectPool.PooledEffect explosionEffect = bombEffectPool.obtain();
      explosionEffect.setPosition(position.x, position.y);
      // The scale grows with bonus level: (1 + 0) / 5 = 0.2 at level 0 and (1 + 4) / 5 = 1.0 at
      // level 4.
      explosionEffect.scaleEffect((1 + bonusLevel) / 5f);
      explosionEffect.start();
      entityManager.addEffect(explosionEffect);


      Explosion ex = explosionPool.obtain();
      Vector2 sp = EntityManager.vector2Pool.obtain();
      sp.set(0, 0);
      ex.init(position, sp, WeaponManager.ROCKET_DAMAGE);
      // The same scale is stored so update can undo it with 1 / effectScale before freeing, since
      // a pooled effect keeps whatever scale it was last given.
      ex.setEffect(explosionEffect, (1 + bonusLevel) / 5f);

      entityManager.addEntity(ex);
      EntityManager.vector2Pool.free(sp);
      // position came from getPosition and goes back to the shared pool only after both the effect
      // and the explosion have used it.
      EntityManager.vector2Pool.free(position);

      alive = false;
      rocketPool.free(this);
    }
  }

  private class Explosion extends Missile {
    private Rectangle r = new Rectangle();
    private ParticleEffectPool.PooledEffect explosionEffect;
    private float effectScale;

    public Explosion(Vector2 pos, ParticleEffectPool.PooledEffect effect, float effectScale) {
      // The position is shifted by half of EXPLOSION_SIZE so the given point becomes the centre.
      super(ship.getPlayer(), TextureManager.ENEMY, new Vector2(pos.x - WeaponManager.EXPLOSION_SIZE.x / 2, pos.y - WeaponManager.EXPLOSION_SIZE.y / 2), new Vector2(0, 0), new Vector2(WeaponManager.EXPLOSION_SIZE.x * bonusLevel / 5f, WeaponManager.EXPLOSION_SIZE.x * (1 + bonusLevel) / 5f), 0, false, false, WeaponManager.EXPLOSION_DAMAGE);

      this.effectScale = effectScale;
      explosionEffect = effect;
    }

    public void setEffect(ParticleEffectPool.PooledEffect explosionEffect, float effectScale) {
      this.effectScale = effectScale;
      this.explosionEffect = explosionEffect;
    }

    @Override
    public void update(float delta) {
      if (explosionEffect.isComplete()) {
        player.getEntityManager().removeMissile(this);

        player.getEntityManager().removeEffect(explosionEffect);
        explosionEffect.scaleEffect(1 / effectScale);
        explosionEffect.free();
        explosionEffect = null;
      }
    }

    @Override
    public void render(SpriteBatch sb) {
    }

    @Override
    public Rectangle getBounds() {
      // Bounds follow the live particle effect rather than the size passed at construction. The
      // same Rectangle is reused on every call, so callers must not keep it across calls.
      BoundingBox box = explosionEffect.getBoundingBox();

      r.set(box.getCenterX() - box.getWidth() / 2, box.getCenterY() - box.getHeight() / 2, box.getWidth(), box.getHeight());

      return r;
    }

    @Override
    public boolean autoRemove() {
      // Removal is driven only by effect completion in update.
      return false;
    }

    @Override
    public float getDamage() {
      // Damage is base × (1 + bonusLevel) × boost, e.g. base d at level 2 with one boost gives d ×
      // 3 × 1.15.
      return (super.getDamage() + bonusLevel * super.getDamage()) * getBoostMultiplier();
    }
  }
}
