/*
 * 150x100 banner enemy that moves by its direction and reverses its horizontal direction at either
 * side edge. Once fully below the screen it removes itself through the manager. Its damage is set
 * to 0, and takeDamage always returns true without changing anything.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;

public class ToolBar extends Enemy {
    public static Vector2 toolbarSize = new Vector2(150,100);

    private EntityManager manager;

    public ToolBar(EntityManager manager, Vector2 position, Vector2 direction) {
        super(TextureManager.TOOLBAR_AD, position, direction, toolbarSize, 1);
        this.manager = manager;
        damage = 0;
    }

    @Override
    public void update(float delta) {
        movePositionBy(getDirection(), delta);

        if(getBounds().getX() <= 0 || getBounds().getX() + getBounds().getWidth() >= SpamInvaders.WIDTH) {
            setDirection(-getDirection().x, getDirection().y);
        }

        // A top edge at or below zero means the whole banner has left the bottom of the screen.
        if(getBounds().getY() + getBounds().getHeight() <= 0) {
            manager.removeEnemy(this);
        }
    }

    @Override
    public boolean takeDamage(float damage) {
       return true;
    }
}
