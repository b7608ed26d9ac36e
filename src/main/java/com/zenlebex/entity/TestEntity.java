/*
 * Minimal entity with the enemy texture, a default 100x100 sprite and zero velocity, whose update
 * does nothing.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.TextureManager;

public class TestEntity extends Entity {


    public TestEntity(Vector2 position) {
        super(TextureManager.ENEMY, position, new Vector2(0, 0));
    }

    @Override
    public void update(float delta) {
    }
}
