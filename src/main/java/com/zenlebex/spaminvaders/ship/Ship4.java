/*
 * Sets up a ship with no particle effects and two secondary weapon spawn points instead of the
 * default one.
 */
package com.zenlebex.spaminvaders.ship;

import com.zenlebex.spaminvaders.TextureManager;

public class Ship4 extends Ship {
  
  public Ship4() {
    super(TextureManager.SHIP4_NORMAL, 
        TextureManager.SHIP4_LEFT, 
        TextureManager.SHIP4_RIGHT, 
        ShipManager.SHIP4_SIZE,
        ShipManager.SHIP4_SPEED,
        ShipManager.SHIP4_GUN_DIST);
    secondaryWeaponSpawnPointsAmount = 2;
  }

}
