/*
 * Sets up a ship with fixed stats and one half-scale propulsion effect at the centre of its bottom
 * edge. initEffects creates the effect and must run before playerPositionSet, which otherwise
 * dereferences a null effect.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Rectangle;
import com.zenlebex.spaminvaders.TextureManager;

public class Ship1 extends Ship {
  ParticleEffect effect1;
  
  public Ship1() {
    super(TextureManager.SHIP1_NORMAL, 
        TextureManager.SHIP1_LEFT, 
        TextureManager.SHIP1_RIGHT, 
        ShipManager.SHIP1_SIZE,
        ShipManager.SHIP1_SPEED,
        ShipManager.SHIP1_GUN_DIST);
  }

  @Override
  public void initEffects(Rectangle playerBounds) {
    effect1 = new ParticleEffect();
    effect1.load(Gdx.files.internal("effects/propulsion.p"), Gdx.files.internal("effects"));
    effect1.scaleEffect(0.5f);
    // Only the first emitter is placed here, while playerPositionSet later moves every emitter;
    // for bounds x 100 and width 40 this is x 120 on the bottom edge.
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
