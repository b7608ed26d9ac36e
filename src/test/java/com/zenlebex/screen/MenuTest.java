/*
 * Walks the menus of the launched app, checking that each button opens its screen or a Play Games
 * action. Without a keyboard there is no two-player round, and BACK closes the app. loaded()
 * counts live meshes and ui/ textures through libGDX's static per-application registries. Equal
 * counts before and after a trip through screens show that each screen released what it made.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.device.Device;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.SpamInvaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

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
		// BACK and ESCAPE both pause a round, and its BACK TO MENU button returns to the menu.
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

		// The first LEADERBOARD tap only signs in; the second starts the leaderboard activity,
		// read from Robolectric's queue of started activities.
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
		// The nokeys qualifier replaces the class's qwerty one for this test only.
		Device device = Device.launch();
		device.tap("START");
		assertNull(device.find("TWO PLAYERS"));
		device.key("BACK", 0);
		assertTrue(device.isClosed());
	}

	@Test
	public void leavingAScreenReleasesTheSkinsAndBatchesItMade() {
		Device device = Device.launch();
		// Counts taken on the title screen and in the menu; each trip away must bring them back to
		// the same number.
		int atStart = loaded();
		device.tap("CREDITS");
		device.tap("BACK");
		assertEquals(atStart, loaded());
		device.tap("START");
		int inMenu = loaded();
		for(String button : new String[] {"WORKSHOP", "UNLOCK MORE", "GET MORE COINS", "BACK", "BACK", "BACK"}) device.tap(button);
		assertEquals(inMenu, loaded());
		device.tap("PLAY");
		// A round played through to the score screen and back must also leave no extra meshes or
		// ui textures.
		GamePlayTest.loseAllLives(device, (Player) players(device).first());
		device.tap("Ok");
		assertTrue(device.screen() instanceof ScoreScreen);
		device.tap("Back to menu");
		assertEquals(inMenu, loaded());
	}

	/** Meshes (one for each batch and shape renderer) and textures from ui/ (skins, atlases, fonts) alive now. */
	@SuppressWarnings("unchecked")
	private static int loaded() {
		// Mesh keeps its meshes per Application in a static map; Gdx.app's entry is this app's
		// list.
		int count = ((Map<Application, Array<?>>) Device.field(null, Mesh.class, "meshes")).get(Gdx.app).size;
		// Only managed textures loaded from files under ui/ are counted, so textures from other
		// folders don't enter the comparison.
		for(Texture texture : ((Map<Application, Array<Texture>>) Device.field(null, Texture.class, "managedTextures")).get(Gdx.app))
			if(texture.getTextureData() instanceof FileTextureData && ((FileTextureData) texture.getTextureData()).getFileHandle().path().startsWith("ui/")) count++;
		return count;
	}

	/**
	 * Reads the players of the screen's entityManager, so the current screen must be a game
	 * screen.
	 */
	private static Array<?> players(Device device) {
		return (Array<?>) Device.field(Device.field(device.screen(), "entityManager"), "players");
	}
}
