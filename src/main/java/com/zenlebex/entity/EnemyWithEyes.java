/*
 * A BasicEnemy with an eye sprite drawn on top of its body. The eye switches to a random one of
 * three eye textures every 1 to 2 seconds, and after a surviving hit it shows the damage eye for
 * half a second. The eye sprite is created in setCurrentTexture, and the constructors' changeEyes
 * call needs it to exist. Position, move, size, render and rotation-reset overrides keep the eye
 * aligned with the body, and init also swaps the collision shape for one rectangle.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.spaminvaders.TextureManager;

public class EnemyWithEyes extends BasicEnemy
{
	/**
	 * Field initializers run only after the super constructor returns, so the constructors add the
	 * eye textures afterwards.
	 */
	Array<TextureRegion> possibleEyes = new Array<TextureRegion>();
	Sprite eyeSprite;
	float lastSwitch, eyeSwitchDelay;
	
	public EnemyWithEyes(TextureRegion texture, Vector2 pos, Vector2 direction)
	{
		super(texture, pos, direction);
		
		possibleEyes.add(TextureManager.EYE1);
		possibleEyes.add(TextureManager.EYE2);
		possibleEyes.add(TextureManager.EYE3);
		
		changeEyes();
	}
	
	public EnemyWithEyes(TextureRegion texture, Vector2 pos, Vector2 direction, int life)
	{
		super(texture, pos, direction, life);
		
		possibleEyes.add(TextureManager.EYE1);
		possibleEyes.add(TextureManager.EYE2);
		possibleEyes.add(TextureManager.EYE3);
		
		changeEyes();
	}
	
	public void setRectanglePoly()
	{
		polygons.clear();
		Rectangle r = getBounds();
		// The vertices are relative to the polygon's own origin, which is then moved to the bounds
		// corner. For example, bounds of 133x100 at (20,300) give a box from (20,300) to
		// (153,400).
		Polygon rPoly = new Polygon(new float[]{
				0,0, r.width,0, r.width,r.height, 0,r.height});
		rPoly.setPosition(r.x, r.y);
		
		Array<Polygon> array = new Array<Polygon>();
		array.add(rPoly);
		setPolygons(array);
	}
	
	private void changeEyes()
	{
		// MathUtils.random(int, int) includes both ends, so any of the three eyes can be chosen.
		eyeSprite.setRegion(possibleEyes.get(MathUtils.random(0,
				possibleEyes.size-1)));
		eyeSwitchDelay = MathUtils.random(1.0f, 2.0f);
		lastSwitch = EntityManager.elapsedTime;
	}
	
	@Override
	public void update(float delta)
	{
		super.update(delta);
		
		// After a hit the delay is 0.5, so a random normal eye returns half a second later.
		if(EntityManager.elapsedTime - lastSwitch > eyeSwitchDelay) changeEyes();
	}
	
	@Override
	public void init(TextureRegion texture, Vector2 pos, Vector2 direction,
			Vector2 enemyScale, int rotation, int life)
	{
		super.init(texture, pos, direction, enemyScale, rotation, life);
		
		// init replaces the eye with a fresh EYE1 sprite and lays it out again, as
		// setCurrentTexture does on its first call.
		eyeSprite = new Sprite(TextureManager.EYE1);
		setPosition(sprite.getX(), sprite.getY());
		eyeSprite.setSize(sprite.getWidth()/2, sprite.getHeight()/2);
		// The eye sits at x + w/4 with width w/2, on the body's top edge. This origin therefore
		// puts the pivot at the body's centre, for example (x + w/2, y + h/2), so the eye circles
		// the body when rotated.
		eyeSprite.setOrigin(eyeSprite.getBoundingRectangle().width/2,
				-getBounds().height/2);
		
		setRectanglePoly();
	}

	@Override
	public void setCurrentTexture(TextureRegion texture, Vector2 size,
			float rotation)
	{
		super.setCurrentTexture(texture, size, rotation);
		// Only the first call creates the eye; later texture changes keep the existing eye sprite.
		if (eyeSprite == null)
		{
			eyeSprite = new Sprite(TextureManager.EYE1);
			setPosition(sprite.getX(), sprite.getY());
			eyeSprite.setSize(sprite.getWidth()/2, sprite.getHeight()/2);
			eyeSprite.setOrigin(eyeSprite.getBoundingRectangle().width/2,
					-getBounds().height/2);
		}
	}
	
	@Override
	public void setSize(Vector2 size)
	{
		super.setSize(size);
		
		// The eye's position and size come from the body bounds, so they are recomputed after
		// every resize.
		setPosition(sprite.getX(), sprite.getY());
		eyeSprite.setSize(sprite.getWidth()/2, sprite.getHeight()/2);
		eyeSprite.setOrigin(eyeSprite.getBoundingRectangle().width/2,
				-getBounds().height/2);
	}

	@Override
	protected void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		Rectangle bounds = getBounds();
		// The left edge at a quarter of the width plus half the width centres the eye horizontally
		// above the body.
		eyeSprite.setPosition(bounds.x+bounds.width/4, bounds.y+bounds.height);
	}

	@Override
	public void movePositionBy(float x, float y, float delta)
	{
		super.movePositionBy(x, y, delta);
		
		// The eye moves by the same delta-scaled offset that is passed to the body.
		eyeSprite.translate(x*delta, y*delta);
	}
	
	@Override
	public void render(SpriteBatch sb)
	{
		super.render(sb);
		
		eyeSprite.setRotation(currentRotation);
		eyeSprite.draw(sb);
	}
	
	@Override
	public void resetTotalRotation()
	{
		super.resetTotalRotation();
		eyeSprite.setRotation(0);
	}
	
	
	/**
	 * Change the rendering of the eye to represent the damage
	 */
	@Override
	protected void whenDamaged(boolean alive)
	{
		if(alive)
		{
			eyeSprite.setRegion(TextureManager.EYEDAMAGE);
			// A shorter delay makes update swap the damage eye back to a normal eye after half a
			// second.
			eyeSwitchDelay = 0.5f;
			lastSwitch = EntityManager.elapsedTime;
		}
	}
}
