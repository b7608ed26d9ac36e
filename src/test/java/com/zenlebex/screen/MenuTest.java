package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.utils.Array;
import com.zenlebex.device.Device;
import com.zenlebex.spaminvaders.SpamInvaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class MenuTest {
	@Test
	public void everyButtonReachesItsScreenOrPlayGames() {
		Device device = Device.launch();
		device.tap("START");
		assertTrue(device.screen() instanceof MenuScreen);
		device.tap("PLAY");
		assertEquals(1, players(device).size);
		device.key("BACK", 0);
		device.tap("BACK TO MENU");
		device.tap("TWO PLAYERS");
		assertEquals(2, players(device).size);
		device.key("ESCAPE", 0);
		device.tap("BACK TO MENU");
		device.tap("HOW TO PLAY");
		assertTrue(device.screen() instanceof HowToScreen);
		device.tap("BACK");
		device.tap("WORKSHOP");
		assertTrue(device.screen() instanceof WorkshopScreen);
		device.key("BACK", 0);
		device.tap("OPTIONS");
		assertTrue(device.screen() instanceof OptionScreen);
		device.key("BACK", 0);
		assertTrue(device.screen() instanceof MenuScreen);

		assertFalse(SpamInvaders.playServices.isSignedIn());
		device.tap("LEADERBOARD");
		assertTrue(SpamInvaders.playServices.isSignedIn());
		device.tap("LEADERBOARD");
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shadowOf(device.activity).getNextStartedActivity().getAction());
		device.tap("ACHIEVEMENTS");
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(device.activity).getNextStartedActivity().getAction());
		device.tap("EXIT");
		assertTrue(device.isClosed());
	}

	@Test
	@Config(qualifiers = "nokeys")
	public void withoutKeyboardNoTwoPlayersAndBackEndsTheApp() {
		Device device = Device.launch();
		device.tap("START");
		assertNull(device.find("TWO PLAYERS"));
		device.key("BACK", 0);
		assertTrue(device.isClosed());
	}

	private static Array<?> players(Device device) {
		return (Array<?>) Device.field(Device.field(device.screen(), "entityManager"), "players");
	}
}
