/*
 * Builds a shop screen on a scene2d stage with a coin counter, a button to PayScreen, two
 * scrollable item lines and a Back button to WorkshopScreen. create must run before the other
 * methods, because it makes the stage, skin and atlas they use. Each item line is a two-row table:
 * the top row holds images, and the bottom row shows OWNED, a price, or a price with a Buy button
 * under each image. A successful purchase puts a new label into the shared coin cell and rebuilds
 * the affected line in place through primaryCell or secondaryCell.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.ship.ShipManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

public class ShopScreen extends Screen {
    Stage stage;
    Table table;
    Skin skin;
    TextureAtlas atlas;
    /**
     * Holds the primary line's scroll pane, and buy listeners replace its actor with a newly built
     * pane. create sets it right after adding the pane, before any Buy button can be clicked.
     */
    Cell primaryCell;
    /**
     * Plays the same role as primaryCell for the secondary line.
     */
    Cell secondaryCell;

    @Override
    public void create() {
        // ExtendViewport keeps at least WIDTH by HEIGHT world units visible and extends one axis
        // for other aspect ratios. The stage becomes the input processor so its buttons receive
        // touches.
        stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
        Gdx.input.setInputProcessor(stage);

        table = new Table();
        // top() anchors the rows to the top of the stage instead of centering them vertically.
        table.top();
        table.setFillParent(true);
        stage.addActor(table);

        atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
        skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
        // Registers the atlas regions with the skin so its styles can find drawables by name.
        skin.addRegions(atlas);

        // Coins
        Table coinTable = new Table();
        // %06d zero-pads the count to six digits, so 42 shows as 000042, and counts above 999999
        // print in full.
        final Label coinLabel = new Label(String.format("%06d", SpamInvaders.coins), skin);
        coinTable.add(new Label("COINS", skin)).pad(10);
        coinTable.add(coinLabel).pad(10);
        coinTable.add(new Image(TextureManager.BONUS_COIN)).width(40).height(40).pad(10);
        // The line builders get the cell rather than the label, so a purchase can swap in a new
        // label without a reference to the old one.
        final Cell coinCell = coinTable.getCell(coinLabel);
        table.add(coinTable);
        table.row();

        // BUY MORE
        TextButton buyMore = new TextButton("GET MORE COINS", skin);
        buyMore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                ScreenManager.setScreen(new PayScreen());
            }
        });
        table.add(buyMore);
        table.row();

        // Weapons
        ScrollPane primaryWeaponPane = setupPrimaryWeaponLine(coinCell);
        // Each line is 250 units high, and the scroll pane lets rows wider than the screen scroll.
        table.add(primaryWeaponPane).height(250).pad(5);
        primaryCell = table.getCell(primaryWeaponPane);
        table.row();
        ScrollPane secondaryWeaponPane = setupSecondaryWeaponLine(coinCell);
        table.add(secondaryWeaponPane).height(250).pad(5);
        secondaryCell = table.getCell(secondaryWeaponPane);

        table.row();

        // BACK
        TextButton back = new TextButton("BACK", skin);
        table.add(back).pad(10);
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                ScreenManager.setScreen(new WorkshopScreen());
            }
        });

        // SPECIAL KEY BEHAVIOR
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Builds one column per primary weapon type, then one per unlockable ship. The status row must
     * walk the same sequences in the same order as the image row so each status sits under its
     * image. A weapon gets a Buy button only if the previous weapon is owned and coins cover the
     * price. With 500 coins and a price of 800, only the price and coin icon appear.
     */
    private ScrollPane setupPrimaryWeaponLine(Cell coinCell) {
        Table scrollTable = new Table();
        for (WeaponManager.PrimaryWeaponType weaponType : WeaponManager.PrimaryWeaponType.values()) {
            // maxSize caps each image cell at 180 by 100 units.
            scrollTable.add(new Image(WeaponManager.getWeaponTexture(weaponType))).maxSize(180, 100).padLeft(20).padRight(20);
        }
        for (ShipManager.ShipType shipType : ShipManager.unlockableShips()) {
            scrollTable.add(new Image(ShipManager.getShipTexture(shipType))).maxSize(180, 100).padLeft(20).padRight(20);
        }
        // Starts the status row under the images.
        scrollTable.row();
        for (WeaponManager.PrimaryWeaponType weaponType : WeaponManager.PrimaryWeaponType.values()) {
            if (ShopManager.owned(weaponType)) {
                scrollTable.add(new Label("OWNED", skin)).pad(5);
            } else {
                Table buyTable = new Table();
                buyTable.add(new Label(String.format("%06d", ShopManager.weaponPrice(weaponType)), skin)).pad(5);
                buyTable.add(new Image(TextureManager.BONUS_COIN)).width(40).height(40).pad(5);
                // Without the previous weapon, or with fewer coins than the price, only the price is
                // shown and there is no Buy button.
                if (!ShopManager.previousWeaponOwned(weaponType) || SpamInvaders.coins < ShopManager.weaponPrice(weaponType)) {
                    scrollTable.add(buyTable).padLeft(20).padRight(20);
                } else {
                    TextButton buy = new TextButton("Buy", skin);
                    buyTable.add(buy).pad(5);
                    scrollTable.add(buyTable).padLeft(20).padRight(20);
                    // Looks up the cell just added so the listener can replace the price table
                    // with OWNED.
                    final Cell buyCell = scrollTable.getCell(buyTable);
                    buy.addListener(new ClickListener() {
                        public void clicked(InputEvent e, float x, float y) {
                            // The screen changes only when ShopManager.buy returns true, and a
                            // false result leaves everything as it was.
                            if (ShopManager.buy(weaponType)) {
                                buyCell.setActor(new Label("OWNED", skin));
                                coinCell.setActor(new Label(String.format("%06d", SpamInvaders.coins), skin));
                                // Rebuilding the whole line checks every item again against the
                                // new coin count and ownership, so the next weapon can gain a Buy
                                // button. This replaces the pane that holds this button.
                                primaryCell.setActor(setupPrimaryWeaponLine(coinCell));
                            }
                        }
                    });
                }
            }
        }
        for (ShipManager.ShipType shipType : ShipManager.unlockableShips()) {
            if (ShopManager.owned(shipType)) {
                scrollTable.add(new Label("OWNED", skin)).pad(5);
            } else {
                Table buyTable = new Table();
                buyTable.add(new Label(String.format("%06d", ShopManager.shipPrice(shipType)), skin)).pad(5);
                buyTable.add(new Image(TextureManager.BONUS_COIN)).width(40).height(40).pad(5);
                // Ships have no previous-item condition, so only the coin count decides whether
                // Buy appears.
                if (SpamInvaders.coins < ShopManager.shipPrice(shipType)) {
                    scrollTable.add(buyTable).padLeft(20).padRight(20);
                } else {
                    TextButton buy = new TextButton("Buy", skin);
                    buyTable.add(buy).pad(5);
                    scrollTable.add(buyTable).padLeft(20).padRight(20);
                    final Cell buyCell = scrollTable.getCell(buyTable);
                    buy.addListener(new ClickListener() {
                        public void clicked(InputEvent e, float x, float y) {
                            if (ShopManager.buy(shipType)) {
                                buyCell.setActor(new Label("OWNED", skin));
                                coinCell.setActor(new Label(String.format("%06d", SpamInvaders.coins), skin));
                                // Ships are listed in the primary line, so a ship purchase
                                // rebuilds that line.
                                primaryCell.setActor(setupPrimaryWeaponLine(coinCell));
                            }
                        }
                    });
                }
            }
        }
        return new ScrollPane(scrollTable, skin);
    }

    /**
     * Uses the same layout as the primary line but covers only secondary weapon types. A purchase
     * here rebuilds through secondaryCell and leaves the primary line untouched.
     */
    private ScrollPane setupSecondaryWeaponLine(Cell coinCell) {
        Table scrollTable = new Table();
        for (WeaponManager.SecondaryWeaponType weaponType : WeaponManager.SecondaryWeaponType.values()) {
            scrollTable.add(new Image(WeaponManager.getWeaponTexture(weaponType))).maxSize(180, 100).padLeft(20).padRight(20);
        }
        scrollTable.row();
        for (WeaponManager.SecondaryWeaponType weaponType : WeaponManager.SecondaryWeaponType.values()) {
            if (ShopManager.owned(weaponType)) {
                scrollTable.add(new Label("OWNED", skin)).pad(5);
            } else {
                Table buyTable = new Table();
                buyTable.add(new Label(String.format("%06d", ShopManager.weaponPrice(weaponType)), skin)).pad(5);
                buyTable.add(new Image(TextureManager.BONUS_COIN)).width(40).height(40).pad(5);
                if (!ShopManager.previousWeaponOwned(weaponType) || SpamInvaders.coins < ShopManager.weaponPrice(weaponType)) {
                    scrollTable.add(buyTable).padLeft(20).padRight(20);
                } else {
                    TextButton buy = new TextButton("Buy", skin);
                    buyTable.add(buy).pad(5);
                    scrollTable.add(buyTable).padLeft(20).padRight(20);
                    final Cell buyCell = scrollTable.getCell(buyTable);
                    buy.addListener(new ClickListener() {
                        public void clicked(InputEvent e, float x, float y) {
                            if (ShopManager.buy(weaponType)) {
                                buyCell.setActor(new Label("OWNED", skin));
                                coinCell.setActor(new Label(String.format("%06d", SpamInvaders.coins), skin));
                                secondaryCell.setActor(setupSecondaryWeaponLine(coinCell));
                            }
                        }
                    });
                }
            }
        }
        return new ScrollPane(scrollTable, skin);
    }

    /**
     * isKeyJustPressed is true only in the frame the key goes down, so one back press switches to
     * WorkshopScreen once, just as the Back button does.
     */
    @Override
    public void update() {
        // SPECIAL KEY BEHAVIOR
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            ScreenManager.setScreen(new WorkshopScreen());
    }

    @Override
    public void render(SpriteBatch sb) {
        // The background is drawn stretched over the whole stage in the stage's own batch before
        // stage.draw, so the UI renders on top of it. The SpriteBatch argument is not used.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.getBatch().begin();
        stage.getBatch().draw(TextureManager.BACKGROUND, 0, 0, stage.getWidth(), stage.getHeight());
        stage.getBatch().end();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera so the world origin stays at the bottom-left corner
        // after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        // All three objects are made in create, so dispose must not run before it.
        stage.dispose();
        skin.dispose();
        atlas.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
