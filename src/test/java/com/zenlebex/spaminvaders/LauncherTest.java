/*
 * Checks the launcher activity as started by Device: the banner laid out under the game view, one
 * ad load and one interstitial start logged, and no banner after a relaunch with no_ads saved. It
 * also checks the rate intent, the backup agent named in the manifest, and that the text command
 * runner Start prints the start screen with its buttons. Log counts come from Steps.logged.
 */
package com.zenlebex.spaminvaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zenlebex.device.Device;
import com.zenlebex.device.Start;
import com.zenlebex.screen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class LauncherTest {
	@Test
	public void launchLaysOutBannerUnderGameAndLoadsItUnlessNoAdsIsSaved() {
		Device device = Device.launch();
		View banner = device.activity.findViewById(R.id.adView);
		View game = ((AndroidGraphics) device.activity.getGraphics()).getView();
		assertTrue(banner.getHeight() > 0 && game.getHeight() > 0);
		// The banner's top meets the game view's bottom, so the banner sits directly below the
		// game.
		assertEquals(banner.getTop(), game.getBottom());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, Steps.logged("AdView", "loadAd"));
		assertEquals(1, Steps.logged("AppsZoom", "start"));
		assertTrue(device.screen() instanceof StartScreen);

		// The flag is flushed before the restart so the new launch reads it.
		Gdx.app.getPreferences(SpamInvaders.prefs).putBoolean("no_ads", true).flush();
		device = device.restart();
		assertEquals(View.GONE, device.activity.findViewById(R.id.adView).getVisibility());
		// The log spans both launches, so a count still at 1 means the second launch made no new
		// call.
		assertEquals(1, Steps.logged("AdView", "loadAd"));
		assertEquals(1, Steps.logged("AppsZoom", "start"));
		assertTrue(device.screen() instanceof StartScreen);
	}

	@Test
	public void rateGameStartsViewIntent() {
		Device device = Device.launch();
		device.activity.rateGame();
		assertEquals(Intent.ACTION_VIEW, shadowOf(device.activity).getNextStartedActivity().getAction());
	}

	@Test
	public void manifestNamesPrefsBackupAgent() throws PackageManager.NameNotFoundException {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		assertEquals(MyPrefsBackupAgent.class.getName(),
				packages.getApplicationInfo("com.zenlebex.spaminvaders", 0).backupAgentName);
	}

	@Test
	public void startCommandShowsStartScreenWithItsButtons() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The whole input is a single show command.
		System.setIn(new ByteArrayInputStream("show\n".getBytes()));
		// Autoflush, so everything printed is in the buffer when play returns.
		System.setOut(new PrintStream(printed, true));
		try {
			new Start().play();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String shown = printed.toString();
		assertTrue(shown, shown.contains("screen: StartScreen"));
		assertTrue(shown, shown.contains("[START]") && shown.contains("[CREDITS]"));
	}
}
