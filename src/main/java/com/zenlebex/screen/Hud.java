/*
 * Builds the in-game overlay: a stage on a FitViewport of the game's size, holding a top-anchored
 * table for the player rows and a sound toggle beneath it. PlayerWidgets builds each player's row
 * of heart icons, secondary-ammo icons and a six-digit score label. addPlayerWidget fills the
 * static table, so it needs a Hud to have been constructed first. Scores add both to the player's
 * row and to a static running total that resetTotalScore zeroes. dispose frees the Hud's own skin
 * and atlas plus those of every registered widget.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class Hud implements Disposable {
	/**
	 * Sum of every addScore call across all widgets. Because it is static, it carries over between
	 * Hud instances until resetTotalScore is called.
	 */
	private static int totalScore;

	/**
	 * Whole seconds counted by update.
	 */
	private Integer worldTimer;
	private float timeCount;

	/**
	 * Public and static so GameScreen.render can reach it as Hud.stage; each new Hud replaces it.
	 */
	public static Stage stage;
	private Viewport viewport;

	/**
	 * Static so addPlayerWidget works without a Hud reference; each new Hud replaces the table and
	 * the list.
	 */
	private static Table table;
	private static Array<PlayerWidgets> playerWidgets;
	private TextureAtlas atlas;
	private Skin skin;

	public Hud(SpriteBatch sb) {
		worldTimer = 0;
		timeCount = 0;
		// FitViewport keeps the WIDTH by HEIGHT aspect ratio and letterboxes when the screen's
		// ratio differs.
		viewport = new FitViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT, new OrthographicCamera());
		stage = new Stage(viewport, sb);

		Table globaltable = new Table();
		globaltable.top();
		globaltable.setFillParent(true);
		
		table = new Table();
		globaltable.add(table);
		

		playerWidgets = new Array<>();

		atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
		skin.addRegions(atlas);
		//sound button
		TextureRegionDrawable trd = new TextureRegionDrawable(new TextureRegion(TextureManager.SOUND_ON));
		// The checked image means sound off, so checked is kept opposite to soundOn, as on the
		// pause screen.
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

		globaltable.row();
		// The sound toggle sits on a second row, right-aligned below the player rows.
		globaltable.add(soundSwitch).width(50).height(50).right();

		stage.addActor(globaltable);

	}

	/**
	 * Each widget fills one row of the player table and is remembered so that dispose can free its
	 * skin and atlas.
	 */
	public static void addPlayerWidget(PlayerWidgets pw) {
		table.add(pw.getTable());
		table.row();
		playerWidgets.add(pw);
	}

	public void update(float dt) {
		timeCount += dt;
		// Example: with 0.4 s frames, timeCount reaches 1.2 on the third frame; worldTimer rises
		// by one and timeCount goes back to 0, dropping the extra 0.2 s.
		if(timeCount >= 1) {
			worldTimer++;

			timeCount = 0;
		}
	}

	public static int totalScore() {
		return totalScore;
	}

	public static void resetTotalScore() {
		totalScore = 0;
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
		atlas.dispose();
		// Each widget loaded its own skin and atlas, so the Hud frees them here along with its
		// own.
		for (PlayerWidgets pw : playerWidgets) {
			pw.skin.dispose();
			pw.atlas.dispose();
		}
	}

	public Stage getStage() {
		return stage;
	}

	public static class PlayerWidgets {
		private Player player;
		private Table table;
		private Image ship, heart1, heart2, heart3, heart4, heart5, secondary1, secondary2, secondary3, secondary4, secondary5;
		private Label scoreLabel;
		private Integer score;
		private int lives;
		private int ammo;
		private boolean timeUp;
		private TextureAtlas atlas;
		private Skin skin;

		public PlayerWidgets(Player player) {
			// Each widget loads its own atlas and skin; Hud.dispose releases them.
			atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
			skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
			skin.addRegions(atlas);

			this.player = player;
			ship = new Image(player.getShip().getNormalTexture());
			heart1 = new Image(TextureManager.BONUS_LIFE);
			heart2 = new Image(TextureManager.BONUS_LIFE);
			heart3 = new Image(TextureManager.BONUS_LIFE);
			heart4 = new Image(TextureManager.BONUS_LIFE);
			heart5 = new Image(TextureManager.BONUS_LIFE);
			secondary1 = new Image(TextureManager.BONUS_SECONDARY_AMMO);
			secondary2 = new Image(TextureManager.BONUS_SECONDARY_AMMO);
			secondary3 = new Image(TextureManager.BONUS_SECONDARY_AMMO);
			secondary4 = new Image(TextureManager.BONUS_SECONDARY_AMMO);
			secondary5 = new Image(TextureManager.BONUS_SECONDARY_AMMO);
			score = 0;
			// %06d pads the score to six digits, so 42 shows as 000042; values above 999999 simply
			// print longer.
			scoreLabel = new Label(String.format("%06d", score), skin);
			
			table = new Table();
			// Row order is five hearts, then five ammo icons, then the score label, which expandX
			// stretches across the remaining width.
			table.add(heart1).width(30).height(30).padTop(5);
			table.add(heart2).width(30).height(30).padTop(5);
			table.add(heart3).width(30).height(30).padTop(5);
			table.add(heart4).width(30).height(30).padTop(5);
			table.add(heart5).width(30).height(30).padTop(5);
			table.add(secondary1).width(30).height(30).padTop(5);
			table.add(secondary2).width(30).height(30).padTop(5);
			table.add(secondary3).width(30).height(30).padTop(5);
			table.add(secondary4).width(30).height(30).padTop(5);
			table.add(secondary5).width(30).height(30).padTop(5);
			table.add(scoreLabel).expandX().padTop(5);
		}

		public Table getTable() {
			return table;
		}

		/**
		 * Adds to both this player's score and the shared total, then refreshes the label.
		 */
		public void addScore(int value) {
			totalScore += value;
			score += value;
			scoreLabel.setText(String.format("%06d",score));
		}
		
		/**
		 * Shows the first min(value, 5) hearts: a value of 3 hides heart4 and heart5, anything
		 * above 5 shows all five, and anything below 1 hides all of them.
		 */
		public void setLives(int value) {
			lives = value;
			
			heart1.setVisible(true);
			heart2.setVisible(true);
			heart3.setVisible(true);
			heart4.setVisible(true);
			heart5.setVisible(true);
			if(lives < 5)
				heart5.setVisible(false);
			if(lives < 4)
				heart4.setVisible(false);
			if(lives < 3)
				heart3.setVisible(false);
			if(lives < 2)
				heart2.setVisible(false);
			if(lives < 1)
				heart1.setVisible(false);
		}
		
		/**
		 * Same scheme for the secondary-ammo icons: 0 hides all five, 6 shows all five.
		 */
		public void setAmmo(int value) {
			ammo = value;
			secondary1.setVisible(true);
			secondary2.setVisible(true);
			secondary3.setVisible(true);
			secondary4.setVisible(true);
			secondary5.setVisible(true);
			if(ammo < 5)
				secondary5.setVisible(false);
			if(ammo < 4)
				secondary4.setVisible(false);
			if(ammo < 3)
				secondary3.setVisible(false);
			if(ammo < 2)
				secondary2.setVisible(false);
			if(ammo < 1)
				secondary1.setVisible(false);
		}
	}
}
