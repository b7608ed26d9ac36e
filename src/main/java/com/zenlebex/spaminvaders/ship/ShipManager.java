/*
 * Looks up each ShipType's constructor, display texture and collision polygons, lists the types
 * the shop reports as owned, and stores each player's chosen ship in libGDX Preferences. Sizes,
 * gun distances and speeds are public static tuning values. The polygon arrays are parsed once, at
 * class load, with each ship's width passed to the parser. The setters write and flush at once,
 * and the getters fall back to SHIP1 when nothing is stored.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.screen.ShopManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class ShipManager {
	/**
	 * Fetched during static initialisation, so Gdx.app must already exist when this class is first
	 * touched.
	 */
	private static Preferences prefs = Gdx.app.getPreferences(SpamInvaders.prefs);

	/**
	 * Declaration order fixes the order of availableShips. Choices are saved as names through
	 * toString and read back with valueOf, so renaming a constant breaks stored selections.
	 */
	public static enum ShipType {
		SHIP1, SHIP2, SHIP3, SHIP4, SHIP5, DRAGON, KARL
	}


	public static Vector2 SHIP1_SIZE = new Vector2(82, 120);
	public static float	SHIP1_GUN_DIST = 10;
	public static float SHIP1_SPEED = 400;
	public static Vector2 SHIP2_SIZE = new Vector2(59, 120);
	public static float	SHIP2_GUN_DIST = 10;
	public static float SHIP2_SPEED = 400;
	public static Vector2 SHIP3_SIZE = new Vector2(46, 150);
	public static float	SHIP3_GUN_DIST = 15;
	public static float SHIP3_SPEED = 400;
	public static Vector2 SHIP4_SIZE = new Vector2(160, 66);
	public static float	SHIP4_GUN_DIST = 70;
	public static float SHIP4_SPEED = 400;
	public static Vector2 SHIP5_SIZE = new Vector2(136, 100);
	public static float	SHIP5_GUN_DIST = 45;
	public static float SHIP5_SPEED = 300;

	public static Vector2 DRAGON_SIZE = new Vector2(75, 120);
	public static float	DRAGON_GUN_DIST = 10;
	public static float DRAGON_SPEED = 400;
	
	public static Vector2 KARL_SIZE = new Vector2(75, 83);
	public static float	KARL_GUN_DIST = 10;
	public static float KARL_SPEED = 400;
	

	/**
	 * No polygon is parsed for SHIP4, so getShipPolygon returns null for it.
	 */
	private static Array<Polygon> SHIP1_POLY = EntityManager.parsePolygons(Gdx.files.internal("polygons/ship1.json"), SHIP1_SIZE.x, false);
	private static Array<Polygon> SHIP2_POLY = EntityManager.parsePolygons(Gdx.files.internal("polygons/ship2.json"), SHIP2_SIZE.x, false);
	private static Array<Polygon> SHIP3_POLY = EntityManager.parsePolygons(Gdx.files.internal("polygons/ship3.json"), SHIP3_SIZE.x, false);
	private static Array<Polygon> SHIP5_POLY = EntityManager.parsePolygons(Gdx.files.internal("polygons/ship5.json"), SHIP5_SIZE.x, false);
	private static Array<Polygon> DRAGON_POLY = EntityManager.parsePolygons(Gdx.files.internal("polygons/dragon.json"), DRAGON_SIZE.x, false);
	private static Array<Polygon> KARL_POLY = EntityManager.parsePolygons(Gdx.files.internal("polygons/karl.json"), KARL_SIZE.x, false);

	/**
	 * Walks every ShipType in declaration order and keeps those ShopManager reports as owned; the
	 * result is a fresh array, empty when nothing is owned.
	 */
	public static Array<ShipType> availableShips(){
		Array<ShipType> ships = new Array<ShipType>();
		for(ShipType type : ShipType.values()){
			if(ShopManager.owned(type)){
				ships.add(type);
			}
		}
		return ships;
	}
	
	/**
	 * A fixed list, KARL then SHIP5, built without checking ownership.
	 */
	public static Array<ShipType> unlockableShips(){
		Array<ShipType> ships = new Array<ShipType>();
		ships.add(ShipType.KARL);
		ships.add(ShipType.SHIP5);
		return ships;
	}

	/**
	 * Both setters call this, so each selection is written to storage immediately.
	 */
	public static void saveShipPreferences() {
		prefs.flush();
	}
	
	public static ShipType getPlayer1Ship(){
		// The sentinel default marks an absent key and is compared case-insensitively; a stored
		// name matching no constant makes valueOf throw IllegalArgumentException.
		String player1Ship = prefs.getString("player1Ship", "No Ship Stored");
		return player1Ship.equalsIgnoreCase("No Ship Stored")?ShipType.SHIP1:ShipType.valueOf(player1Ship);
	}
	
	public static void setPlayer1Ship(ShipType type) {
		prefs.putString("player1Ship", type.toString());
		saveShipPreferences();
	}
	
	public static ShipType getPlayer2Ship(){
		// Same fallback to SHIP1 as player 1.
		String player2Ship = prefs.getString("player2Ship", "No Ship Stored");
		return player2Ship.equalsIgnoreCase("No Ship Stored")?ShipType.SHIP1:ShipType.valueOf(player2Ship);
	}
	
	public static void setPlayer2Ship(ShipType type) {
		prefs.putString("player2Ship", type.toString());
		saveShipPreferences();
	}

	/**
	 * Builds a new Ship on every call; SHIP1 and any unlisted value fall through to Ship1.
	 */
	public static Ship getShip(ShipType shipType) {
		Ship ship;
		switch (shipType) {
		case SHIP2:
			ship = new Ship2();
			break;
		case SHIP3:
			ship = new Ship3();
			break;
		case SHIP4:
			ship = new Ship4();
			break;
		case SHIP5:
			ship = new Ship5();
			break;
		case DRAGON:
			ship = new DragonShip();
			break;
		case KARL:
			ship = new KarlCalamarShip();
			break;
		case SHIP1:
		default:
			ship = new Ship1();
			break;
		}
		return ship;
	}

	/**
	 * Returns the shared TextureManager regions, so changes to a returned region show wherever
	 * that region is used.
	 */
	public static TextureRegion getShipTexture(ShipType shipType) {
		TextureRegion texture;
		switch (shipType) {
		case SHIP2:
			texture = TextureManager.SHIP2_NORMAL;
			break;
		case SHIP3:
			texture = TextureManager.SHIP3_NORMAL;
			break;
		case SHIP4:
			texture = TextureManager.SHIP4_NORMAL;
			break;
		case SHIP5:
			texture = TextureManager.SHIP5_NORMAL;
			break;
		case DRAGON:
			texture = TextureManager.DRAGON_1;
			break;
		case KARL:
			texture = TextureManager.CALAMAR_1;
			break;
		case SHIP1:
		default:
			texture = TextureManager.SHIP1_NORMAL;
			break;
		}
		return texture;
	}
	
	/**
	 * Hands back the shared pre-parsed arrays, so changing one affects every later lookup; SHIP4
	 * and the default give null, which callers must handle.
	 */
	public static Array<Polygon> getShipPolygon(ShipType shipType) {
		Array<Polygon> array;
		switch (shipType) {
		case SHIP2:
			array = SHIP2_POLY;
			break;
		case SHIP3:
			array = SHIP3_POLY;
			break;
		case SHIP5:
			array = SHIP5_POLY;
			break;
		case DRAGON:
			array = DRAGON_POLY;
			break;
		case KARL:
			array = KARL_POLY;
			break;
		case SHIP1:
			array = SHIP1_POLY;
			break;
		case SHIP4:
		default:
			array = null;
			break;
		}
		return array;
	}
}
