/*
 * Sets up a ship with two half-scale propulsion effects, one on each side of the bottom centre,
 * and two secondary weapon spawn points. Each engine's position combines the centre of the
 * player's bounds with offsets scaled by the ship's own size field rather than the bounds.
 * initEffects must run before playerPositionSet, whose loops read the effects it creates.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.spaminvaders.TextureManager;

public class Ship5 extends Ship {
  // Engine offset from the ship's bottom centre, relative to the ship size
  private static Vector2 enginePosition = new Vector2(0.45f, 0.1f);
  private ParticleEffect engine1effect;
  private ParticleEffect engine2effect;
  
  public Ship5() {
    super(TextureManager.SHIP5_NORMAL, 
        TextureManager.SHIP5_LEFT, 
        TextureManager.SHIP5_RIGHT, 
        ShipManager.SHIP5_SIZE,
        ShipManager.SHIP5_SPEED,
        ShipManager.SHIP5_GUN_DIST);

    secondaryWeaponSpawnPointsAmount = 2;
  }
  
  @Override
  public void initEffects(Rectangle playerBounds) {
    engine1effect = new ParticleEffect();
    engine1effect.load(Gdx.files.internal("effects/propulsion.p"), Gdx.files.internal("effects"));
    engine1effect.scaleEffect(0.5f);
    engine2effect = new ParticleEffect();
    engine2effect.load(Gdx.files.internal("effects/propulsion.p"), Gdx.files.internal("effects"));
    engine2effect.scaleEffect(0.5f);
    // With size 64 by 64 and bounds x 100, width 64, the offsets are ±28.8 and 6.4, so this engine
    // sits at x 160.8 and the other at 103.2, both 6.4 above the bottom edge.
    engine1effect.getEmitters().first().setPosition(playerBounds.x + (playerBounds.getWidth()/2) + (enginePosition.x * size.x), playerBounds.y + (enginePosition.y * size.y));
    engine2effect.getEmitters().first().setPosition(playerBounds.x + (playerBounds.getWidth()/2) - (enginePosition.x * size.x), playerBounds.y + (enginePosition.y * size.y));
    engine2effect.start();
    engine1effect.start();
    effects.add(engine1effect);
    effects.add(engine2effect);
  }

  @Override
  public void playerPositionSet(Rectangle playerBounds) {
    // Unlike initEffects, these loops reposition every emitter of each effect, not just the first.
    for (ParticleEmitter emitter : engine1effect.getEmitters()) {
      emitter.setPosition(playerBounds.x + (playerBounds.getWidth()/2) + (enginePosition.x * size.x), playerBounds.y + (enginePosition.y * size.y));
    }
    for (ParticleEmitter emitter : engine2effect.getEmitters()) {
      emitter.setPosition(playerBounds.x + (playerBounds.getWidth()/2) - (enginePosition.x * size.x), playerBounds.y + (enginePosition.y * size.y));
    }
  }

}
