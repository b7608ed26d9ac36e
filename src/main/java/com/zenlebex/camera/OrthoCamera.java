package com.zenlebex.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.spaminvaders.SpamInvaders;

/**
 * Game camera: keeps the WIDTH by HEIGHT world fitted to the window, letterboxed like the HUD.
 */
public class OrthoCamera extends OrthographicCamera
{
	private FitViewport viewport;

	public OrthoCamera()
	{
		viewport = new FitViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT, this);
	}

	/**
	 * Refits the world to the current window size and recentres the camera.
	 */
	public void resize()
	{
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	/**
	 * Screen coordinates (origin top left) to world coordinates. The vector comes from
	 * EntityManager.vector2Pool; the caller frees it.
	 */
	public Vector2 unprojectCoordinates(float x, float y)
	{
		Vector2 result = EntityManager.vector2Pool.obtain();
		result.set(x, y);
		viewport.unproject(result);
		return result;
	}
}
