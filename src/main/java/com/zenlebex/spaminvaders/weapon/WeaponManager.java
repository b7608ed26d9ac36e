/*
 * Central tuning table and lookup for weapons: public static fields hold size, rate, speed and
 * damage per projectile type, and two enums name the primary and secondary choices. Each player's
 * chosen weapon is stored in libGDX Preferences as the enum constant's name, and every setter
 * flushes at once. The getWeapon overloads turn an enum into a new weapon instance, and the
 * getWeaponTexture overloads turn it into an icon region.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.weapon.secondary.FlameThrower;
import com.zenlebex.spaminvaders.weapon.secondary.ImpulseBomb;
import com.zenlebex.spaminvaders.weapon.secondary.MegaLaser;
import com.zenlebex.spaminvaders.weapon.secondary.SecondaryShipWeapon;
import com.zenlebex.spaminvaders.weapon.secondary.TeslaCoil;

public class WeaponManager {

    /**
     * This is fetched in the static initializer, so Gdx.app must already exist when this class is
     * first used.
     */
    private static Preferences prefs = Gdx.app.getPreferences(SpamInvaders.prefs);

    /* Weapons */
    public static int STARTING_AMMO = 3;
    public static int MAX_AMMO = 5;
    public static Vector2 BLAST_SIZE = new Vector2(8, 15);
    public static float BLAST_RATE = 0.25f; // fire every .25 seconds
    public static int BLAST_SPEED = 500;
    public static float BLAST_DAMAGE = 1.5f;

    public static Vector2 FAST_BLAST_SIZE = new Vector2(8, 30);
    public static float FAST_BLAST_RATE = 0.35f;
    public static int FAST_BLAST_SPEED = 800;
    public static float FAST_BLAST_DAMAGE = 3;


    public static Vector2 RAY_SIZE = new Vector2(8, 15);
    public static float RAY_RATE = 1f;
    public static int RAY_SPEED = 0;
    public static float RAY_DAMAGE = 0.1f;

    public static Vector2 PULSE_SIZE = new Vector2(1, 1);
    public static float PULSE_RATE = 0.6f;
    public static int PULSE_SPEED = 700;
    public static float PULSE_DAMAGE = 3;

    public static Vector2 PLASMA_SIZE = new Vector2(1, 1);
    public static float PLASMA_RATE = 0.6f;
    public static int PLASMA_SPEED = 700;
    public static float PLASMA_DAMAGE = 6;

    public static Vector2 ROCKET_SIZE = new Vector2(10, 25);
    public static float ROCKET_RATE = 0.5f;
    public static int ROCKET_SPEED = 500;
    public static float ROCKET_DAMAGE = 1;

    public static Vector2 EXPLOSION_SIZE = new Vector2(400, 400);
    public static float EXPLOSION_SPEED = 500;
    public static float EXPLOSION_DAMAGE = 2;

    public static Vector2 FLAME_SIZE = new Vector2(100, 400);
    public static float FLAME_SPEED = 5000;
    public static float FLAME_DAMAGE = 4;
    /**
     * Static initializers run top to bottom, so FLAME_SPEED must be declared above this line; 5000
     * / 1000 gives 5. These fields are mutable, and changing FLAME_SPEED later leaves FLAME_RATE
     * at its initial value.
     */
    public static float FLAME_RATE = FLAME_SPEED / 1000;

    public static Vector2 IMPULSE_SCALE = new Vector2(3, 3);
    public static float IMPULSE_SPEED = 1000;
    public static float IMPULSE_DAMAGE = 1;
    /**
     * Speed is treated as milliseconds here, the same way as FLAME_RATE: 1000 / 1000 gives 1.
     */
    public static float IMPULSE_RATE = IMPULSE_SPEED / 1000;

    public static Vector2 LIGHTNING_SCALE = new Vector2(3, 3);
    public static int LIGHTNING_OFFSET_Y = 0;
    public static float LIGHTNING_SPEED = 5000;
    public static float LIGHTNING_DAMAGE = 1;
    public static float LIGHTNING_RATE = LIGHTNING_SPEED / 1000;

    public static Vector2 LASER_SCALE = new Vector2(3, 3);
    public static float LASER_SPEED = 5000; //Time it lasts in milliseconds
    public static float LASER_DAMAGE = 8;
    /**
     * Converts the laser's lifetime from milliseconds to seconds: 5000 / 1000 = 5.
     */
    public static float LASER_RATE = LASER_SPEED / 1000;

    public static float BOSS_WEAPON_1_RATE = 2;
    public static int BOSS_WEAPON_1_SPEED = 150;
    public static float BOSS_WEAPON_1_DAMAGE = 1;

    public static float BOSS_WEAPON_2_RATE = 5;
    public static int BOSS_WEAPON_2_SPEED = 200;
    public static float BOSS_WEAPON_2_SPAWN_TIMEOUT = 5;
    public static int BOSS_WEAPON_2_MAX_SPAWN = 1;

    public static float BOSS_WEAPON_3_RATE = 2.5f;
    public static int BOSS_WEAPON_3_SPEED = 150;

    /**
     * Constant names are what the preferences store, so renaming one makes valueOf throw
     * IllegalArgumentException for values saved under the old name.
     */
    public enum PrimaryWeaponType {
        BLAST, FASTBLAST, PLASMA, PULSE, ROCKET
    }

    public enum SecondaryWeaponType {
        BOMB, TESLA, FLAME, DEATHRAY
    }


    /**
     * putString only changes the in-memory preferences; flush writes them to storage.
     */
    public static void saveWeaponPreferences() {
        // store all weapon settings
        prefs.flush();
    }

    /* player 1 weapon settings */
    public static PrimaryWeaponType getPlayer1PrimaryWeapon() {
        // The sentinel default marks "nothing stored" and maps to BLAST. The sentinel check
        // ignores case, but valueOf needs the exact constant name.
        String player1Weapon = prefs.getString("player1PrimaryWeapon", "No ShipWeapon Stored");
        return player1Weapon.equalsIgnoreCase("No ShipWeapon Stored") ? PrimaryWeaponType.BLAST : PrimaryWeaponType.valueOf(player1Weapon);
    }

    public static void setPlayer1PrimaryWeapon(PrimaryWeaponType type) {
        prefs.putString("player1PrimaryWeapon", type.toString());
        saveWeaponPreferences();
    }

    public static PrimaryWeaponType getPlayer2PrimaryWeapon() {
        // Player 2 follows the same lookup with its own key and the same BLAST default.
        String player2Weapon = prefs.getString("player2PrimaryWeapon", "No ShipWeapon Stored");
        return player2Weapon.equalsIgnoreCase("No ShipWeapon Stored") ? PrimaryWeaponType.BLAST : PrimaryWeaponType.valueOf(player2Weapon);
    }

    public static void setPlayer2PrimaryWeapon(PrimaryWeaponType type) {
        prefs.putString("player2PrimaryWeapon", type.toString());
        saveWeaponPreferences();
    }

    public static SecondaryWeaponType getPlayer1SecondaryWeapon() {
        String player1Weapon = prefs.getString("player1SecondaryWeapon", "No ShipWeapon Stored");
        // An unset secondary weapon defaults to BOMB for player 1.
        return player1Weapon.equalsIgnoreCase("No ShipWeapon Stored") ? SecondaryWeaponType.BOMB : SecondaryWeaponType.valueOf(player1Weapon);
    }

    public static void setPlayer1SecondaryWeapon(SecondaryWeaponType type) {
        prefs.putString("player1SecondaryWeapon", type.toString());
        saveWeaponPreferences();
    }

    public static SecondaryWeaponType getPlayer2SecondaryWeapon() {
        String player2Weapon = prefs.getString("player2SecondaryWeapon", "No ShipWeapon Stored");
        // Player 2's secondary weapon defaults to TESLA instead, so the two players start with
        // different secondaries.
        return player2Weapon.equalsIgnoreCase("No ShipWeapon Stored") ? SecondaryWeaponType.TESLA : SecondaryWeaponType.valueOf(player2Weapon);
    }

    public static void setPlayer2SecondaryWeapon(SecondaryWeaponType type) {
        prefs.putString("player2SecondaryWeapon", type.toString());
        saveWeaponPreferences();
    }

    /**
     * Every call builds a new weapon with no ship set, so the caller must call setShip before
     * firing. A null weaponType throws NullPointerException at the switch, and the default branch
     * is reached by no current constant.
     */
    public static ShipWeapon getWeapon(PrimaryWeaponType weaponType, int numberOfSpawningPoints) {
        ShipWeapon weapon;
        switch (weaponType) {
            case BLAST:
                weapon = new SimpleBlaster(numberOfSpawningPoints);
                break;
            case FASTBLAST: {
                weapon = new FastBlaster(numberOfSpawningPoints);
                break;
            }
            case PULSE: {
                weapon = new PlasmaPulse(numberOfSpawningPoints);
                break;
            }
            case PLASMA: {
                weapon = new PlasmaBall(numberOfSpawningPoints);
                break;
            }
            case ROCKET:
                weapon = new RocketLauncher(numberOfSpawningPoints);
                break;
            default: {
                weapon = new SimpleBlaster(numberOfSpawningPoints);
                break;
            }
        }
        return weapon;
    }

    public static SecondaryShipWeapon getWeapon(SecondaryWeaponType secondaryWeaponType, int numberOfSpawningPoints) {
        SecondaryShipWeapon weapon;

        switch (secondaryWeaponType) {
            case BOMB:
                // ImpulseBomb takes no spawn count, so numberOfSpawningPoints is ignored for BOMB.
                weapon = new ImpulseBomb();
                break;
            case TESLA:
                weapon = new TeslaCoil(numberOfSpawningPoints);
                break;
            case FLAME:
                weapon = new FlameThrower(numberOfSpawningPoints);
                break;
            case DEATHRAY:
                weapon = new MegaLaser(numberOfSpawningPoints);
                break;
            default:
                weapon = new TeslaCoil(numberOfSpawningPoints);
                break;
        }

        return weapon;
    }

    public static TextureRegion getWeaponTexture(PrimaryWeaponType weaponType) {
        // ROCKET has no case of its own and gets ROCKET_TEXTURE through the default branch.
        TextureRegion texture;
        switch (weaponType) {
            case BLAST:
                texture = TextureManager.BLAST_TEXTURE;
                break;
            case FASTBLAST:
                texture = TextureManager.FASTBLAST_TEXTURE;
                break;
            case PLASMA:
                texture = TextureManager.PLASMA_TEXTURE;
                break;
            case PULSE:
                texture = TextureManager.PULSE_TEXTURE;
                break;
            default:
                texture = TextureManager.ROCKET_TEXTURE;
                break;
        }
        return texture;
    }

    public static TextureRegion getWeaponTexture(SecondaryWeaponType weaponType) {
        TextureRegion texture;
        switch (weaponType) {
            case BOMB:
                texture = TextureManager.BOMB_TEXTURE;
                break;
            case TESLA:
                texture = TextureManager.TESLA_TEXTURE;
                break;
            case FLAME:
                texture = TextureManager.FLAME_TEXTURE;
                break;
            case DEATHRAY:
                texture = TextureManager.DEATHRAY_TEXTURE;
                break;
            default:
                // Every current constant has its own case, so this default only matters if a
                // constant is added.
                texture = TextureManager.BOMB_TEXTURE;
                break;
        }
        return texture;
    }


}
