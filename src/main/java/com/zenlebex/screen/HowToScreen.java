package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

/**
 * How to play, opened from the menu; BACK and the back key return there.
 */
public class HowToScreen extends Screen
{
	private static final String[] lines = {
			"Touch the screen to steer your ship. A touch far from the ship moves it there.",
			"Your primary weapon fires by itself.",
			"Double tap your ship, or press the secondary key (SPACE, left SHIFT for player 2), to fire the secondary weapon while it has ammo.",
			"Bonuses: the red heart gives a life, the green star upgrades your primary weapon, the blue diamond adds a round of secondary ammo, the yellow coin gives a coin.",
			"Back or Escape pauses the game.",
			"When your last life is lost, 1000 coins revive you once a game." };
	Stage stage;
	Table table;

	@Override
	public void create()
	{
		stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
		Gdx.input.setInputProcessor(stage);

		table = new Table();
		table.setFillParent(true);
		stage.addActor(table);

		table.add(new Label("HOW TO PLAY", TextureManager.skin)).pad(30);
		table.row();
		for (String line : lines)
		{
			Label temp = new Label(line, TextureManager.skin);
			temp.setWrap(true);
			table.add(temp).pad(10).width(SpamInvaders.WIDTH - 60);
			table.row();
		}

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
	}

	@Override
	public void resize(int width, int height)
	{
		stage.getViewport().update(width, height, true);
	}

}
