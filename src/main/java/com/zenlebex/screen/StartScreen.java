/*
 * Shows the title screen with a sound toggle, the title image, and START and CREDITS buttons that
 * switch to MenuScreen and CreditsScreen. create builds the stage and must run before render,
 * resize or dispose. The Android back key is caught in create, and update then closes the
 * application with it instead of navigating.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class StartScreen extends Screen {

    Stage stage;
    Table table;

    @Override
    public void create() {
        stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
        Gdx.input.setInputProcessor(stage);

        table = new Table();
        table.setFillParent(true);
        table.center();
        stage.addActor(table);

        // Sound
        TextureRegionDrawable trd = new TextureRegionDrawable(new TextureRegion(TextureManager.SOUND_ON));
        // SOUND_ON is both the up and down image and SOUND_OFF is the checked image, so a checked
        // button means sound is off.
        final ImageButton soundSwitch = new ImageButton(trd, trd, new TextureRegionDrawable(new TextureRegion(TextureManager.SOUND_OFF)));
        soundSwitch.addListener(new ClickListener() {
            // A Button flips its own checked state when clicked. Setting the state again from
            // soundOn after switchSound keeps the icon matched to the real setting, whatever that
            // flip did.
            public void clicked(InputEvent e, float x, float y) {
                SpamInvaders.switchSound();
                if (SpamInvaders.soundOn) {
                    soundSwitch.setChecked(false);
                } else {
                    soundSwitch.setChecked(true);
                }
            }
        });
        // The starting state follows the current setting, so the icon is already correct when
        // sound is off.
        if (SpamInvaders.soundOn) {
            soundSwitch.setChecked(false);
        } else {
            soundSwitch.setChecked(true);
        }
        // A fixed 70-unit square sits at the top of the centered column.
        table.add(soundSwitch).width(70).height(70).center().top();
        table.row();

        table.add(new Image(TextureManager.TITLE)).maxWidth(350).maxHeight(200).pad(30);
        table.row();
        // These buttons are styled by TextureManager.skin, not a skin this screen makes, so
        // dispose here releases only the stage.
        TextButton start = new TextButton("START", TextureManager.skin);
        table.add(start).pad(30);
        start.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                ScreenManager.setScreen(new MenuScreen());
            }
        });
        table.row();

        TextButton credits = new TextButton("CREDITS", TextureManager.skin);
        table.add(credits).pad(30);
        credits.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                ScreenManager.setScreen(new CreditsScreen());
            }
        });

        // SPECIAL KEY BEHAVIOR
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * The back key fires once per press and exits the application from this screen.
     */
    @Override
    public void update() {
        // SPECIAL KEY BEHAVIOR
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            Gdx.app.exit();
    }

    @Override
    public void render(SpriteBatch sb) {
        // The stage's batch draws the background stretched to the stage size before stage.draw, so
        // the buttons appear over it. The SpriteBatch argument is not used.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.getBatch().begin();
        stage.getBatch().draw(TextureManager.BACKGROUND, 0, 0, stage.getWidth(), stage.getHeight());
        stage.getBatch().end();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera so the world origin stays at the bottom-left corner.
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
