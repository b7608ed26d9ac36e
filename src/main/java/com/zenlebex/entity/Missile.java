package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.screen.GameScreen;
import com.zenlebex.spaminvaders.SpamInvaders;

/**
 * Pooled projectile. alive is false while parked by reset() and true again after init().
 */
public abstract class Missile extends Entity implements Pool.Poolable {
    protected float damage;
    protected float lastDamage;
    protected int kills;
    protected boolean alive;
    protected final Player player;

    public Missile(Player player, TextureRegion texture, Vector2 pos, Vector2 direction, float damage) {
        super(texture, pos, direction);
        this.player = player;
        this.damage = damage;
        this.alive = true;
    }


    public Missile(Player player, TextureRegion texture, Vector2 pos, Vector2 direction, Vector2 scale, float rotation, boolean flipX, boolean flipY, float damage) {
        // x is shifted left by half the width, so pos marks the missile's horizontal centre. For
        // example, pos.x 100 with width 20 puts the sprite at 90.
        super(texture, new Vector2(pos.x - (scale.x / 2), pos.y), direction, scale, rotation);
        this.player = player;
        this.damage = damage;
        this.alive = true;
    }

    /**
     * Reinitializes a pooled missile.
     * @param pos an initial position starting vector for the projectile, relative to the bottom left of the texture size
     * @param direction an initial direction vector (x,y) for missiles.
     * @param damage a base value that describes the base damage of the missile.
     */
    public void init(Vector2 pos, Vector2 direction, float damage){
        // Unlike the sized constructor, no centring shift is applied here.
        setPosition(pos.x, pos.y);
        setDirection(direction.x, direction.y);
        this.damage = damage;
        kills = 0;
        alive = true;
    }

    @Override
    public void reset() {
        // While pooled, the missile is parked one screen width left of the visible area.
        setPosition(-SpamInvaders.WIDTH, 0);
        setDirection(0, 0);
        alive = false;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean checkEnd(){
        Rectangle b = getBounds();
        // Only the top edge is checked: the missile ends once its bottom reaches the screen top.
        return b.getY() >= SpamInvaders.HEIGHT;
    }

    /**
     * Returns the damage associated with this, in some cases may return a different value than the base damage.
     * @return
     */
    public float getDamage() {
        // Every call adds to GameScreen.totalDamage, so call it once per hit.
        GameScreen.totalDamage += damage;
        return damage;
    }

    /**
     * Determine if the projectile should be automatically removed on when hitting an enemy.
     * @return
     */
    public boolean autoRemove(){
        return true;
    }

    /**
     * Hook when colliding with enemies.
     * @param enemy
     */
    public void onCollision(EntityManager entityManager, Enemy enemy) {
        // Default do nothing
    }

    public void addKill() {
        kills++;
    }

    public boolean isAlive() {
        return alive;
    }
}
