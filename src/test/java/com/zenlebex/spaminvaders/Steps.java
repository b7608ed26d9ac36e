package com.zenlebex.spaminvaders;

import com.badlogic.gdx.utils.Array;
import com.zenlebex.device.Device;

import org.robolectric.shadows.ShadowLog;

/** Steps shared by the Android-side tests. */
class Steps {
	/** Every player out of play, as the round sees it when the last life is lost, then the revive declined. */
	static void loseRound(Device device) {
		((Array<?>) Device.field(Device.field(device.screen(), "entityManager"), "players")).clear();
		device.frames(2);
		device.tap(device.find("No") != null ? "No" : "Ok");
	}

	static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> message.equals(log.msg)).count();
	}
}
