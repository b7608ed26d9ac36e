/*
 * Plays one-player rounds through the launched app, driven only by taps, keys and touches on the
 * Device and read through the round's fields by reflection. startRound launches the app, seeds the
 * random source and taps menu buttons to reach the round. loseAllLives takes a player down to no
 * lives and is reused by MenuTest. Coins, elapsed time and total score are static game state, so
 * tests compare them with values read earlier rather than with fixed numbers.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.Games;
import com.zenlebex.device.Device;
import com.zenlebex.entity.Bonus;
import com.zenlebex.entity.Enemy;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Missile;
import com.zenlebex.entity.Player;
import com.zenlebex.entity.ToolBar;
import com.zenlebex.spaminvaders.R;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.weapon.secondary.SecondaryShipWeapon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** A one-player round played through the launched app, from its start to the score screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class GamePlayTest {
	/**
	 * Set by startRound; close() ends it after each test.
	 */
	private Device device;

	@After
	public void close() {
		device.close();
	}

	/** Launches the app, taps the buttons in turn and gives player 1 of the round they start. */
	private Player startRound(String... buttons) {
		device = Device.launch();
		// Seeded after launch so that the waves met in the round repeat between runs.
		MathUtils.random.setSeed(4);
		for (String button : buttons) device.tap(button);
		// allPlayers is a plain array here, unlike the Array named players used elsewhere; index 0
		// is player 1.
		return ((Player[]) Device.field(Device.field(device.screen(), "entityManager"), "allPlayers"))[0];
	}

	/** Each player loses a life every 3.1 s (past the immunity) down to none, then meets a toolbar. */
	static void loseAllLives(Device device, Player... players) {
		for (Player player : players) {
			// Each 3.1 s wait outlasts the immunity after a hit, so every takeDamage(1) counts;
			// the call that returns false ends the loop at no lives.
			do device.waitSeconds(3.1f); while (player.takeDamage(1));
			Rectangle ship = player.getBounds();
			// A ToolBar is dropped at the ship's own position, and three frames follow so the
			// round reacts before the caller reads the screen.
			player.getEntityManager().addEntity(new ToolBar(player.getEntityManager(), new Vector2(ship.x, ship.y), new Vector2()));
		}
		device.frames(3);
	}

	@Test
	public void shipShootsByItselfAndSteersByKeysAndTouch() {
		Player player = startRound("START", "PLAY");
		device.waitSeconds(1);
		@SuppressWarnings("unchecked")
		Array<Missile> missiles = (Array<Missile>) Device.field(player.getEntityManager(), "missiles");
		// After one second the ship has fired without any input, and its shots are Blast.
		assertTrue(missiles.size > 0);
		assertEquals("Blast", missiles.first().getClass().getSimpleName());

		String[] keys = {"LEFT", "UP", "RIGHT", "DOWN"};
		// Each key must move the ship's center over 50 units along its way and under 1 unit across
		// it, checked by dot and cross products; world y grows upward.
		Vector2[] ways = {new Vector2(-1, 0), new Vector2(0, 1), new Vector2(1, 0), new Vector2(0, -1)};
		for (int i = 0; i < keys.length; i++) {
			Vector2 before = player.getBounds().getCenter(new Vector2());
			device.key(keys[i], 0.25f);
			Vector2 moved = player.getBounds().getCenter(new Vector2()).sub(before);
			assertTrue(keys[i] + " moved " + moved, moved.dot(ways[i]) > 50 && Math.abs(moved.crs(ways[i])) < 1);
		}

		// Far from the ship a touch brings it there (screen y is down); near it a held touch steers it.
		device.touch(100, 300, 0.2f);
		// A touch at screen (100, 300) lands the ship at world (100, 500), so world y is 800 less
		// screen y, matching SpamInvaders.HEIGHT - ship.y below.
		assertTrue(player.getBounds().getCenter(new Vector2()).epsilonEquals(100, 500, 5));
		device.touch(250, 300, 0.2f);
		Vector2 steered = player.getBounds().getCenter(new Vector2());
		// Held near the ship, now at x 100, for 0.2 s, the touch at x 250 moves it partway, to
		// between 130 and 240, while y stays at 500.
		assertTrue("steered to " + steered, steered.x > 130 && steered.x < 240 && Math.abs(steered.y - 500) < 5);
	}

	@Test
	public void enemiesFromTheTopDieToShotsForScoreAndACoinIsTaken() {
		Player player = startRound("START", "PLAY");
		Array<Enemy> enemies = player.getEntityManager().getEnemies();
		assertTrue(enemies.size > 0);
		// Every enemy starts near the top edge, within 10 of it or above.
		for (Enemy enemy : enemies) assertTrue(enemy.getBounds().y > SpamInvaders.HEIGHT - 10);
		assertTrue(device.show().contains("score 000000"));

		// The ship is steered under the first enemy until its shots have killed it.
		Enemy first = enemies.first();
		// Each touch holds the ship under the enemy's current center x for half a second; screen y
		// 700 is world y 100, low on the screen; up to 60 tries.
		for (int i = 0; i < 60 && enemies.contains(first, true); i++) device.touch(first.getBounds().getCenter(new Vector2()).x, 700, 0.5f);
		assertFalse(enemies.contains(first, true));
		assertFalse(device.show().contains("score 000000"));

		// A coin just above the ship is taken when the ship moves up into it.
		int coins = SpamInvaders.coins;
		Rectangle ship = player.getBounds();
		// 20 left of the ship's center and 30 above its top, out of reach until the ship moves.
		Bonus coin = new Bonus(Bonus.BonusType.COIN, new Vector2(ship.x + ship.width / 2 - 20, ship.y + ship.height + 30));
		player.getEntityManager().addEntity(coin);
		// Three frames confirm the coin is listed and not yet taken.
		device.frames(3);
		@SuppressWarnings("unchecked")
		Array<Bonus> bonuses = (Array<Bonus>) Device.field(player.getEntityManager(), "bonuses");
		assertTrue(bonuses.contains(coin, true));
		device.key("UP", 0.3f);
		assertFalse(bonuses.contains(coin, true));
		assertEquals(coins + 1, SpamInvaders.coins);
	}

	@Test
	public void secondaryFiresOnDoubleTapAndKeyWhileAmmoLasts() {
		Player player = startRound("START", "PLAY");
		SecondaryShipWeapon bomb = player.getShip().getSecondaryWeapon();
		@SuppressWarnings("unchecked")
		Array<Missile> missiles = (Array<Missile>) Device.field(player.getEntityManager(), "missiles");
		Vector2 ship = player.getBounds().getCenter(new Vector2());
		// Ammo 3: a double tap, SPACE, a double tap fire; then neither does.
		for (int ammo = 2; ammo >= -2; ammo--) {
			device.waitSeconds(bomb.getFireRate() + 1); // past the fire rate, and the last shot over
			int shots = 0;
			// A bomb shot is a missile whose class is nested in the bomb's class.
			for (Missile missile : missiles) if (missile.getClass().getEnclosingClass() == bomb.getClass()) shots++;
			assertEquals(0, shots);
			// The ship's world y is turned into a screen y for the tap.
			if (ammo % 2 == 0) device.doubleTap(ship.x, SpamInvaders.HEIGHT - ship.y);
			else device.key("SPACE", 0);
			for (Missile missile : missiles) if (missile.getClass().getEnclosingClass() == bomb.getClass()) shots++;
			assertEquals(ammo >= 0 ? 1 : 0, shots);
			// The shown ammo never drops below 0.
			assertTrue(device.show().contains("ammo " + Math.max(ammo, 0) + ","));
		}
	}

	@Test
	public void pauseStopsTheRoundAndContinueResumesIt() {
		Player player = startRound("START", "PLAY");
		Enemy enemy = player.getEntityManager().getEnemies().first();
		device.waitSeconds(1);
		device.key("ESCAPE", 0);
		String shown = device.show();
		assertTrue(shown, shown.contains("PAUSED") && shown.contains("[CONTINUE]") && shown.contains("[BACK TO MENU]"));

		// The clock and the ship and enemy bounds are copied before LEFT is held for a second
		// while paused; none may change.
		float time = EntityManager.elapsedTime;
		Rectangle ship = new Rectangle(player.getBounds()), spam = new Rectangle(enemy.getBounds());
		device.key("LEFT", 1);
		assertEquals(time, EntityManager.elapsedTime, 0);
		assertEquals(ship, player.getBounds());
		assertEquals(spam, enemy.getBounds());

		device.tap("CONTINUE");
		device.waitSeconds(1);
		assertNull(device.find("PAUSED"));
		// After CONTINUE a second of play advances the clock by over 0.9 s and the enemy moves
		// down.
		assertTrue(EntityManager.elapsedTime > time + 0.9f);
		assertTrue(enemy.getBounds().y < spam.y);
		// BACK pauses the round again, as ESCAPE did.
		device.key("BACK", 0);
		assertNotNull(device.find("PAUSED"));
	}

	@Test
	public void reviveSpendsThousandCoinsOnceARound() {
		Player player = startRound("START", "PLAY");
		// Set once the round is running, above the 1000 that a revive costs.
		SpamInvaders.coins = 1500;
		loseAllLives(device, player);
		String shown = device.show();
		assertTrue(shown, shown.contains("lives 0,") && shown.contains("Use 1000 coins to revive?"));

		int coins = SpamInvaders.coins; // 1500 and any coin bonus taken
		device.tap("Yes");
		assertEquals(coins - 1000, SpamInvaders.coins);
		float time = EntityManager.elapsedTime;
		device.waitSeconds(1);
		// The revive restores 3 lives and the round runs on.
		assertTrue(device.show().contains("lives 3,"));
		assertTrue(EntityManager.elapsedTime > time + 0.9f);

		// A second loss goes straight to the score screen, so the revive is offered only once per
		// round.
		loseAllLives(device, player);
		assertTrue(device.screen() instanceof ScoreScreen);
	}

	@Test
	public void withoutCoinsTheScoreScreenFollowsAndKeepsTheHighScore() {
		((Map<?, ?>) Device.field(null, Games.Leaderboards.class, "best")).clear();
		// LEADERBOARD before PLAY signs in, so the round's score can be submitted.
		Player player = startRound("START", "LEADERBOARD", "PLAY");
		loseAllLives(device, player);
		assertTrue(device.show().contains("Not enough coins to continue"));

		int score = Hud.totalScore();
		assertTrue(score > 0);
		device.tap("Ok");
		String shown = device.show();
		assertTrue(shown, shown.startsWith("screen: ScoreScreen") && shown.contains(String.format("%06d", score))
				&& shown.contains("COINS") && shown.contains(String.format("%06d", SpamInvaders.coins)));
		// The high score saved in preferences and the one sent to the single-player leaderboard
		// both equal this round's total.
		assertEquals(score, Gdx.app.getPreferences(SpamInvaders.prefs).getInteger("highscore", 0));
		String leaderboard = device.activity.getString(R.string.leaderboard_single_player);
		assertEquals(score, Games.Leaderboards.getLeaderboardIntent(null, leaderboard).getLongExtra("score", 0));

		device.tap("Back to menu");
		assertTrue(device.screen() instanceof MenuScreen);
	}
}
