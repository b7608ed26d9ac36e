package com.zenlebex.spaminvaders;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenlebex.external.PlayServices;
import com.zenlebex.screen.Screen;
import com.zenlebex.screen.ScreenManager;
import com.zenlebex.screen.StartScreen;

/**
 * The game: loads images, settings and sounds, then runs the current screen each frame.
 */
public class SpamInvaders implements ApplicationListener {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	// Preferences file name, also backed up by MyPrefsBackupAgent.
	public static final String prefs = "SpamInvaders.prefs";
	public static int coins;
	public static boolean soundOn;
	// Two players steer by keys, so they need a hardware keyboard.
	public static boolean multiplayer;
	public static PlayServices playServices;
	public static SpriteBatch batch;
	private static SoundManager soundManager;
	private static Music music;

	public SpamInvaders(PlayServices playServices) {
		SpamInvaders.playServices = playServices;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		TextureManager.load();
		Preferences preferences = Gdx.app.getPreferences(prefs);
		coins = preferences.getInteger("coins", 0);
		soundOn = preferences.getBoolean("sound", true);
		multiplayer = Gdx.input.isPeripheralAvailable(Input.Peripheral.HardwareKeyboard);
		soundManager = new SoundManager();
		music = Gdx.audio.newMusic(SoundManager.MUSIC);
		music.setLooping(true);
		if (soundOn) music.play();
		ScreenManager.setScreen(new StartScreen());
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// A switch asked for in the last frame takes effect here, before update.
		Screen screen = ScreenManager.getCurrentScreen();
		screen.update();
		screen.render(batch);
	}

	@Override
	public void resize(int width, int height) {
		ScreenManager.getCurrentScreen().resize(width, height);
	}

	@Override
	public void pause() {
		ScreenManager.getCurrentScreen().pause();
	}

	@Override
	public void resume() {
		ScreenManager.getCurrentScreen().resume();
	}

	@Override
	public void dispose() {
		ScreenManager.dispose();
		batch.dispose();
		soundManager.dispose();
		music.dispose();
	}

	/**
	 * Turns sound on or off, saves the setting and plays or pauses the music.
	 */
	public static void switchSound() {
		soundOn = !soundOn;
		Preferences preferences = Gdx.app.getPreferences(prefs);
		preferences.putBoolean("sound", soundOn);
		preferences.flush();
		if (soundOn) music.play();
		else music.pause();
	}

	public static void saveProgress() {
		Preferences preferences = Gdx.app.getPreferences(prefs);
		preferences.putInteger("coins", coins);
		preferences.flush();
	}
}
