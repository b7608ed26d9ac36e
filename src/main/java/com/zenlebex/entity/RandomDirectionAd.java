/*
 * Enemy that changes to a random velocity at random intervals. The first change comes 1 s after
 * construction and later ones every 0.5 to 1 s, each with a sideways speed of -200 to 200 and a
 * downward speed of 100 to 200. Timing uses wall-clock milliseconds rather than delta. It also
 * spins by a random step of -2 to 2 degrees per render.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class RandomDirectionAd extends EnemyWithEyes {

    private long directionShiftTime = 1000;
    private long lastShift = System.currentTimeMillis();

    public RandomDirectionAd(TextureRegion texture, Vector2 pos, Vector2 direction, int life) {
        super(texture, pos, direction, life);
        setRotation(MathUtils.random(-2,2));
    }

    @Override
    public void update(float delta) {

        if(System.currentTimeMillis() - lastShift > directionShiftTime) {

            float speed = MathUtils.random(100, 200);
            float sideSpeed = MathUtils.random(-200, 200);
            setDirection(sideSpeed, -speed);
            lastShift = System.currentTimeMillis();
            directionShiftTime = MathUtils.random(500,1000);
        }
        super.update(delta);
    }
}
