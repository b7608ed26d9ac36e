/*
 * Opens the pay screen from a fresh launch with billing set paid or unpaid through PaidBilling. It
 * checks each product's buy button, the coins and flags saved, the thank-you or refusal message,
 * and the banner. Billing state is static, so @After sets it back to unpaid after every test. Buy
 * buttons are found beside the label that shows their SKU.
 */
package com.zenlebex.spaminvaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zenlebex.device.Device;
import com.zenlebex.screen.MenuScreen;
import com.zenlebex.spaminvaders.inappbilling.util.PaidBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class PurchaseTest {
	@After
	public void unpaid() {
		// This also forgets the granted purchases, so no paid grant carries into the next test.
		PaidBilling.setPaid(false);
	}

	@Test
	public void payScreenListsProductsAndShowsRefusalWhileUnpaid() {
		Device device = openPayScreen();
		for (String sku : new String[] {"coins_5000", "coins_10000", "coins_50000"})
			buyButton(device, sku);
		Vector2 buy = buyButton(device, "no_ads");
		device.tap(buy.x, buy.y);
		assertNotNull(device.find("Purchase not paid"));
		// The refused purchase must save no coins and leave the banner shown.
		assertEquals(0, Gdx.app.getPreferences(SpamInvaders.prefs).getInteger("coins", 0));
		assertEquals(View.VISIBLE, device.activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void paidCoinPackAddsSavedCoinsAndThanks() {
		PaidBilling.setPaid(true);
		Device device = openPayScreen();
		Vector2 buy = buyButton(device, "coins_5000");
		device.tap(buy.x, buy.y);
		assertEquals(5000, Gdx.app.getPreferences(SpamInvaders.prefs).getInteger("coins", 0));
		assertNotNull(device.find("Thank you for your purchase!"));
	}

	@Test
	public void paidNoAdsAddsCoinsAndStopsAdsForGood() {
		PaidBilling.setPaid(true);
		Device device = openPayScreen();
		View banner = device.activity.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		Vector2 buy = buyButton(device, "no_ads");
		device.tap(buy.x, buy.y);
		Preferences preferences = Gdx.app.getPreferences(SpamInvaders.prefs);
		// Buying no_ads also grants 50000 coins.
		assertEquals(50000, preferences.getInteger("coins", 0));
		assertTrue(preferences.getBoolean("no_ads", false));
		assertNotNull(device.find("Thank you for your purchase!"));
		assertEquals(View.GONE, banner.getVisibility());

		device.tap("Ok");
		// Three BACK keys step back from the pay screen to the menu.
		for (int i = 0; i < 3; i++) device.key("BACK", 0);
		assertTrue(device.screen() instanceof MenuScreen);
		device.tap("PLAY");
		Steps.loseRound(device);
		device.tap("Back to menu");
		assertTrue(device.screen() instanceof MenuScreen);
		assertEquals(View.GONE, banner.getVisibility());
		// The round ends with no interstitial request while no_ads is saved.
		assertEquals(0, Steps.logged("AppsZoom", "showAd"));
	}

	private static Device openPayScreen() {
		Device device = Device.launch();
		for (String button : new String[] {"START", "WORKSHOP", "UNLOCK MORE", "GET MORE COINS"})
			device.tap(button);
		return device;
	}

	/** The centre of the buy button on the product's row. */
	private static Vector2 buyButton(Device device, String sku) {
		// The button is the second child of the group that holds the SKU label; the cast fails on
		// any other layout.
		TextButton button = (TextButton) device.find(sku).getParent().getChildren().get(1);
		assertEquals("buy", button.getText().toString());
		return device.center(button);
	}
}
