/*
 * Draws an enemy with four damage overlay sprites stacked on its base sprite, showing one more for
 * each fifth of its maximum life that it has lost. The overlays are rebuilt as copies of the base
 * sprite whenever the texture is set. Every size change, position change, move and rotation reset
 * is then copied onto them, so they stay aligned with the body.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.spaminvaders.TextureManager;

/**
 * Simple implementation of enemy which customizes the model
 *
 */
public class BasicEnemy extends Enemy
{
	/**
	 * Both constructors pass this same static vector as the enemy size.
	 */
	public static Vector2 enemySize = new Vector2(133, 100);
	private Sprite damageSprite1, damageSprite2, damageSprite3, damageSprite4;
	private Array<Sprite> sprites;
	
	public BasicEnemy(TextureRegion texture, Vector2 pos, Vector2 direction)
	{
		super(texture, pos, direction, enemySize, 1);
	}
	
	public BasicEnemy(TextureRegion texture, Vector2 pos, Vector2 direction, int life)
	{
		super(texture, pos, direction, enemySize, life);
	}

	@Override
	public void setCurrentTexture(TextureRegion texture, Vector2 size,
			float rotation)
	{
		super.setCurrentTexture(texture, size, rotation);
		// Copying the freshly set base sprite gives each overlay its size, position and origin
		// before its region is replaced by a damage texture.
		damageSprite1 = new Sprite(sprite);
		damageSprite1.setRegion(TextureManager.DAMAGE1);
		damageSprite2 = new Sprite(sprite);
		damageSprite2.setRegion(TextureManager.DAMAGE2);
		damageSprite3 = new Sprite(sprite);
		damageSprite3.setRegion(TextureManager.DAMAGE3);
		damageSprite4 = new Sprite(sprite);
		damageSprite4.setRegion(TextureManager.DAMAGE4);
		// The overrides below iterate this list, so they would throw a NullPointerException if
		// called before this method had run once.
		sprites = new Array<Sprite>();
		sprites.add(damageSprite1);
		sprites.add(damageSprite2);
		sprites.add(damageSprite3);
		sprites.add(damageSprite4);
	}
	
	@Override
	public void setSize(Vector2 size)
	{
		super.setSize(size);
		for(Sprite s : sprites) 
		{
			s.setSize(size.x, size.y);
			s.setOriginCenter();
		}
	}
	
	@Override
	protected void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		for(Sprite s : sprites) s.setPosition(x, y);
	}
	
	@Override
	public void movePositionBy(float x, float y, float delta)
	{
		super.movePositionBy(x, y, delta);
		Vector2 pos = getPosition();
		for(Sprite s : sprites) s.setPosition(pos.x, pos.y);
		// The vector from getPosition is freed back into the shared pool once the overlays have
		// been placed.
		EntityManager.vector2Pool.free(pos);
	}
	
	@Override
	public void render(SpriteBatch sb)
	{
		super.render(sb);
		// The thresholds are cumulative: with maxLife 10 and life 6, overlays 1 and 2 are drawn (6
		// <= 8 and 6 <= 6) but not 3 (6 > 4).
		if (life <= maxLife * 4.0f / 5.0f)
		{
			// The overlay takes the body's current rotation just before drawing, so it turns with
			// the body.
			damageSprite1.setRotation(currentRotation);
			damageSprite1.draw(sb);
		}
		if (life <= maxLife * 3.0f / 5.0f)
		{
			damageSprite2.setRotation(currentRotation);
			damageSprite2.draw(sb);
		}
		if (life <= maxLife * 2.0f / 5.0f)
		{
			damageSprite3.setRotation(currentRotation);
			damageSprite3.draw(sb);
		}
		if (life <= maxLife / 5.0f)
		{
			damageSprite4.setRotation(currentRotation);
			damageSprite4.draw(sb);
		}
	}
	
	@Override
	public void resetTotalRotation()
	{
		super.resetTotalRotation();
		for(Sprite sprite : sprites) sprite.setRotation(0);
	}
}
