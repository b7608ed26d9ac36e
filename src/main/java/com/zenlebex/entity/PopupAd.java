package com.zenlebex.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class PopupAd extends EnemyWithEyes {

    private int roundedLife;
    EntityManager entityManager;
    public PopupAd(TextureRegion texture, Vector2 pos, Vector2 direction, EntityManager manager, int life) {
        super(texture, pos, direction, life);
        this.entityManager = manager;
        roundedLife = life;
    }

    @Override
    protected void whenDamaged(boolean alive) {
        // Each time life has fallen by at least a tenth of maxLife since the last recorded value,
        // a popup spawns. For example, maxLife 50 spawns one per 5 points. roundedLife starts at
        // the full life and is recorded again at each spawn.
        if(alive) {
            if (roundedLife - (int) life >= maxLife / 10f) {
                spawnPopUp();
                roundedLife = (int) life;
            }
        }
    }

    private void spawnPopUp(){

        float speed = MathUtils.random(100, 200);
        float sideSpeed = MathUtils.random(-100, 100);

        Vector2 pos = getPosition();

        float posX = MathUtils.random(pos.x - 30, pos.x + 30);
        float posY = MathUtils.random(pos.y - 30, pos.y + 30);

        EntityManager.vector2Pool.free(pos);

        RandomDirectionAd popup = entityManager.randomDirectionAdPool.obtain();

        Vector2 npos = EntityManager.vector2Pool.obtain();
        npos.set(posX, posY);

        Vector2 vspeed = EntityManager.vector2Pool.obtain();
        vspeed.set(sideSpeed, speed);

        Vector2 nsize = EntityManager.vector2Pool.obtain();
        nsize.set(BasicEnemy.enemySize.x * 0.5f, BasicEnemy.enemySize.y * 0.5f);

        // The child is half the enemy size, spins at -2 to 2, and has a tenth of maxLife plus one
        // in life; for example, 50 gives 6. Its first direction points upward.
        popup.init(texture, npos, vspeed, nsize, MathUtils.random(-2, 2), (int)maxLife / 10 + 1);
        entityManager.addEntity(popup);

    }
}
