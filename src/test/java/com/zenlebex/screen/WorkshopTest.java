/*
 * Walks the workshop's choice rows with their right arrows and buys FASTBLAST. It then picks a
 * ship and weapon for each player and checks that the next two-player round builds those ships and
 * weapons. Which player the rows apply to is switched with the Player 2 button.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.zenlebex.device.Device;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.ship.DragonShip;
import com.zenlebex.spaminvaders.ship.Ship;
import com.zenlebex.spaminvaders.ship.Ship1;
import com.zenlebex.spaminvaders.weapon.FastBlaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class WorkshopTest {
	@Test
	public void arrowsStepThroughOwnedItemsAndTheNextGameUsesTheChoice() {
		Device device = Device.launch();
		device.tap("START");
		device.tap("WORKSHOP");
		// With only BLAST owned, one step right comes back to BLAST.
		tapRightOf(device, "BLAST_TEXTURE");
		assertNotNull(device.find("BLAST_TEXTURE"));
		tapRightOf(device, "BOMB_TEXTURE");
		assertNotNull(device.find("BOMB_TEXTURE"));
		tapRightOf(device, "SHIP1_NORMAL");
		// Ships step between SHIP1_NORMAL and DRAGON_1, so two steps bring SHIP1_NORMAL back.
		tapRightOf(device, "DRAGON_1");
		assertNotNull(device.find("SHIP1_NORMAL"));
		// This leaves DRAGON_1 chosen for player 1.
		tapRightOf(device, "SHIP1_NORMAL");

		SpamInvaders.coins = 1500;
		device.tap("UNLOCK MORE");
		// The first Buy in the list is FASTBLAST.
		device.tap("Buy"); // FASTBLAST
		device.tap("BACK");
		// The ship choice survives the trip to the shop and back.
		assertNotNull(device.find("DRAGON_1"));
		tapRightOf(device, "BLAST_TEXTURE");
		tapRightOf(device, "FASTBLAST_TEXTURE");
		// With two weapons owned the row goes BLAST, FASTBLAST, BLAST, then FASTBLAST, so three
		// steps end on FASTBLAST.
		tapRightOf(device, "BLAST_TEXTURE");
		assertNotNull(device.find("FASTBLAST_TEXTURE"));

		// Player 2's row still shows the default ship.
		device.tap("Player 2");
		assertNotNull(device.find("SHIP1_NORMAL"));
		tapRightOf(device, "BLAST_TEXTURE");
		device.tap("BACK");
		device.tap("TWO PLAYERS");
		// players is the round's Array of players, in HUD order.
		Array<?> players = (Array<?>) Device.field(Device.field(device.screen(), "entityManager"), "players");
		Ship ship1 = (Ship) Device.field(players.get(0), "ship"), ship2 = (Ship) Device.field(players.get(1), "ship");
		assertTrue(ship1 instanceof DragonShip && ship1.getShipWeapon() instanceof FastBlaster);
		assertTrue(ship2 instanceof Ship1 && ship2.getShipWeapon() instanceof FastBlaster);
	}

	/** Taps the right arrow of the workshop row that shows this image; it mirrors the left one. */
	private static void tapRightOf(Device device, String image) {
		// Mirrors the LEFT arrow's x across the 480-pixel width, at the row's height; a LEFT arrow
		// centred at x 40 gives a tap at x 440.
		device.tap(Device.WIDTH - device.center(device.find("LEFT")).x, device.center(device.find(image)).y);
	}
}
