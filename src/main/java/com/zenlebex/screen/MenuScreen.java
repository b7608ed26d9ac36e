/*
 * Shows the main menu: a centred column on an ExtendViewport stage, with a sound toggle and
 * buttons that open the game, how-to, workshop and options screens, open the platform's
 * leaderboard and achievements views, or exit. The two-player button is added only if
 * SpamInvaders.multiplayer is set when create runs. render stretches the background texture over
 * the stage before drawing the widgets, and Back closes the app.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class MenuScreen extends Screen {
	private Stage stage;
	private Table table;

	@Override
	public void create() {
		// ExtendViewport keeps at least WIDTH by HEIGHT and extends one axis to fill the screen,
		// so the stage's size can exceed those values.
		stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
		Gdx.input.setInputProcessor(stage);

		table = new Table();
		table.setFillParent(true);
		table.center();
		stage.addActor(table);

		//sound button
		TextureRegionDrawable trd = new TextureRegionDrawable(TextureManager.SOUND_ON);
		// The checked image is SOUND_OFF, so checked is kept opposite to soundOn at creation and
		// after each click.
		final ImageButton soundSwitch = new ImageButton(trd, trd, new TextureRegionDrawable(TextureManager.SOUND_OFF));
		soundSwitch.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				SpamInvaders.switchSound();
				if(SpamInvaders.soundOn)
					soundSwitch.setChecked(false);
				else
					soundSwitch.setChecked(true);
			}
		});
		if(SpamInvaders.soundOn)
			soundSwitch.setChecked(false);
		else
			soundSwitch.setChecked(true);
		
		table.add(soundSwitch).width(70).height(70).center().top();
		
		table.row();
		TextButton play1 = new TextButton("PLAY", TextureManager.skin);
		table.add(play1).pad(10);
		play1.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				// The number passed to GameScreen is the player count that its EntityManager is
				// built with.
				ScreenManager.setScreen(new GameScreen(1));
				Gdx.app.log("Click", "performed");
			}
		});

		// Checked only while create runs; changing the flag later adds no button until a new menu
		// is built.
		if(SpamInvaders.multiplayer) {
			table.row();
			TextButton play2 = new TextButton("TWO PLAYERS", TextureManager.skin);
			table.add(play2).pad(10);
			play2.addListener(new ClickListener() {
				public void clicked(InputEvent e,float x,float y) {
					ScreenManager.setScreen(new GameScreen(2));
					Gdx.app.log("Click", "performed");
				}
			});
		}

		table.row();
		TextButton how = new TextButton("HOW TO PLAY", TextureManager.skin);
		table.add(how).pad(10);
		how.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				ScreenManager.setScreen(new HowToScreen());
				Gdx.app.log("Click", "performed");
			}
		});


		table.row();
		TextButton workshop = new TextButton("WORKSHOP", TextureManager.skin);
		table.add(workshop).pad(10);
		workshop.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				ScreenManager.setScreen(new WorkshopScreen());
				Gdx.app.log("Click", "performed");
			}
		});

		table.row();
		TextButton leaderboard = new TextButton("LEADERBOARD", TextureManager.skin);
		table.add(leaderboard).pad(10);
		leaderboard.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				// Handed to the platform services; the menu stays the current screen.
				SpamInvaders.playServices.showScore();
			}
		});

		table.row();
		TextButton achievements = new TextButton("ACHIEVEMENTS", TextureManager.skin);
		table.add(achievements).pad(10);
		achievements.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				SpamInvaders.playServices.showAchievement();
			}
		});

		table.row();
		TextButton options = new TextButton("OPTIONS", TextureManager.skin);
		table.add(options).pad(10);
		options.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				ScreenManager.setScreen(new OptionScreen());
			}
		});

		table.row();
		TextButton exit = new TextButton("EXIT", TextureManager.skin);
		table.add(exit).pad(10);
		exit.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				Gdx.app.exit();
			}
		});
		// Catching Back lets update handle it, and update exits the app.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void update() {
		if(Gdx.input.isKeyJustPressed(Keys.BACK)) {
			Gdx.app.exit();
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		stage.act(Gdx.graphics.getDeltaTime());

		stage.getBatch().begin();
		// The background is drawn with the stage's own batch before stage.draw, so the widgets
		// appear on top. It is stretched to the stage's world size, which the ExtendViewport may
		// make larger than WIDTH by HEIGHT.
		stage.getBatch().draw(TextureManager.BACKGROUND, 0, 0, stage.getWidth(), stage.getHeight());
		stage.getBatch().end();

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The true argument centres the camera on the resized viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
