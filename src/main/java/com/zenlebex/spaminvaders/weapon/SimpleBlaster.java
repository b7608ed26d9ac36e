/*
 * Fires pooled Blast missiles that travel straight along y at the fire speed. Damage and the
 * number of spawn points both grow with bonusLevel. Each blast moves on update and returns to the
 * pool once checkEnd reports it finished.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.entity.Entity;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.spaminvaders.TextureManager;

public class SimpleBlaster extends ShipWeapon {

  public SimpleBlaster(int numberOfBlasts) {
    super(WeaponManager.BLAST_SPEED, WeaponManager.BLAST_RATE, numberOfBlasts);
  }

  private final Pool<Blast> bulletPool = new Pool<Blast>() {
    @Override
    protected Blast newObject() {
      return new Blast(new Vector2(0, 0));
    }
  };

  @Override
  public Entity fire(Vector2 originPosition) {
    Blast b = bulletPool.obtain();
    Vector2 sp = EntityManager.vector2Pool.obtain();
    sp.set(0, firespeed);
    b.init(originPosition, sp, damage());
    EntityManager.vector2Pool.free(sp);
    EntityManager.vector2Pool.free(originPosition);

    return b;
  }

  /**
   * Each bonus level adds 20% of base damage, then boosts multiply: BLAST_DAMAGE 1.5 at level 4
   * with one boost gives (1.5 + 1.2) × 1.15 = 3.105.
   */
  protected float damage() {
    return (WeaponManager.BLAST_DAMAGE + bonusLevel * 0.2f * WeaponManager.BLAST_DAMAGE) * getBoostMultiplier();
    }

  @Override
  public int getNumberOfSpawnPoints() {
    // With base n, levels 0 and 1 keep n, levels 2 and 3 give 2n, and level 4 gives 2n + 1; for n
    // = 1 that is 1, 2 and 3.
    return bonusLevel == 4 ? numberOfSpawnPoints * 2 + 1 : bonusLevel > 1 ? numberOfSpawnPoints * 2 : numberOfSpawnPoints;
  }

  protected class Blast extends Missile {
    public Blast(Vector2 pos) {
      super(ship.getPlayer(), TextureManager.BLAST, pos, new Vector2(0, getFireSpeed()), WeaponManager.BLAST_SIZE, 0, false, false, damage());
    }

    @Override
    public void update(float delta) {
      if (alive) {
        movePositionBy(getDirection(), delta);

        if (checkEnd()) {
          alive = false;
          bulletPool.free(this);
        }
      }
    }
  }
}
