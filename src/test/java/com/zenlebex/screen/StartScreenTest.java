/*
 * Checks that the credits screen returns to the start screen both by its BACK button and by the
 * BACK key, and that the BACK key on the start screen ends the app.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertTrue;

import com.zenlebex.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class StartScreenTest {
	@Test
	public void creditsGoBackAndBackEndsTheApp() {
		Device device = Device.launch();
		device.tap("CREDITS");
		assertTrue(device.screen() instanceof CreditsScreen);
		device.tap("BACK");
		assertTrue(device.screen() instanceof StartScreen);
		device.tap("CREDITS");
		device.key("BACK", 0);
		assertTrue(device.screen() instanceof StartScreen);
		device.key("BACK", 0);
		// Device.frame closes the device once the activity is finishing, so isClosed tells whether
		// the app ended.
		assertTrue(device.isClosed());
	}
}
