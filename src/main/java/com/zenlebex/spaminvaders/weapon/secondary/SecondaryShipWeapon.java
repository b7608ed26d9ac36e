/*
 * Base for ammo-limited ship weapons, with one spawn point each. It tracks ammo and a firing flag
 * that subclasses set and clear. Every ammo change is pushed to the player's widgets.
 */
package com.zenlebex.spaminvaders.weapon.secondary;

import com.zenlebex.spaminvaders.weapon.ShipWeapon;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

public abstract class SecondaryShipWeapon extends ShipWeapon {

	int ammo;

	public SecondaryShipWeapon(int firespeed, float firerate) {
		// The two-argument form starts with STARTING_AMMO.
		super(firespeed, firerate, 1);
		this.ammo = WeaponManager.STARTING_AMMO;
	}

	public SecondaryShipWeapon(int firespeed, float firerate, int ammo) {
		super(firespeed, firerate, 1);
		this.ammo = ammo;
	}

	protected boolean isFiring;

	public int getAmmo() {
		return ammo;
	}

	public boolean isFiring() {
		return isFiring;
	}

	/**
	 * Spends one round and returns true, or returns false with no change at zero.
	 */
	public boolean useAmmo() {
		if (ammo > 0) {
			ammo--;
			ship.getPlayer().getWidgets().setAmmo(ammo);
			return true;
		} else {
			return false;
		}
	}

	public void refillAmmo() {
		// Adds one round per call and never goes above MAX_AMMO.
		if (ammo < WeaponManager.MAX_AMMO) {
			ammo++;
			ship.getPlayer().getWidgets().setAmmo(ammo);
		}
	}
}
