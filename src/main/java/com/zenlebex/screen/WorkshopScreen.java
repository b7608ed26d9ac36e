/*
 * Builds a scene2d loadout screen where ship, primary weapon and secondary weapon are cycled with
 * left/right arrow buttons, each choice written straight into the static state of ShipManager and
 * WeaponManager. create must run before render, resize or dispose, because it builds the stage,
 * skin and atlas they use. The player1 flag, shared by all click listeners, decides whose
 * selection an arrow reads and writes; in multiplayer a toggle button flips it and refreshes every
 * display cell. Cells saved during layout let the listeners swap the shown image or label in place
 * without rebuilding the table. The back key or BACK button returns to the menu, and UNLOCK MORE
 * opens the shop.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.ship.ShipManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

public class WorkshopScreen extends Screen {
	Stage stage;
	Skin skin;
	TextureAtlas atlas;
	/**
	 * Whose loadout the arrows edit: true for player 1. It is reset to true in create and only
	 * flipped by the multiplayer toggle, so without multiplayer every change goes to player 1.
	 */
	boolean player1;
	Table table;
	TextButton playerButton;
	Label playerLabel;
	/**
	 * Table cells captured in create so listeners can replace the actor they hold; all must be
	 * assigned before any listener that touches them can fire.
	 */
	Cell weaponCell;
	Cell weaponInfoCell;
	Cell primaryWeaponCell;
	Cell primaryWeaponInfoCell;
	Cell shipCell;
	
	@Override
	public void update() {
		// The key only reaches here because create calls setCatchBackKey(true), which keeps
		// Android from handling it itself.
		if(Gdx.input.isKeyJustPressed(Keys.BACK)) {
			ScreenManager.setScreen(new MenuScreen());
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		// The background is drawn in its own begin/end pass before stage.draw, which opens its own
		// batch pass; drawing goes through the stage's batch, not sb.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.getBatch().begin();
		// Stretched to the stage's world size, which under ExtendViewport can be larger than WIDTH
		// by HEIGHT on one axis, so the background still fills the screen.
		stage.getBatch().draw(TextureManager.BACKGROUND, 0, 0, stage.getWidth(), stage.getHeight());
		stage.getBatch().end();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera so world (0,0) sits at the bottom-left, which the
		// background draw at 0,0 depends on.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void create() {
		// ExtendViewport keeps at least WIDTH by HEIGHT world units visible and extends one axis
		// to match the window's aspect ratio instead of letterboxing.
		stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
		// Without this the stage gets no touch input and none of the buttons below respond.
		Gdx.input.setInputProcessor(stage);
		
		// Reset here because every initial image and label below reads the player 1 getters.
		player1 = true;
		
		table = new Table();
		// Anchors the rows to the top; setFillParent makes the table track the stage size on
		// resize.
		table.top();
		table.setFillParent(true);
		stage.addActor(table);
		
		atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
		skin.addRegions(atlas);
		
		table.add(new Label("WORKSHOP", skin)).pad(30);
		table.row();
		// The player switch row is only built in multiplayer, so playerLabel and playerButton stay
		// null otherwise.
		if(SpamInvaders.multiplayer) {
			Table playerTable = new Table();
			table.add(playerTable).pad(30);
			playerLabel = new Label("Player 1", skin);
			playerTable.add(playerLabel).pad(10);
			playerButton = new TextButton("Player 2", skin);
			playerButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent e, float x, float y) {
					// After the flip, every cell is refreshed from the newly selected player's
					// ship and weapons; the label names the current player and the button names
					// the one a click switches to.
					player1 = !player1;
					if(player1) {
						playerLabel.setText("Player 1");
						playerButton.setText("Player 2");
						weaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1SecondaryWeapon())));
						weaponInfoCell.setActor(new Label(WeaponManager.getPlayer1SecondaryWeapon().toString(), skin));
						primaryWeaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1PrimaryWeapon())));
						primaryWeaponInfoCell.setActor(new Label(WeaponManager.getPlayer1PrimaryWeapon().toString(), skin));
						shipCell.setActor(new Image(ShipManager.getShipTexture(ShipManager.getPlayer1Ship())));
					}
					else {
						playerLabel.setText("Player 2");
						playerButton.setText("Player 1");
						weaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer2SecondaryWeapon())));
						weaponInfoCell.setActor(new Label(WeaponManager.getPlayer2SecondaryWeapon().toString(), skin));
						primaryWeaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer2PrimaryWeapon())));
						primaryWeaponInfoCell.setActor(new Label(WeaponManager.getPlayer2PrimaryWeapon().toString(), skin));
						shipCell.setActor(new Image(ShipManager.getShipTexture(ShipManager.getPlayer2Ship())));
					}
				}
			});
			playerTable.add(playerButton).pad(10);
			table.row();
		}
		
		Table shipTable = new Table();
		table.add(shipTable);
		ImageButton leftButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.LEFT)),
				new TextureRegionDrawable(new TextureRegion(TextureManager.LEFT_CLICKED)));
		leftButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e,float x, float y) {
				// Cycles backwards through the available ships by finding the current ship by
				// identity and stepping one down, wrapping from the first entry to the last.
				// Example: with 3 ships and the current one at index 0, index becomes -1 and wraps
				// to 2. A ship missing from the list gives -1, then -2, and also lands on the last
				// entry; the list needs at least one entry.
				Array<ShipManager.ShipType> availableTypes = ShipManager.availableShips();
				if(player1) {
					int index = availableTypes.indexOf(ShipManager.getPlayer1Ship(), true);
					index--;
					if(index < 0) {
						index = availableTypes.size-1;
					}
					ShipManager.setPlayer1Ship(availableTypes.get(index));
					shipCell.setActor(new Image(ShipManager.getShipTexture(ShipManager.getPlayer1Ship())));
				}
				else {
					int index = availableTypes.indexOf(ShipManager.getPlayer2Ship(), true);
					index--;
					if(index < 0) {
						index = availableTypes.size-1;
					}
					ShipManager.setPlayer2Ship(availableTypes.get(index));
					shipCell.setActor(new Image(ShipManager.getShipTexture(ShipManager.getPlayer2Ship())));
				}
			}
		});
		// Arrow buttons get a fixed 70 by 70 size so the layout does not depend on the arrow
		// texture size.
		shipTable.add(leftButton).size(70, 70).pad(10);
		Image shipImage = new Image(ShipManager.getShipTexture(ShipManager.getPlayer1Ship()));
		shipTable.add(shipImage).pad(10);
		// Saved so both arrow listeners and the player toggle can replace the ship image in place.
		shipCell = shipTable.getCell(shipImage);
		ImageButton rightButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.RIGHT)),
				new TextureRegionDrawable(new TextureRegion(TextureManager.RIGHT_CLICKED)));
		rightButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				// Mirror of the left arrow: step one up and wrap past the end to 0. Example: 3
				// ships with the current at index 2 gives 3, which wraps to 0. A ship not in the
				// list gives -1, then 0, the first entry.
				Array<ShipManager.ShipType> availableTypes = ShipManager.availableShips();
				if(player1) {
					int index = availableTypes.indexOf(ShipManager.getPlayer1Ship(), true);
					index++;
					if(index >= availableTypes.size) {
						index = 0;
					}
					ShipManager.setPlayer1Ship(availableTypes.get(index));
					shipCell.setActor(new Image(ShipManager.getShipTexture(ShipManager.getPlayer1Ship())));
				}
				else {
					int index = availableTypes.indexOf(ShipManager.getPlayer2Ship(), true);
					index++;
					if(index >= availableTypes.size) {
						index = 0;
					}
					ShipManager.setPlayer2Ship(availableTypes.get(index));
					shipCell.setActor(new Image(ShipManager.getShipTexture(ShipManager.getPlayer2Ship())));
				}
			}
		});
		shipTable.add(rightButton).size(70, 70).pad(10);
		
		table.row();
		
		Table primaryWeaponTable = new Table();
		table.add(primaryWeaponTable);
		ImageButton leftPWButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.LEFT)),
				new TextureRegionDrawable(new TextureRegion(TextureManager.LEFT_CLICKED)));
		leftPWButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e,float x, float y) {
				if(player1) {
					// Only weapons listed by ShopManager.ownedPrimaryWeapons are cycled, so
					// unbought weapons cannot be chosen here; wrapping works as for the ship
					// arrows.
					Array<WeaponManager.PrimaryWeaponType> weapons = ShopManager.ownedPrimaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer1PrimaryWeapon(), true);
					index--;
					if(index < 0) {
						index = weapons.size-1;
					}
					WeaponManager.setPlayer1PrimaryWeapon(weapons.get(index));
					// Both image and name label are replaced so the two stay in step with the
					// newly set weapon.
					primaryWeaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1PrimaryWeapon())));
					primaryWeaponInfoCell.setActor(new Label(WeaponManager.getPlayer1PrimaryWeapon().toString(), skin));
				}
				else {
					Array<WeaponManager.PrimaryWeaponType> weapons = ShopManager.ownedPrimaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer2PrimaryWeapon(), true);
					index--;
					if(index < 0) {
						index = weapons.size-1;
					}
					WeaponManager.setPlayer2PrimaryWeapon(weapons.get(index));
					primaryWeaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer2PrimaryWeapon())));
					primaryWeaponInfoCell.setActor(new Label(WeaponManager.getPlayer2PrimaryWeapon().toString(), skin));
				}
			}
		});
		primaryWeaponTable.add(leftPWButton).size(70, 70).pad(10);
		
		// A nested table stacks the weapon image above its name, so the arrows sit beside the pair
		// instead of beside each line.
		Table pInfoTable = new Table();
		Image weapon = new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1PrimaryWeapon()));
		pInfoTable.add(weapon);
		pInfoTable.row();
		Label pInfoLabel = new Label(WeaponManager.getPlayer1PrimaryWeapon().toString(), skin);
		pInfoTable.add(pInfoLabel);
		// These two cells are the ones the primary weapon arrows and the player toggle write into.
		primaryWeaponCell = pInfoTable.getCell(weapon);
		primaryWeaponInfoCell = pInfoTable.getCell(pInfoLabel);
		primaryWeaponTable.add(pInfoTable).pad(10);
		
		ImageButton rightPWButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.RIGHT)),
				new TextureRegionDrawable(new TextureRegion(TextureManager.RIGHT_CLICKED)));
		rightPWButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				if(player1) {
					// Steps forward through the owned primary weapons with wrap to 0, then
					// refreshes image and label.
					Array<WeaponManager.PrimaryWeaponType> weapons = ShopManager.ownedPrimaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer1PrimaryWeapon(), true);
					index++;
					if(index >= weapons.size) {
						index = 0;
					}
					WeaponManager.setPlayer1PrimaryWeapon(weapons.get(index));
					primaryWeaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1PrimaryWeapon())));
					primaryWeaponInfoCell.setActor(new Label(WeaponManager.getPlayer1PrimaryWeapon().toString(), skin));
				}
				else {
					Array<WeaponManager.PrimaryWeaponType> weapons = ShopManager.ownedPrimaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer2PrimaryWeapon(), true);
					index++;
					if(index >= weapons.size) {
						index = 0;
					}
					WeaponManager.setPlayer2PrimaryWeapon(weapons.get(index));
					primaryWeaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer2PrimaryWeapon())));
					primaryWeaponInfoCell.setActor(new Label(WeaponManager.getPlayer2PrimaryWeapon().toString(), skin));
				}
			}
		});
		primaryWeaponTable.add(rightPWButton).size(70, 70).pad(10);
		
		table.row();
		
		Table weaponTable = new Table();
		table.add(weaponTable);
		ImageButton leftWButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.LEFT)),
				new TextureRegionDrawable(new TextureRegion(TextureManager.LEFT_CLICKED)));
		leftWButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e,float x, float y) {
				if(player1) {
					// Same cycling as the primary arrows, over ShopManager.ownedSecondaryWeapons
					// and the secondary weapon setters.
					Array<WeaponManager.SecondaryWeaponType> weapons = ShopManager.ownedSecondaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer1SecondaryWeapon(), true);
					index--;
					if(index < 0) {
						index = weapons.size-1;
					}
					WeaponManager.setPlayer1SecondaryWeapon(weapons.get(index));
					weaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1SecondaryWeapon())));
					weaponInfoCell.setActor(new Label(WeaponManager.getPlayer1SecondaryWeapon().toString(), skin));
				}
				else {
					Array<WeaponManager.SecondaryWeaponType> weapons = ShopManager.ownedSecondaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer2SecondaryWeapon(), true);
					index--;
					if(index < 0) {
						index = weapons.size-1;
					}
					WeaponManager.setPlayer2SecondaryWeapon(weapons.get(index));
					weaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer2SecondaryWeapon())));
					weaponInfoCell.setActor(new Label(WeaponManager.getPlayer2SecondaryWeapon().toString(), skin));
				}
			}
		});
		weaponTable.add(leftWButton).size(70, 70).pad(10);
		
		// Built the same way as the primary weapon block: image above name, each cell saved for
		// later replacement.
		Image weaponImage = new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1SecondaryWeapon()));
		Table infoTable = new Table();
		infoTable.add(weaponImage);
		infoTable.row();
		Label infoLabel = new Label(WeaponManager.getPlayer1SecondaryWeapon().toString(), skin);
		infoTable.add(infoLabel);
		// weaponCell and weaponInfoCell are the last cells assigned; the player toggle writes to
		// them too.
		weaponCell = infoTable.getCell(weaponImage);
		weaponInfoCell = infoTable.getCell(infoLabel);
		weaponTable.add(infoTable).pad(10);
		
		ImageButton rightWButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureManager.RIGHT)),
				new TextureRegionDrawable(new TextureRegion(TextureManager.RIGHT_CLICKED)));
		rightWButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				if(player1) {
					// Forward step with wrap for the secondary weapon; a weapon missing from the
					// owned list maps to the first entry.
					Array<WeaponManager.SecondaryWeaponType> weapons = ShopManager.ownedSecondaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer1SecondaryWeapon(), true);
					index++;
					if(index >= weapons.size) {
						index = 0;
					}
					WeaponManager.setPlayer1SecondaryWeapon(weapons.get(index));
					weaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer1SecondaryWeapon())));
					weaponInfoCell.setActor(new Label(WeaponManager.getPlayer1SecondaryWeapon().toString(), skin));
				}
				else {
					Array<WeaponManager.SecondaryWeaponType> weapons = ShopManager.ownedSecondaryWeapons();
					int index = weapons.indexOf(WeaponManager.getPlayer2SecondaryWeapon(), true);
					index++;
					if(index >= weapons.size) {
						index = 0;
					}
					WeaponManager.setPlayer2SecondaryWeapon(weapons.get(index));
					weaponCell.setActor(new Image(WeaponManager.getWeaponTexture(WeaponManager.getPlayer2SecondaryWeapon())));
					weaponInfoCell.setActor(new Label(WeaponManager.getPlayer2SecondaryWeapon().toString(), skin));
				}
			}
		});
		weaponTable.add(rightWButton).size(70, 70).pad(10);
		
		table.row();
		
		TextButton more = new TextButton("UNLOCK MORE", skin);
		table.add(more).pad(10);
		more.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				// Leaves for the shop; a new ShopScreen is created on each click.
				ScreenManager.setScreen(new ShopScreen());
			}
		});
		
		table.row();

		TextButton back = new TextButton("BACK", skin);
		table.add(back).pad(10);
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				// A new MenuScreen is created on each click, the same result as the back key in
				// update.
				ScreenManager.setScreen(new MenuScreen());
			}
		});
		// Set last, after the whole layout is built, so the back key is caught by update instead
		// of closing the app on Android.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void dispose() {
		// Releases the stage and the skin and atlas loaded in create; the Manager textures drawn
		// here are not disposed by this screen.
		stage.dispose();
		skin.dispose();
		atlas.dispose();
	}

	@Override
	public void resume() {
		
	}

}
