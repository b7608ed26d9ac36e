package com.zenlebex.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.device.Device;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.ship.Ship;
import com.zenlebex.spaminvaders.ship.ShipManager;
import com.zenlebex.spaminvaders.ship.ShipManager.ShipType;
import com.zenlebex.spaminvaders.weapon.FastBlaster;
import com.zenlebex.spaminvaders.weapon.LaserRay;
import com.zenlebex.spaminvaders.weapon.PlasmaBall;
import com.zenlebex.spaminvaders.weapon.PlasmaPulse;
import com.zenlebex.spaminvaders.weapon.RocketLauncher;
import com.zenlebex.spaminvaders.weapon.SimpleBlaster;
import com.zenlebex.spaminvaders.weapon.WeaponManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager.PrimaryWeaponType;
import com.zenlebex.spaminvaders.weapon.WeaponManager.SecondaryWeaponType;
import com.zenlebex.spaminvaders.weapon.secondary.FlameThrower;
import com.zenlebex.spaminvaders.weapon.secondary.ImpulseBomb;
import com.zenlebex.spaminvaders.weapon.secondary.MegaLaser;
import com.zenlebex.spaminvaders.weapon.secondary.TeslaCoil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.IdentityHashMap;
import java.util.Map;

/** Every primary weapon, secondary weapon and ship fires in a round and hits the enemy in its way. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class WeaponsTest {
	private Device device;
	private EntityManager round;
	private Ship ship;
	private Array<Enemy> enemies;
	private Array<Missile> missiles;

	@After
	public void close() {
		device.close();
	}

	/** Owns the items, restarts the app and starts a round with the stored choices; an enemy of great life stands in the line of fire. */
	@SuppressWarnings("unchecked")
	private Enemy play(Enum<?>... items) {
		for(Enum<?> item : items) Gdx.app.getPreferences(SpamInvaders.prefs).putBoolean(item.name(), true).flush();
		device = device.restart();
		device.tap("START");
		device.tap("PLAY");
		round = (EntityManager) Device.field(device.screen(), "entityManager");
		ship = ((Array<Player>) Device.field(round, "players")).first().getShip();
		enemies = (Array<Enemy>) Device.field(round, "enemies");
		missiles = (Array<Missile>) Device.field(round, "missiles");
		enemies.clear();
		enemies.add(new BasicEnemy(TextureManager.ENEMY, new Vector2(177, 300), new Vector2(), 1000));
		return enemies.first();
	}

	@Test
	public void eachPrimaryWeaponFiresAndHitsBeforeAndAfterItsUpgrades() {
		device = Device.launch();
		Class<?>[] weapons = {SimpleBlaster.class, FastBlaster.class, PlasmaBall.class, PlasmaPulse.class, RocketLauncher.class};
		for(PrimaryWeaponType type : PrimaryWeaponType.values()) {
			WeaponManager.setPlayer1PrimaryWeapon(type);
			Enemy enemy = play(type);
			assertSame(weapons[type.ordinal()], ship.getShipWeapon().getClass());
			// meanwhile ended shots leave by themselves (a rocket's explosion has no bounds after) and take no part in the hits
			device.waitSeconds(2);
			float life = enemy.life;
			assertTrue(type + " hits", life < 1000);

			// four WEAPON bonuses raise it to the top level
			for(int i = 0; i < 4; i++) round.addEntity(new Bonus(Bonus.BonusType.WEAPON, ship.getPlayer().getPosition()));
			device.waitSeconds(2);
			assertEquals(4, EntityManager.numberOfBonus);
			assertTrue(type + " upgraded hits", enemy.life < life);
			// the shots fired since carry the top level's damage; a rocket's own damage stays, its explosion grows
			float[] upgraded = {WeaponManager.BLAST_DAMAGE * 1.8f, WeaponManager.FAST_BLAST_DAMAGE * 2.2f, WeaponManager.PLASMA_DAMAGE * 17, WeaponManager.PULSE_DAMAGE * 33, WeaponManager.ROCKET_DAMAGE};
			for(Missile m : missiles) if(m.isAlive()) assertEquals(type + " upgraded damage", upgraded[type.ordinal()], m.damage, 0.001f);
		}
	}

	@Test
	public void eachShipFiresItsPrimaryAndASecondaryWeaponOnItsKey() {
		device = Device.launch();
		Class<?>[] weapons = {ImpulseBomb.class, TeslaCoil.class, FlameThrower.class, MegaLaser.class};
		for(ShipType type : ShipType.values()) {
			// each secondary weapon in turn; SHIP5 fires TESLA from its two secondary spawn points
			SecondaryWeaponType secondary = SecondaryWeaponType.values()[(type.ordinal() + 1) % 4];
			WeaponManager.setPlayer1SecondaryWeapon(secondary);
			ShipManager.setPlayer1Ship(type);
			Enemy enemy = play(type, secondary);
			assertSame(ShipManager.getShipTexture(type), ship.getNormalTexture());
			device.waitSeconds(1);
			assertTrue(type + " hits", enemy.life < 1000);

			// a ToolBar between ship and enemy stops the primary's shots; the secondary reaches past it
			enemies.add(new ToolBar(round, new Vector2(165, 180), new Vector2()));
			device.waitSeconds(0.5f);
			float life = enemy.life;
			device.key("SPACE", 0);
			assertSame(weapons[secondary.ordinal()], ship.getSecondaryWeapon().getClass());
			assertEquals(2, ship.getSecondaryWeapon().getAmmo());
			// one shot from each of the ship's secondary spawn points (the bomb has one)
			int shots = 0;
			float[] damage = {WeaponManager.IMPULSE_DAMAGE, WeaponManager.LIGHTNING_DAMAGE, WeaponManager.FLAME_DAMAGE, WeaponManager.LASER_DAMAGE};
			for(Missile m : missiles) if(m.getClass().getEnclosingClass() == weapons[secondary.ordinal()]) {
				shots++;
				assertEquals(secondary + " damage", damage[secondary.ordinal()], m.damage, 0);
			}
			assertEquals(secondary == SecondaryWeaponType.BOMB ? 1 : ship.secondaryWeaponSpawnPointsAmount(), shots);
			device.waitSeconds(2);
			assertTrue(secondary + " hits", enemy.life < life);
		}
	}

	@Test
	public void aLaserRayHurtsFromTheFirstLevelAndEachRayStaysTwoFrames() {
		device = Device.launch();
		Enemy enemy = play();
		ship.setPrimaryWeapon(new LaserRay(1));
		Map<Missile, Integer> frames = new IdentityHashMap<>();
		for(int i = 0; i < 150; i++) {
			device.frame();
			for(Missile m : missiles) if(m.getClass().getEnclosingClass() == LaserRay.class) frames.merge(m, 1, Integer::sum);
		}
		assertTrue(frames.size() >= 2);
		for(int n : frames.values()) assertEquals(2, n);
		assertTrue(enemy.life < 1000);
	}
}
