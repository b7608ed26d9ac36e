/*
 * Base for every weapon: holds the fire speed, fire rate and spawn-point count set at construction
 * and exposes them through overridable getters. fire is left to subclasses, which build and return
 * the projectile entity for a given origin.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.entity.Entity;

public abstract class Weapon {

  protected int firespeed;
  protected float firerate;
  protected int numberOfSpawnPoints;

  public Weapon(int firespeed, float firerate, int numberOfSpawnPoints) {
    this.firespeed = firespeed;
    this.firerate = firerate;
    this.numberOfSpawnPoints = numberOfSpawnPoints;
  }

  public float getFireSpeed() {
    return firespeed;
  }

  public float getFireRate() {
    return firerate;
  }

  public int getNumberOfSpawnPoints() {
    return numberOfSpawnPoints;
  }

  public abstract Entity fire(Vector2 originPosition);

}
