/*
 * Changes each kind of saved progress through the app, then restarts it and checks that each value
 * came back. The changes are coins through a purchase, sound, the chosen ship and primary weapon,
 * the slider and the high score. Only the high score is written straight to preferences; the rest
 * go through taps on the menu screens.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.zenlebex.device.Device;
import com.zenlebex.spaminvaders.SpamInvaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class ProgressTest {
	@Test
	public void progressSurvivesARestart() {
		Device device = Device.launch();
		SpamInvaders.coins = 1500;
		device.tap("SOUND_ON");
		device.tap("START");
		device.tap("WORKSHOP");
		device.tap("UNLOCK MORE");
		device.tap("Buy"); // FASTBLAST
		device.tap("BACK");
		// One step right on each row turns the ship to DRAGON_1 and the primary weapon to
		// FASTBLAST.
		tapRightOf(device, "SHIP1_NORMAL");
		tapRightOf(device, "BLAST_TEXTURE");
		device.tap("BACK");
		device.tap("OPTIONS");
		Vector2 slider = device.center((Slider) Device.field(device.screen(), "slider"));
		device.tap(slider.x + 95, slider.y);
		device.tap("BACK");
		Gdx.app.getPreferences(SpamInvaders.prefs).putInteger("highscore", 1234).flush(); // as the score screen saves it

		device = device.restart();
		// 1500 less the purchase leaves 500, so FASTBLAST cost 1000.
		assertEquals(500, SpamInvaders.coins);
		assertFalse(SpamInvaders.soundOn);
		assertTrue(device.show().contains("[SOUND_OFF]"));
		device.tap("START");
		device.tap("OPTIONS");
		assertTrue(device.show().contains("slider 0.5"));
		device.tap("BACK");
		device.tap("WORKSHOP");
		String workshop = device.show();
		assertTrue(workshop.contains("<DRAGON_1>") && workshop.contains("<FASTBLAST_TEXTURE>"));
		device.tap("UNLOCK MORE");
		String shop = device.show();
		assertTrue(shop.contains("COINS\n  000500") && shop.contains("OWNED x2")); // BLAST and FASTBLAST
		assertEquals(1234, Gdx.app.getPreferences(SpamInvaders.prefs).getInteger("highscore"));
	}

	/** Taps the right arrow of the workshop row that shows this image; it mirrors the left one. */
	private static void tapRightOf(Device device, String image) {
		// The right arrow's x is the screen width less the left arrow's x, at the y of the row's
		// image.
		device.tap(Device.WIDTH - device.center(device.find("LEFT")).x, device.center(device.find(image)).y);
	}
}
