/*
 * Shows the end-of-game results: the total score from Hud and the current coin count, each padded
 * to six digits, with buttons to restart or to return to the menu. While the screen is being built
 * it also compares the score with the stored high score, saves and submits it when it is beaten,
 * and asks play services for an interstitial ad. The player count passed in is kept only so that a
 * restart begins a GameScreen with the same count.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class ScoreScreen extends Screen
{
	Stage stage;
	Table table;
	/**
	 * Player count carried into the restarted GameScreen.
	 */
	private int numberOfPlayer;
	private Preferences prefs;
	private TextureAtlas atlas;
	private Skin skin;

	public ScoreScreen(int numberOfPlayer)
	{
		this.numberOfPlayer = numberOfPlayer;
	}

	@Override
	public void create()
	{
		stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
		// initialize a new stage
		Gdx.input.setInputProcessor(stage);

		table = new Table();
		table.setFillParent(true);
		stage.addActor(table);

		atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
		skin.addRegions(atlas);
		Label score = new Label("YOU GOT SPAMMED!", skin);
		table.add(score).pad(30);

		table.row();
		Table scoreTable = new Table();
		scoreTable.add(new Label("SCORE", skin)).pad(30);
		// %06d pads with zeros, so a score of 1234 shows as 001234.
		scoreTable.add(new Label(String.format("%06d", Hud.totalScore()), skin)).pad(30);
		table.add(scoreTable);

		table.row();
		Table coinTable = new Table();
		coinTable.add(new Label("COINS", skin)).pad(30);
		coinTable.add(new Label(String.format("%06d", SpamInvaders.coins), skin)).pad(30);
		table.add(coinTable);

		table.row();
		final TextButton start = new TextButton("Restart", skin);
		table.add(start).pad(10);
		start.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The reset happens only on restart; going back to the menu leaves the total as it
				// is.
				Hud.resetTotalScore();
				ScreenManager.setScreen(new GameScreen(numberOfPlayer));
			}
		});
		table.row();
		final TextButton back = new TextButton("Back to menu", skin);
		table.add(back).pad(10);
		back.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				ScreenManager.setScreen(new MenuScreen());
			}
		});
		prefs = Gdx.app.getPreferences(SpamInvaders.prefs);
		// Defaults to 0, so any positive first score becomes the high score.
		int oldHighScore = prefs.getInteger("highscore", 0);
		// Only a strictly greater score counts: a stored 500 and a total of 500 leave the stored
		// value and the submission untouched.
		if (oldHighScore < Hud.totalScore())
		{
			prefs.putInteger("highscore", Hud.totalScore());
			prefs.flush();
			SpamInvaders.playServices.submitScore(Hud.totalScore());
			Gdx.app.log("HIGH SCORE", "" + Hud.totalScore());
		}
		// Requested on every creation of this screen, whether or not a new high score was set.
		SpamInvaders.playServices.showIntersticialAd();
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
		stage.dispose();
		skin.dispose();
		atlas.dispose();
	}

	@Override
	public void resize(int width, int height)
	{
		stage.getViewport().update(width, height, true);
	}

	public boolean showBackground()
	{
		return false;
	}
}
