/*
 * Sets the options slider to 0.5 and checks that the value is saved, applied to Player.sensitivity
 * and shown again on return. The test button then shows that two taps within the window switch
 * TESTWHITE to TESTBLACK, while a tap after 600 ms of real time leaves the look as it is.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.zenlebex.device.Device;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.SpamInvaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class OptionsTest {
	@Test
	public void sliderIsSavedAndSetsTheDoubleClickWindow() throws InterruptedException {
		Device device = Device.launch();
		device.tap("START");
		device.tap("OPTIONS");
		Vector2 slider = device.center((Slider) Device.field(device.screen(), "slider"));
		// Tapping 95 units right of the slider's center sets it to 0.5.
		device.tap(slider.x + 95, slider.y);
		device.tap("BACK");
		assertEquals(0.5f, Gdx.app.getPreferences(SpamInvaders.prefs).getFloat("sensitivity", 0), 0.001f);
		assertEquals(0.5f, Player.sensitivity, 0.001f);

		device.tap("OPTIONS");
		assertTrue(device.show().contains("slider 0.5"));
		// Real sleeps, since the window runs in wall-clock time, not frames; 600 ms is longer than
		// 0.5 s, so the next tap stands alone.
		Thread.sleep(600);
		device.tap("TESTWHITE");
		assertLook(device, "TESTWHITE");
		device.tap("TESTWHITE");
		assertLook(device, "TESTBLACK");
		Thread.sleep(600);
		device.tap("TESTBLACK");
		assertLook(device, "TESTBLACK");
	}

	/** The button shows its pressed look for 0.1 s of real time after a tap. */
	private static void assertLook(Device device, String look) throws InterruptedException {
		// 150 ms outlasts the 0.1 s pressed look, and one frame redraws the button before the
		// screen is read.
		Thread.sleep(150);
		device.frame();
		assertTrue(device.show().contains("[" + look + "]"));
	}
}
