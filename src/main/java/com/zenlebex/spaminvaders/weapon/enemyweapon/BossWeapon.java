/*
 * Lets a boss weapon's spawn-point count be changed after construction.
 */
package com.zenlebex.spaminvaders.weapon.enemyweapon;

public interface BossWeapon {
    void setNumberOfSpawnPoints(int num);
}
