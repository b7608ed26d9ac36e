/*
 * Adds ship ownership and upgrades to Weapon: bonusUpgrade raises bonusLevel up to 4, and upgrades
 * beyond that raise weaponBoost, which adds 15% per step through getBoostMultiplier.
 */
package com.zenlebex.spaminvaders.weapon;

import com.zenlebex.spaminvaders.ship.Ship;

public abstract class ShipWeapon extends Weapon {
  protected Ship ship;
  protected int bonusLevel = 0;
  protected int weaponBoost = 0;

  public ShipWeapon(int firespeed, float firerate, int numberOfSpawnPoints) {
    super(firespeed, firerate, numberOfSpawnPoints);
  }

  public void setShip(Ship ship) {
    this.ship = ship;
  }

  public void bonusUpgrade() {
    if (bonusLevel < 4) {
      bonusLevel++;
    } else {
      weaponBoost++;
    }
  }


  protected float getBoostMultiplier() {
    return 1 + weaponBoost * 0.15f;
  }


}
