/*
 * Checks that the sound switch on the start screen, the screen after START and the round after
 * PLAY changes three things together: SpamInvaders.soundOn, whether the music plays, and which
 * switch image is shown. assertSound waits for the switch's pressed look to end before reading all
 * three.
 */
package com.zenlebex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.zenlebex.device.Device;
import com.zenlebex.spaminvaders.SpamInvaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class SoundTest {
	@Test
	public void switchOnEachScreenTurnsTheMusicOffAndOn() throws InterruptedException {
		Device device = Device.launch();
		assertSound(device, true);
		// The switch shows SOUND_ON while sound is on, so tapping it turns the sound off.
		device.tap("SOUND_ON");
		assertSound(device, false);
		device.tap("START");
		assertSound(device, false);
		device.tap("SOUND_OFF");
		assertSound(device, true);
		device.tap("PLAY");
		device.tap("SOUND_ON");
		assertSound(device, false);
		device.tap("SOUND_OFF");
		assertSound(device, true);
	}

	/** The switch shows its pressed look for 0.1 s of real time after a tap. */
	private static void assertSound(Device device, boolean on) throws InterruptedException {
		// 150 ms outlasts the 0.1 s pressed look, and the next frame redraws the switch in its
		// settled image.
		Thread.sleep(150);
		device.frame();
		assertEquals(on, SpamInvaders.soundOn);
		assertEquals(on, ((Music) Device.field(null, SpamInvaders.class, "music")).isPlaying());
		assertTrue(device.show().contains(on ? "[SOUND_ON]" : "[SOUND_OFF]"));
	}
}
