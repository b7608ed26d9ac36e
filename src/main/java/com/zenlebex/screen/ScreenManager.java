package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;

/**
 * Holds the current screen. A switch asked for during a frame waits for the next call of
 * getCurrentScreen, at the start of the next frame, so the old screen is never disposed while its
 * stage or entities are still in use.
 */
public class ScreenManager
{
	private static Screen currentScreen;
	private static Screen nextScreen;

	public static void setScreen(Screen screen)
	{
		nextScreen = screen;
	}

	/**
	 * Applies a waiting switch first: the old screen is disposed, then the new one is created and
	 * sized to the window. Disposing first matters because screens share statics (GameScreen's
	 * stage, the HUD, the entity pools).
	 */
	public static Screen getCurrentScreen()
	{
		if (nextScreen != null)
		{
			if (currentScreen != null) currentScreen.dispose();
			currentScreen = nextScreen;
			nextScreen = null;
			currentScreen.create();
			currentScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		return currentScreen;
	}

	/**
	 * Disposes the current screen and forgets it, so a later start of the game begins afresh.
	 */
	public static void dispose()
	{
		if (currentScreen != null) currentScreen.dispose();
		currentScreen = null;
		nextScreen = null;
	}
}
