/*
 * Builds the options menu on a scene2d stage: a sensitivity slider loaded from preferences, a test
 * image button that switches look on a double click, and a back button to the menu. The slider
 * value has two uses, since it also sets the double-click window in seconds. Nothing is saved
 * while the screen runs; dispose writes the slider value to preferences and to Player.sensitivity,
 * so a new setting takes effect only once the screen is disposed.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class OptionScreen extends Screen
{
	Stage stage;
	Table table;
	/**
	 * Slider bounds and step: values run from 0.1 to 0.5 in 0.05 steps, which gives nine
	 * positions.
	 */
	private static float sensitivityMin = .1f;
	private static float sensitivityMax = .5f;
	private static float step = .05f;
	private Slider slider;
	/**
	 * Time of the previous click on the test button in milliseconds; create seeds it, so the first
	 * click is measured against when the screen was built.
	 */
	private long lastClick;
	/**
	 * The checked state the test button is forced to after each click; it flips only on a click
	 * that counts as a double click.
	 */
	private boolean checked;

	@Override
	public void create()
	{
		stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
		// initialize a new stage
		Gdx.input.setInputProcessor(stage);

		table = new Table();
		table.setFillParent(true);
		stage.addActor(table);

		table.add(new Label("OPTIONS", TextureManager.skin)).pad(30);
		table.row();

		Label temp = new Label("Sensitivity", TextureManager.skin);
		table.add(temp).pad(10);
		table.row();
		temp = new Label("Double click to change the button between black and white", TextureManager.skin);
		temp.setWrap(true);
		table.add(temp).pad(10).center().width(SpamInvaders.WIDTH - 20);
		table.row();
		slider = new Slider(sensitivityMin, sensitivityMax, step, false, TextureManager.skin);
		Preferences pre = Gdx.app.getPreferences(SpamInvaders.prefs);
		// Falls back to 0.3 when no sensitivity has been stored yet.
		slider.setValue(pre.getFloat("sensitivity", .3f));
		table.add(slider).pad(30).width(200);
		table.row();
		lastClick = System.currentTimeMillis();
		checked = false;
		// Images follow ImageButton's order of up, down and checked, so the checked state shows
		// the black texture and the unchecked state the white one.
		final ImageButton testbutton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.TESTWHITE)), new TextureRegionDrawable(new TextureRegion(TextureManager.TESTRED)), new TextureRegionDrawable(new TextureRegion(TextureManager.TESTBLACK)));
		testbutton.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				// A click within slider value times 1000 ms of the last one counts as a double
				// click; with the default 0.3 that means under 300 ms.
				if (System.currentTimeMillis() - lastClick < slider.getValue() * 1000)
				{
					checked = !checked;
				}
				// Setting the state from the field on every click overrides the toggle the button
				// applies on its own, so a single click leaves the look unchanged.
				testbutton.setChecked(checked);
				lastClick = System.currentTimeMillis();
			}
		});
		table.add(testbutton).pad(5);
		table.row();

		final TextButton back = new TextButton("BACK", TextureManager.skin);
		table.add(back).pad(30);
		back.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				ScreenManager.setScreen(new MenuScreen());
			}
		});
		// Catching the back key stops the system from acting on it, so update can send it to the
		// menu.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void update()
	{
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) ScreenManager.setScreen(new MenuScreen());
	}

	@Override
	public void render(SpriteBatch sb)
	{
		stage.act(Gdx.graphics.getDeltaTime());
		stage.getBatch().begin();
		// Drawn with the stage's own batch and viewport before stage.draw, so the background fills
		// the stage area behind the widgets.
		stage.getBatch().draw(TextureManager.BACKGROUND, 0, 0, stage.getWidth(), stage.getHeight());
		stage.getBatch().end();
		stage.draw();
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		// The value is saved only when dispose runs; flush writes it to storage before the stage
		// is released.
		Preferences pre = Gdx.app.getPreferences(SpamInvaders.prefs);
		pre.putFloat("sensitivity", slider.getValue());
		pre.flush();
		Player.sensitivity = slider.getValue();
		stage.dispose();
	}

	@Override
	public void resize(int width, int height)
	{
		stage.getViewport().update(width, height, true);
	}

}
