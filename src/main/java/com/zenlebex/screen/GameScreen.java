/*
 * Runs one game session: create builds the HUD, camera, entity manager, pause menu and star-field
 * effect; update advances the world; render draws either the game or the pause menu. The pause
 * state, the pause stage and the HUD are held in static fields, so switchPause and the static
 * continueDialogue act on whichever session was created last. During play the HUD stage receives
 * input, and while paused the pause stage does. continueDialogue stops world updates through
 * continuePause until the player revives or leaves. dispose releases the resources and saves
 * progress.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenlebex.camera.OrthoCamera;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class GameScreen extends Screen {
	/**
	 * Damage collected in the current ten-second window; update turns it into a DPS figure and
	 * then zeroes it.
	 */
	public static double totalDamage;
	
	private int KeyPause = Keys.ESCAPE;
	/**
	 * Set by continueDialogue to stop world updates while the revive dialog is open, without
	 * switching to the pause menu, so the frozen game stays visible.
	 */
	private static boolean continuePause;
	
	/**
	 * Highest DPS seen in any ten-second window; it is only written to the log.
	 */
	private double maxDPS;
	private float elapsedTime;

	private static Stage stage; 
	private Table table;
	private static boolean paused;

	private EntityManager entityManager;
	private int numberOfPlayers;

	private ShapeRenderer shapeRenderer;
	private TextureAtlas atlas;
	private Skin skin;
	private OrthoCamera camera;
	
	private static Hud hud;

	public GameScreen(int numberOfPlayers) {
		this.numberOfPlayers = numberOfPlayers;
	}

	public void create() {
		SpamInvaders.playServices.showAdBanners(false);
		shapeRenderer = new ShapeRenderer();
		hud = new Hud(SpamInvaders.batch);
		camera = new OrthoCamera();
		camera.setToOrtho(false, SpamInvaders.WIDTH, SpamInvaders.HEIGHT);
		entityManager = new EntityManager(camera, numberOfPlayers);
		paused = false;
		continuePause = false;
		// Play starts with the HUD stage receiving input; switchPause swaps between this stage and
		// the pause stage.
		Gdx.input.setInputProcessor(hud.getStage());

		//Pause menu, shown by pressing Escape or Back
		atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
		skin.addRegions(atlas);
		stage = new Stage();
		table = new Table();
		table.setFillParent(true);
		table.top();
		stage.addActor(table);

		//sound button
		TextureRegionDrawable trd = new TextureRegionDrawable(new TextureRegion(TextureManager.SOUND_ON));
		// The checked image is SOUND_OFF, so the button's checked state is kept opposite to
		// soundOn, both here at creation and after each click.
		final ImageButton soundSwitch = new ImageButton(trd, trd, new TextureRegionDrawable(new TextureRegion(TextureManager.SOUND_OFF)));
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

		//rest of pausemenu
		table.row();
		table.add(new Label("PAUSED", skin)).pad(30);

		table.row();
		TextButton start = new TextButton("CONTINUE", skin);
		table.add(start).pad(10);
		start.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				switchPause(false);
			}
		});

		table.row();
		TextButton back = new TextButton("BACK TO MENU", skin);
		table.add(back).pad(10);
		back.addListener(new ClickListener() {
			public void clicked(InputEvent e,float x,float y) {
				ScreenManager.setScreen(new MenuScreen());
			}
		});

		backgroundStars = new ParticleEffect();
		backgroundStars.load(Gdx.files.internal("effects/backgroundstars.p"), Gdx.files.internal("effects"));
		// Anchors the star emitter at the top edge of the screen.
		backgroundStars.getEmitters().first().setPosition(0, SpamInvaders.HEIGHT);
		backgroundStars.start();
		
		totalDamage = 0;
		// Catching Back keeps the platform from handling it, so update can use it as a pause
		// toggle.
		Gdx.input.setCatchBackKey(true);
	}

	public void update() {
		// isKeyJustPressed fires once per press, so each press of Escape or Back flips the pause
		// state exactly once.
		if(Gdx.input.isKeyJustPressed(KeyPause) || Gdx.input.isKeyJustPressed(Keys.BACK)) {
			switchPause(!paused);
		}

		// Camera, entities and the HUD timer freeze while paused or while the revive dialog is
		// pending; the DPS window below keeps counting regardless.
		if(!paused && !continuePause) {
			camera.update();
			entityManager.update();
			hud.update(Gdx.graphics.getDeltaTime());
		}
		elapsedTime += Gdx.graphics.getDeltaTime();
		// Example: 5000 damage in a window that closes at 10.02 s gives about 499 DPS. It replaces
		// maxDPS only if it is larger, and then both counters restart.
		if(elapsedTime >= 10f) {
			double dps = totalDamage/elapsedTime;
			if(dps > maxDPS) {
				maxDPS = dps;
				Gdx.app.log("MAX DPS", ""+maxDPS);
			}
			elapsedTime = 0;
			totalDamage = 0;
		}
	}

	private ParticleEffect backgroundStars;
	public void render(SpriteBatch sb) {
		if(!paused) {
			sb.setProjectionMatrix(camera.combined);
			// This overrides the line above, so the sprites are drawn with the HUD camera's
			// matrix; the shape renderer below uses the game camera instead.
			sb.setProjectionMatrix(Hud.stage.getCamera().combined);
			sb.begin();
			backgroundStars.update(Gdx.graphics.getDeltaTime());
			backgroundStars.draw(sb);
			entityManager.render(sb);
			sb.end();
			// Debug outlines are drawn in yellow line mode once the sprite batch has ended.
			shapeRenderer.begin(ShapeType.Line);
			shapeRenderer.setColor(1, 1, 0, 1);
			shapeRenderer.setProjectionMatrix(camera.combined);
			entityManager.debugRender(shapeRenderer);
			shapeRenderer.end();
			// The HUD stage is drawn last so it sits on top of the game.
			Hud.stage.act(Gdx.graphics.getDeltaTime());
			Hud.stage.draw();
		}
		else {
			// While paused, only the menu stage is drawn, over a cleared screen.
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			stage.act(Gdx.graphics.getDeltaTime());
			stage.draw();
		}
	}

	/**
	 * Also routes input to whichever stage is visible, so the hidden stage's buttons stop
	 * receiving clicks.
	 */
	private void switchPause(boolean pause) {
		paused = pause;
		
		if(paused) {
			Gdx.input.setInputProcessor(stage);
		}
		else {
			Gdx.input.setInputProcessor(hud.getStage());
		}
	}

	@Override
	public void resize(int width, int height) {
		camera.resize();
		// The true argument centres each stage camera on the new viewport.
		hud.getStage().getViewport().update(width, height, true);
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		entityManager.cleanupPools();
		SpamInvaders.playServices.showAdBanners(true);
		stage.dispose();
		skin.dispose();
		atlas.dispose();
		shapeRenderer.dispose();
		hud.dispose();
		backgroundStars.dispose();
		
		// Progress is saved after the resources are released, and the ad banners hidden during
		// play are shown again.
		SpamInvaders.saveProgress();
	}

	@Override
	public void pause() {
		// When the app is paused the pause menu opens. resume only hides the banners again, so the
		// game stays paused until the player presses CONTINUE.
		switchPause(true);
	}

	@Override
	public void resume() {
		SpamInvaders.playServices.showAdBanners(false);
	}
	
	/**
	 * Static, so it can be called without a GameScreen reference. With at least 1000 coins the
	 * dialog offers Yes (result true) or No (result null); otherwise it shows a single Ok (result
	 * null). A null result sends the player to the score screen.
	 */
	public static void continueDialogue() {
		continuePause = true;
		
		Dialog dia = new Dialog("", TextureManager.skin) {
			{if(SpamInvaders.coins >= 1000) {
				Label l = new Label("Total coins: " + String.format("%d", SpamInvaders.coins) + "\nUse 1000 coins to revive?",TextureManager.skin);
				l.setWrap(true);
				// The label width is the pause stage's width less 60, so the wrapped text fits
				// inside the dialog.
				getContentTable().add(l).width(GameScreen.stage.getWidth()-60);
				button("Yes", true);
				button("No");
				}
			else {
				text("Not enough coins to continue");
				button("Ok");
			}
		}

		protected void result(Object object) {
			if(object == null)
			{
				ScreenManager.setScreen(new ScoreScreen(EntityManager.numberOfPlayers));
			}
			else {
				// Coins are checked again before spending. If they have fallen below 1000, the run
				// ends instead.
				if(SpamInvaders.coins >= 1000) {
					SpamInvaders.coins -= 1000;
					
					// Clearing continuePause lets update advance the world again.
					continuePause = false;
					EntityManager.continueUsed = true;
				}
				else {
					ScreenManager.setScreen(new ScoreScreen(EntityManager.numberOfPlayers));
				}
			}
		}
	};
	// Shown on the HUD stage because that stage holds input during play.
	dia.show(hud.getStage());	
}
}
