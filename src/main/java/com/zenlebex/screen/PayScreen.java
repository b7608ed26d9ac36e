/*
 * Builds the in-app purchase shop from the items the play services layer reports, one row per item
 * with its title and either an owned label or a buy button. A buy starts playServices.buyItem,
 * whose callback shows a thank-you dialog on success or the error text in a plain dialog
 * otherwise. The stage is static so the nested SuccessDialog can size its label against it, which
 * means a PayScreen must have been created before a SuccessDialog is built. Confirming the success
 * dialog opens a fresh PayScreen, which rebuilds the list from the current item states. Back and
 * the back key return to ShopScreen.
 */
package com.zenlebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenlebex.external.InAppItem;
import com.zenlebex.external.PlayServices;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class PayScreen extends Screen
{
	/**
	 * Static so the SuccessDialog constructors can read its width; each create replaces it.
	 */
	static Stage stage;
	Table table;
	TextureAtlas atlas;
	Skin skin;

	@Override
	public void create()
	{
		stage = new Stage(new ExtendViewport(SpamInvaders.WIDTH, SpamInvaders.HEIGHT));
		// initialize a new stage
		Gdx.input.setInputProcessor(stage);
		table = new Table();
		table.setFillParent(true);
		stage.addActor(table);
		// This screen loads its own skin and atlas instead of the shared TextureManager skin, and
		// releases both in dispose.
		atlas = new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas"));
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
		skin.addRegions(atlas);

		Array<InAppItem> items = SpamInvaders.playServices.getInAppItems();

		table.add(new Label("SHOP", skin)).pad(30);
		table.row();
		// With no items, only a notice is added; the empty scroll pane and the back button are
		// still added below it.
		if (items.size == 0)
		{
			Label tmp = new Label("Please Update Google Play to access in app purchases", skin);
			tmp.setWrap(true);
			table.add(tmp).center().width(stage.getWidth() - 60).pad(30);
			table.row();
		}
		Table itemsTable = new Table();
		// The pane wraps itemsTable so that a long item list scrolls inside the shop.
		ScrollPane pane = new ScrollPane(itemsTable, skin);
		for (final InAppItem item : items)
		{
			Table itemTable = new Table();
			Label titleLabel = new Label(item.getTitle(), skin);
			titleLabel.setWrap(true);
			// The title width leaves 200 units of the stage width for the status cell and padding;
			// wrapping keeps long titles inside it.
			itemTable.add(titleLabel).left().width(stage.getWidth() - 200).pad(20);

			if (item.isOwned())
			{
				itemTable.add(new Label("owned", skin)).pad(30);
			}
			else
			{
				TextButton buy = new TextButton("buy", skin);
				buy.addListener(new ClickListener()
				{

					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						SpamInvaders.playServices.buyItem(item.getKey(), new PlayServices.OnBuyFinishedListener()
						{
							public void onBuyFinished(String errorMessage)
							{
								Gdx.app.log("PAYSCREEN", "buyListener");
								// A null message means the purchase finished without error; any
								// other text is shown as it is in the error dialog.
								if (errorMessage == null)
								{
									// The title is empty; SuccessDialog adds its own thank-you
									// text and Ok button.
									SuccessDialog d = new SuccessDialog("", skin);
									d.show(stage);
								}
								else
								{
									Dialog d = new Dialog("", skin);
									Label tmp = new Label(errorMessage, skin);
									tmp.setWrap(true);
									d.getContentTable().add(tmp).width(stage.getWidth() - 60);
									d.button("Ok");
									d.show(stage);
								}
							}
						});
						Gdx.app.log("Click", "performed");
					}
				});
				itemTable.add(buy).pad(30);
			}
			itemsTable.add(itemTable);
			itemsTable.row();
		}
		table.add(pane);
		table.row();
		final TextButton back = new TextButton("BACK", skin);
		table.add(back).pad(10);
		back.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				ScreenManager.setScreen(new ShopScreen());

			}
		});
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void update()
	{
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) ScreenManager.setScreen(new ShopScreen());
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

	public static class SuccessDialog extends Dialog
	{
		public SuccessDialog(String title, Skin skin)
		{
			super(title, skin);
			Label tmp = new Label("Thank you for your purchase!", getSkin());
			tmp.setWrap(true);
			// Relies on PayScreen.stage already holding the current stage; its width minus 10
			// bounds the wrapped text.
			getContentTable().add(tmp).width(stage.getWidth() - 10);
			button("Ok");
		}

		public SuccessDialog(String title, Skin skin, String windowStyleName)
		{
			super(title, skin, windowStyleName);
			Label tmp = new Label("Thank you for your purchase!", getSkin());
			tmp.setWrap(true);
			getContentTable().add(tmp).width(stage.getWidth() - 10);
			button("Ok");
		}

		public SuccessDialog(String title, Window.WindowStyle windowStyle)
		{
			super(title, windowStyle);
			Label tmp = new Label("Thank you for your purchase!", getSkin());
			tmp.setWrap(true);
			getContentTable().add(tmp).width(stage.getWidth() - 10);
			button("Ok");
		}

		/**
		 * Runs for any button, since Ok is the only one; opening a new PayScreen rebuilds the
		 * list, so the bought item can show as owned.
		 */
		protected void result(Object object)
		{
			ScreenManager.setScreen(new PayScreen());
		}
	}
}
