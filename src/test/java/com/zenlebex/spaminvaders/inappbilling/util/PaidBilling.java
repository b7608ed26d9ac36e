package com.zenlebex.spaminvaders.inappbilling.util;

import com.zenlebex.device.Device;

import java.util.Map;

/** Sets the billing stand-in to paid, or back to unpaid with the purchases it granted forgotten. */
public class PaidBilling {
	public static void setPaid(boolean paid) {
		IabHelper.paid = paid;
		((Map<?, ?>) Device.field(null, IabHelper.class, "granted")).clear();
	}
}
