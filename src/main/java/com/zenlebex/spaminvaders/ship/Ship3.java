/*
 * Sets up a ship with fixed stats and a single propulsion effect at 0.8 scale under the middle of
 * its bottom edge. The effect only exists after initEffects, so playerPositionSet must not be
 * called before it.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Rectangle;
import com.zenlebex.spaminvaders.TextureManager;

public class Ship3 extends Ship {
  ParticleEffect effect1;
  
  public Ship3() {
    super(TextureManager.SHIP3_NORMAL, 
        TextureManager.SHIP3_LEFT, 
        TextureManager.SHIP3_RIGHT, 
        ShipManager.SHIP3_SIZE,
        ShipManager.SHIP3_SPEED,
        ShipManager.SHIP3_GUN_DIST);
  }

  @Override
  public void initEffects(Rectangle playerBounds) {
    effect1 = new ParticleEffect();
    effect1.load(Gdx.files.internal("effects/propulsion.p"), Gdx.files.internal("effects"));
    effect1.scaleEffect(0.8f);
    // Places only the first emitter; playerPositionSet moves all of them. For bounds x 10 and
    // width 30 the engine is at x 25, at the bottom edge.
    effect1.getEmitters().first().setPosition(playerBounds.x + (playerBounds.getWidth()/2), playerBounds.y);
    effect1.start();
    effects.add(effect1);
  }

  @Override
  public void playerPositionSet(Rectangle playerBounds) {
    for (ParticleEmitter emitter : effect1.getEmitters()) {
      emitter.setPosition(playerBounds.x + (playerBounds.getWidth()/2), playerBounds.y);
    }
  }

}
