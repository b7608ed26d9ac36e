/*
 * Holds the shop's prices and ownership rules for weapons and ships, and stores ownership as
 * boolean flags in the game's preferences under each enum constant's name. Starter items count as
 * owned without any flag. A purchase checks and deducts SpamInvaders.coins, writes the new balance
 * and the ownership flag, flushes, plays a sound if sound is on, and then checks whether every
 * weapon is owned in order to unlock an achievement. previousWeaponOwned lets callers unlock
 * weapons in enum declaration order.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.external.PlayServices;
import com.zenlebex.spaminvaders.SoundManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.ship.ShipManager.ShipType;
import com.zenlebex.spaminvaders.weapon.WeaponManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager.PrimaryWeaponType;
import com.zenlebex.spaminvaders.weapon.WeaponManager.SecondaryWeaponType;

public class ShopManager
{
	/**
	 * Read when the class is first loaded, so Gdx.app must already exist by the first use of
	 * ShopManager.
	 */
	private static Preferences preferences = Gdx.app.getPreferences(SpamInvaders.prefs);

	public static int weaponPrice(PrimaryWeaponType type)
	{
		switch (type)
		{
		case BLAST:
			return 500;
		case PULSE:
			return 10000;
		case FASTBLAST:
			return 1000;
		case PLASMA:
			return 5000;
		case ROCKET:
			return 20000;
		// Any primary type not listed costs the same as BLAST.
		default:
			return 500;

		}
	}

	public static int weaponPrice(SecondaryWeaponType type)
	{
		switch (type)
		{
		case BOMB:
			return 1000;
		case DEATHRAY:
			return 20000;
		case FLAME:
			return 10000;
		case TESLA:
			return 5000;
		// Any secondary type not listed costs the same as BOMB.
		default:
			return 1000;
		}
	}

	public static int shipPrice(ShipType type)
	{
		switch (type)
		{
		case KARL:
			return 8000;

		// Every ship other than KARL costs 50000.
		default:
			return 50000;
		}
	}

	public static boolean owned(PrimaryWeaponType type)
	{
		if (type == PrimaryWeaponType.BLAST) return true;
		// getBoolean defaults to false, so an item with no stored flag counts as not owned.
		return preferences.getBoolean(type.toString());
	}

	public static boolean owned(SecondaryWeaponType type)
	{
		if (type == SecondaryWeaponType.BOMB) return true;
		return preferences.getBoolean(type.toString());
	}

	public static boolean owned(ShipType type)
	{
		// Two ships start as owned; every other ship needs a stored flag.
		if (type == ShipType.DRAGON || type == ShipType.SHIP1) return true;
		return preferences.getBoolean(type.toString());
	}

	public static boolean previousWeaponOwned(PrimaryWeaponType type)
	{
		if (type == PrimaryWeaponType.BLAST) return true;
		// Finds the type's position in declaration order and checks the entry just before it; for
		// example, a type at index 3 depends on index 2 being owned. The --i < 0 branch covers
		// index 0, which needs nothing.
		for (int i = 0; i < PrimaryWeaponType.values().length; i++)
		{
			if (PrimaryWeaponType.values()[i] == type)
			{
				if (--i < 0) return true;
				return owned(PrimaryWeaponType.values()[i]);
			}
		}
		return false;
	}

	public static boolean previousWeaponOwned(SecondaryWeaponType type)
	{
		if (type == SecondaryWeaponType.BOMB) return true;
		for (int i = 0; i < SecondaryWeaponType.values().length; i++)
		{
			if (SecondaryWeaponType.values()[i] == type)
			{
				if (--i < 0) return true;
				return owned(SecondaryWeaponType.values()[i]);
			}
		}
		return false;
	}

	public static Array<PrimaryWeaponType> ownedPrimaryWeapons()
	{
		Array<PrimaryWeaponType> result = new Array<WeaponManager.PrimaryWeaponType>();
		for (PrimaryWeaponType type : PrimaryWeaponType.values())
		{
			if (owned(type)) result.add(type);
		}
		return result;
	}

	public static Array<SecondaryWeaponType> ownedSecondaryWeapons()
	{
		Array<SecondaryWeaponType> result = new Array<WeaponManager.SecondaryWeaponType>();
		for (SecondaryWeaponType type : SecondaryWeaponType.values())
		{
			if (owned(type)) result.add(type);
		}
		return result;
	}

	public static boolean buy(PrimaryWeaponType type)
	{
		int value = weaponPrice(type);
		// Coins must cover the price; holding exactly the price is enough.
		if (SpamInvaders.coins >= value)
		{
			// The coins and the ownership flag are both written before a single flush, so the new
			// balance and the flag reach storage together.
			SpamInvaders.coins -= value;
			preferences.putInteger("coins", SpamInvaders.coins);
			preferences.putBoolean(type.toString(), true);
			preferences.flush();
			Gdx.app.log("BUY", "SUCCESSFUL");
			if (SpamInvaders.soundOn) SoundManager.CASHOUT.play();
			// Runs after every successful purchase, so once all weapons are owned each later
			// purchase calls unlockAchievement again.
			checkAllBought();
			return true;
		}
		Gdx.app.log("BUY", "FAILED");
		return false;
	}

	public static boolean buy(SecondaryWeaponType type)
	{
		int value = weaponPrice(type);
		if (SpamInvaders.coins >= value)
		{
			SpamInvaders.coins -= value;
			preferences.putInteger("coins", SpamInvaders.coins);
			preferences.putBoolean(type.toString(), true);
			preferences.flush();
			Gdx.app.log("BUY", "SUCCESSFUL");
			if (SpamInvaders.soundOn) SoundManager.CASHOUT.play();
			checkAllBought();
			return true;
		}
		Gdx.app.log("BUY", "FAILED");
		return false;
	}

	public static boolean buy(ShipType type)
	{
		int value = shipPrice(type);
		if (SpamInvaders.coins >= value)
		{
			SpamInvaders.coins -= value;
			preferences.putInteger("coins", SpamInvaders.coins);
			preferences.putBoolean(type.toString(), true);
			preferences.flush();
			Gdx.app.log("BUY", "SUCCESSFUL");
			if (SpamInvaders.soundOn) SoundManager.CASHOUT.play();
			checkAllBought();
			return true;
		}
		Gdx.app.log("BUY", "FAILED");
		return false;
	}

	/**
	 * Ships are not part of the check; every primary and every secondary weapon type must be
	 * owned. The second loop still runs after the first has found a missing weapon, but it cannot
	 * set all back to true.
	 */
	private static void checkAllBought()
	{
		boolean all = true;
		for (PrimaryWeaponType type : PrimaryWeaponType.values())
		{
			if (!owned(type))
			{
				all = false;
				break;
			}
		}
		for (SecondaryWeaponType type : SecondaryWeaponType.values())
		{
			if (!owned(type))
			{
				all = false;
				break;
			}
		}
		if (all)
		{
			SpamInvaders.playServices.unlockAchievement(PlayServices.AchievementType.PIMPED);
		}
	}
}
