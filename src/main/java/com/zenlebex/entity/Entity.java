/*
 * Base for drawable game objects: a Sprite holds the texture, size, position and rotation, and an
 * optional list of collision polygons is moved in step with it. Every position change goes through
 * setPosition or movePositionBy, which update the sprite and all polygons together so they stay
 * aligned. render advances the sprite's angle by a fixed step on each call before drawing it.
 * getPosition and getSize return vectors taken from EntityManager.vector2Pool rather than new
 * ones, so callers can free them back, as Player does. Subclasses supply the per-frame update.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.screen.DebugRender;

public abstract class Entity implements DebugRender {
    protected TextureRegion texture;
    protected Sprite sprite;
    /**
     * Degrees added to currentRotation on each render call, so the spin rate depends on frame
     * rate; currentRotation is the accumulated angle actually given to the sprite.
     */
    protected float rotation;
    protected float currentRotation;
    private Vector2 direction;
    protected Array<Polygon> polygons;
    private long lastUpdateRound = 0;


    /**
     * The sprite is still null here, so the one-argument setCurrentTexture gives it a 100x100
     * size, centred origin and zero rotation step.
     */
    public Entity(TextureRegion texture, Vector2 pos, Vector2 direction){
        this.direction = direction;
        polygons = new Array<>();
        setCurrentTexture(texture); // We initialize this, if you need to define sprite scale/rotation/flip please call manually setCurrentTexture
        setPosition(pos.x, pos.y);
    }

    public Entity(TextureRegion texture, Vector2 pos, Vector2 direction, Vector2 size, float rotation){
        this.direction = direction;
        polygons = new Array<>();
        setCurrentTexture(texture, size, rotation);
        setPosition(pos.x, pos.y);
    }


    /**
     * Updates the entity state each frame.
     * @param delta
     */
    public abstract void update(float delta);

    /**
     * Defines the current texture for the entity actualizing the sprite.
     * @param texture
     */
    public void setCurrentTexture(TextureRegion texture, Vector2 size, float rotation){
        this.texture = texture;
        this.rotation = rotation;
        // Switching texture through this method restarts the accumulated spin from 0 degrees.
        currentRotation = 0f;
        // Only the first call creates the Sprite; later calls swap the region on the existing
        // sprite, so its position is kept.
        if(sprite == null){
            sprite = new Sprite(this.texture);
        } else {
            sprite.setRegion(this.texture);
        }
        sprite.setSize(size.x, size.y);
        // The origin depends on the size, so it must be recentred after setSize or rotation would
        // pivot around the old centre.
        sprite.setOriginCenter();
    }

    /**
     * Later calls only swap the region and keep the current size and rotation step.
     */
    public void setCurrentTexture(TextureRegion texture){
        if(sprite == null){
            setCurrentTexture(texture, new Vector2(100,100), 0);
        } else {
            this.texture = texture;
            sprite.setRegion(this.texture);
        }
    }

    public Vector2 getPosition() {
        Vector2 v = EntityManager.vector2Pool.obtain();
        v.set(sprite.getX(), sprite.getY());
        return v;
    }

    public void render(SpriteBatch sb){
        currentRotation += rotation;
        // Keeps the angle within one turn: with a step of 2, the 180th call gives 360 % 360 = 0.
        currentRotation %= 360;
        sprite.setRotation(currentRotation);
        sprite.draw(sb);
    }

    /**
     * Render the polygons, the order of the render call isn't important.
     * @param sr
     */
    @Override
    public void debugRender(ShapeRenderer sr){
        // With no collision polygons, the sprite's bounding rectangle is outlined instead.
        if(polygons.size == 0){
            Rectangle r = getBounds();
            Polygon rPoly = new Polygon(new float[] {0, 0, r.width, 0, r.width, r.height, 0, r.height});
            rPoly.setPosition(r.x, r.y);
            sr.polygon(rPoly.getTransformedVertices());
        }

        for(Polygon p : polygons) {
            // The polygons already share the sprite's position, and the shared origin and angle
            // make them rotate with the sprite about the same point.
            p.setOrigin(sprite.getOriginX(), sprite.getOriginY());
            p.setRotation(sprite.getRotation());
            sr.polygon(p.getTransformedVertices());
        }
    }

    public Rectangle getBounds(){
        // Axis-aligned box around the rotated sprite, so it grows when the sprite is turned.
        return sprite.getBoundingRectangle();
    }

    /**
     *
     * @return array of collision polygons associated with this entity.
     */
    public Array<Polygon> collisionPolygons(){
        // The entity's own live array is returned, so changes made by the caller affect this
        // entity.
        return polygons;
    }

    public void setDirection(float x, float y){
        direction.set(x, y);
    }

    protected void setPosition(float x, float y) {
        sprite.setPosition(x, y);
        for(Polygon p : polygons) {
            p.setPosition(x, y);
        }
    }

    public void movePositionBy(float x, float y, float delta){
        // x and y are speeds per second scaled by delta: for example, x = 200 and delta = 0.016
        // moves 3.2 units.
        if(x != 0 || y != 0) {
            sprite.translate(x * delta, y * delta);
            for(Polygon p : polygons) {
                p.translate(x * delta, y * delta);
            }
        }
    }

    public void movePositionBy(Vector2 offset, float delta){
            movePositionBy(offset.x, offset.y, delta);
    }

    public Vector2 getDirection() {
        return direction;
    }

    public void setSize(Vector2 size) {
        // Only the sprite is resized; the collision polygons keep their vertices.
        sprite.setSize(size.x, size.y);
        sprite.setOriginCenter();
    }

    public Vector2 getSize() {
        Vector2 v = EntityManager.vector2Pool.obtain();
        v.set(sprite.getWidth(), sprite.getHeight());
        return v;
    }

    public void setRotation(int rotation) {
        // Sets the per-render step, not an absolute angle.
        this.rotation = rotation;
    }

    public void resetTotalRotation(){
        // The next render sets the sprite back to currentRotation, which this leaves unchanged.
        sprite.setRotation(0);
    }

    /**
     * Overwrite the collision polygons with provided copies.
     * @param polygonArray list of collision polygons for this entity.
     */
    public void setPolygons(Array<Polygon> polygonArray) {
        // A null array leaves the current polygons in place. Each entry becomes a new Polygon
        // built on the source's local vertices and placed at the sprite's current position.
        if(polygonArray != null) {
            Vector2 pos = getPosition();
            polygons.clear();
            for(Polygon p : polygonArray) {
                Polygon copy = new Polygon(p.getVertices());
                copy.setPosition(pos.x, pos.y);
                polygons.add(copy);
            }
        }
    }
}
