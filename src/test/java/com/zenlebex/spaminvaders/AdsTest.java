/*
 * Checks that the ad banner is hidden during a round and shown again in the menus, and that each
 * score screen asks for one interstitial. The requests are counted through the AppsZoom log lines
 * that Steps.logged reads.
 */
package com.zenlebex.spaminvaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenlebex.device.Device;
import com.zenlebex.screen.ScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class AdsTest {
	@Test
	public void bannerHidesDuringGameAndReturnsInMenus() {
		Device device = Device.launch();
		View banner = device.activity.findViewById(R.id.adView);
		device.tap("START");
		device.tap("PLAY");
		assertEquals(View.GONE, banner.getVisibility());
		// ESCAPE during the round brings up the BACK TO MENU button tapped next.
		device.key("ESCAPE", 0);
		device.tap("BACK TO MENU");
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void eachScoreScreenAsksForAnInterstitial() {
		Device device = Device.launch();
		device.tap("START");
		device.tap("PLAY");
		Steps.loseRound(device);
		assertTrue(device.screen() instanceof ScoreScreen);
		// The log count adds up over the test, so after the second round it is 2.
		assertEquals(1, Steps.logged("AppsZoom", "showAd"));
		device.tap("Restart");
		Steps.loseRound(device);
		assertTrue(device.screen() instanceof ScoreScreen);
		assertEquals(2, Steps.logged("AppsZoom", "showAd"));
	}
}
