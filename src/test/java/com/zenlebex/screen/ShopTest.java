/*
 * Drives the launched app through the workshop's unlock list with a set coin balance. It checks
 * which Buy buttons are offered, what each purchase saves to the preferences and how much it takes
 * from SpamInvaders.coins. Each test starts a fresh Device and taps through START, WORKSHOP and
 * UNLOCK MORE by their visible text. It then reads the screen back with show(), or finds and taps
 * buttons by label. The second test also seeds owned weapons before buying and reads back the
 * achievements that the last weapon unlocks.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.google.android.gms.games.Games;
import com.zenlebex.device.Device;
import com.zenlebex.spaminvaders.R;
import com.zenlebex.spaminvaders.SpamInvaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class ShopTest {
	@Test
	public void weaponsSellInOrderForTheirPrice() {
		Device device = Device.launch();
		SpamInvaders.coins = 6000;
		device.tap("START");
		device.tap("WORKSHOP");
		device.tap("UNLOCK MORE");
		// Splitting on the literal [Buy] gives one more piece than there are Buy buttons, so 3
		// means two buttons are shown.
		assertEquals(3, device.show().split("\\[Buy\\]").length); // FASTBLAST and TESLA; PLASMA waits for FASTBLAST
		device.tap("Buy");
		assertTrue(Gdx.app.getPreferences(SpamInvaders.prefs).getBoolean("FASTBLAST"));
		String shop = device.show();
		// 6000 coins minus the FASTBLAST price leave 5000, which the screen shows padded to six
		// digits as 005000.
		assertTrue(shop.contains("005000") && !shop.contains("006000"));
		assertTrue(shop.contains("OWNED x2")); // BLAST and FASTBLAST
		device.tap("BACK");
		device.tap("UNLOCK MORE");
		assertEquals(3, device.show().split("\\[Buy\\]").length); // PLASMA and TESLA cost exactly the 5000 coins left
		device.tap("Buy");
		assertTrue(Gdx.app.getPreferences(SpamInvaders.prefs).getBoolean("PLASMA"));
		// The balance must reach exactly 0 here, so the pay screen below can show that an unpaid
		// buy adds nothing.
		assertEquals(0, SpamInvaders.coins);

		device.tap("GET MORE COINS");
		String pay = device.show();
		for (String product : new String[] {"coins_5000", "coins_10000", "coins_50000", "no_ads"})
			assertTrue(pay.contains(product));
		// This lower-case buy is on the pay screen. With billing unpaid it must bring up a dialog
		// without the thank-you, and leave the balance at 0.
		device.tap("buy");
		assertTrue(device.show().contains("dialog:"));
		assertFalse(device.show().contains("Thank you"));
		assertEquals(0, SpamInvaders.coins);
	}

	@Test
	public void everyWeaponOwnedUnlocksPimpedAndShipsCostCoins() {
		Device device = Device.launch();
		Preferences prefs = Gdx.app.getPreferences(SpamInvaders.prefs);
		for (String weapon : new String[] {"FASTBLAST", "PLASMA", "PULSE", "TESLA", "FLAME", "DEATHRAY"})
			prefs.putBoolean(weapon, true);
		prefs.flush();
		((Set<?>) Device.field(null, Games.Achievements.class, "unlocked")).clear();
		SpamInvaders.coins = 30000;
		device.tap("START");
		device.tap("LEADERBOARD"); // signs in
		device.tap("WORKSHOP");
		device.tap("UNLOCK MORE");
		tapBuy(device); // ROCKET, the last weapon
		String[] unlocked = Games.Achievements.getAchievementsIntent(null).getStringArrayExtra("unlocked");
		assertTrue(Arrays.asList(unlocked).contains(device.activity.getString(R.string.achievement_super_pimped_)));
		tapBuy(device); // KARL
		assertTrue(prefs.getBoolean("KARL"));
		// 30000 minus the prices of ROCKET and KARL leaves 2000, so the two prices add up to
		// 28000.
		assertEquals(2000, SpamInvaders.coins);
	}

	/** Scrolls the first Buy button's line to it, as a player swipes, and taps it. */
	private static void tapBuy(Device device) {
		Actor buy = device.find("Buy");
		ScrollPane line = buy.firstAscendant(ScrollPane.class);
		Vector2 at = buy.localToAscendantCoordinates(line.getActor(), new Vector2());
		// Scrolls the pane until the button's box is in view, because find() prefers an actor
		// whose centre lies inside its scroll pane.
		line.scrollTo(at.x, at.y, buy.getWidth(), buy.getHeight(), true, true);
		// Moves the visual scroll straight to the target instead of animating, so the next frame
		// already draws the button in place.
		line.updateVisualScroll();
		device.frame();
		device.tap("Buy");
	}
}
