/*
 * Starts a two-player round and reads the players from the screen's entityManager by reflection.
 * It checks the HUD rows, where the ships start, that each set of movement keys moves only its own
 * ship, that left shift spends ammo, and that a restart keeps two players. Keys are held for a set
 * time of game time, and positions are compared before and after.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.device.Device;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A two-player round on a phone with a hardware keyboard, through the launched app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class TwoPlayerTest {
	private static Player[] players(Device device) {
		// allPlayers is a plain array, so its length is the number of ships in the round.
		return (Player[]) Device.field(Device.field(device.screen(), "entityManager"), "allPlayers");
	}

	@Test
	public void eachShipHasItsOwnKeysAndHudRowAndRestartKeepsTwoPlayers() {
		Device device = Device.launch();
		device.tap("START");
		device.tap("TWO PLAYERS");
		Player[] players = players(device);
		assertEquals(2, players.length);
		String shown = device.show();
		assertTrue(shown, shown.contains("player 1: lives 3, ammo 3") && shown.contains("player 2: lives 3, ammo 3"));
		// Both ships start on one row with a gap between them, players[0] on the left.
		assertTrue(players[0].getBounds().y == players[1].getBounds().y && players[0].getBounds().x + players[0].getBounds().width < players[1].getBounds().x);

		// Each key moves its own ship that way and leaves the other where it is.
		String[] keys = {"A", "W", "D", "S", "LEFT", "UP", "RIGHT", "DOWN"};
		Vector2[] ways = {new Vector2(-1, 0), new Vector2(0, 1), new Vector2(1, 0), new Vector2(0, -1)};
		for (int i = 0; i < keys.length; i++) {
			// The first four keys (A, W, D, S) move players[1] and the arrow keys move players[0].
			Player moving = players[i < 4 ? 1 : 0], still = players[i < 4 ? 0 : 1];
			Vector2 before = moving.getBounds().getCenter(new Vector2()), stillBefore = still.getBounds().getCenter(new Vector2());
			// 0.25 s of holding is 15 frames.
			device.key(keys[i], 0.25f);
			Vector2 moved = moving.getBounds().getCenter(new Vector2()).sub(before);
			// The dot product with the unit direction is the distance gone that way, which must
			// exceed 50 pixels. The cross product is the sideways drift, which must stay under 1.
			assertTrue(keys[i] + " moved " + moved, moved.dot(ways[i % 4]) > 50 && Math.abs(moved.crs(ways[i % 4])) < 1);
			assertEquals(keys[i], stillBefore, still.getBounds().getCenter(new Vector2()));
		}

		// Left shift must drop player 2's secondary ammo from 3 to 2; lives match any single
		// digit.
		device.key("SHIFT_LEFT", 0);
		shown = device.show();
		assertTrue(shown, shown.matches("(?s).*player 1: lives \\d, ammo 3,.*player 2: lives \\d, ammo 2,.*"));

		// loseAllLives is handed the reflected players array.
		GamePlayTest.loseAllLives(device, players);
		device.tap("Ok");
		device.tap("Restart");
		assertTrue(device.screen() instanceof GameScreen);
		assertEquals(2, players(device).length);
		// numberOfPlayers is static, so it shows the mode that the restart kept.
		assertEquals(2, EntityManager.numberOfPlayers);
		device.close();
	}
}
