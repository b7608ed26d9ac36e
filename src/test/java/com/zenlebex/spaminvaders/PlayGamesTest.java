/*
 * Checks that the LEADERBOARD and ACHIEVEMENTS buttons sign in on the first tap and open their
 * Play Games screen on the second. It also checks that achievements and a new high score are
 * recorded only once signed in. Games.Achievements and Games.Leaderboards keep what they receive
 * in static collections. The second test clears these first and reads them back through the
 * intents they return.
 */
package com.zenlebex.spaminvaders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.Games;
import com.zenlebex.device.Device;
import com.zenlebex.external.PlayServices.AchievementType;
import com.zenlebex.screen.Hud;
import com.zenlebex.screen.ScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collection;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class PlayGamesTest {
	@Test
	public void leaderboardAndAchievementsSignInFirstThenShow() {
		Device device = Device.launch();
		ShadowActivity activity = shadowOf(device.activity);
		device.tap("START");
		String[][] buttons = {{"LEADERBOARD", "com.google.android.gms.games.SHOW_LEADERBOARD"},
				{"ACHIEVEMENTS", "com.google.android.gms.games.SHOW_ACHIEVEMENTS"}};
		for (String[] button : buttons) {
			// Signing out before each button gives both buttons the same start; the frame lets the
			// sign-out take effect.
			device.activity.signOut();
			device.frame();
			assertFalse(device.activity.isSignedIn());
			device.tap(button[0]);
			assertTrue(device.activity.isSignedIn());
			// The first tap only signs in and starts no activity.
			assertNull(activity.getNextStartedActivity());
			device.tap(button[0]);
			assertEquals(button[1], activity.getNextStartedActivity().getAction());
		}
	}

	@Test
	public void achievementAndNewHighScoreReachPlayGamesOnceSignedIn() {
		((Collection<?>) Device.field(null, Games.Achievements.class, "unlocked")).clear();
		((Map<?, ?>) Device.field(null, Games.Leaderboards.class, "best")).clear();
		Device device = Device.launch();
		// The first unlock, made while signed out, only signs in and records nothing, so the list
		// stays empty; the second unlock is recorded.
		device.activity.unlockAchievement(AchievementType.KILL10);
		device.frame();
		assertTrue(device.activity.isSignedIn());
		assertArrayEquals(new String[0], unlocked());
		device.activity.unlockAchievement(AchievementType.KILL10);
		assertArrayEquals(new String[] {"its_just_the_beginning"}, unlocked());

		device.tap("START");
		device.tap("PLAY");
		// Waits up to 60 seconds of game time for any score, so the saved high score ends up above
		// 0.
		for (int i = 0; i < 60 && Hud.totalScore() == 0; i++) device.waitSeconds(1);
		Steps.loseRound(device);
		assertTrue(device.screen() instanceof ScoreScreen);
		int highScore = Gdx.app.getPreferences(SpamInvaders.prefs).getInteger("highscore", 0);
		assertTrue(highScore > 0);
		// The score extra holds the best submitted score, which must equal the saved high score.
		Intent leaderboard = Games.Leaderboards.getLeaderboardIntent(null, "single_player");
		assertEquals(highScore, leaderboard.getLongExtra("score", 0));
	}

	private static String[] unlocked() {
		return Games.Achievements.getAchievementsIntent(null).getStringArrayExtra("unlocked");
	}
}
