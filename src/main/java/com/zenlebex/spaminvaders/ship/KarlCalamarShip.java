/*
 * Animates the calamar ship by cycling twenty-six frames in a loop of about one second, overriding
 * the player's texture before each render. The constructor hands the base class the first frame
 * for the normal, left and right textures, so the tilt images are identical and the animation
 * decides what appears. Timing is read from the shared EntityManager.elapsedTime clock.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.TextureManager;

public class KarlCalamarShip extends Ship {
  /**
   * Length 26 has to match the frames filled in by the constructor, or the unset slots stay null.
   */
  private TextureRegion[] animationFrames = new TextureRegion[26];
  private Animation<TextureRegion> animation;
  
  public KarlCalamarShip() {
    super(
        TextureManager.CALAMAR_1, 
        TextureManager.CALAMAR_1, 
        TextureManager.CALAMAR_1,
        ShipManager.KARL_SIZE, 
        ShipManager.KARL_SPEED, 
        ShipManager.KARL_GUN_DIST);
    animationFrames[0] = TextureManager.CALAMAR_1;
    animationFrames[1] = TextureManager.CALAMAR_2;
    animationFrames[2] = TextureManager.CALAMAR_3;
    animationFrames[3] = TextureManager.CALAMAR_4;
    animationFrames[4] = TextureManager.CALAMAR_5;
    animationFrames[5] = TextureManager.CALAMAR_6;
    animationFrames[6] = TextureManager.CALAMAR_7;
    animationFrames[7] = TextureManager.CALAMAR_8;
    animationFrames[8] = TextureManager.CALAMAR_9;
    animationFrames[9] = TextureManager.CALAMAR_10;
    animationFrames[10] = TextureManager.CALAMAR_11;
    animationFrames[11] = TextureManager.CALAMAR_12;
    animationFrames[12] = TextureManager.CALAMAR_13;
    animationFrames[13] = TextureManager.CALAMAR_14;
    animationFrames[14] = TextureManager.CALAMAR_15;
    animationFrames[15] = TextureManager.CALAMAR_16;
    animationFrames[16] = TextureManager.CALAMAR_17;
    animationFrames[17] = TextureManager.CALAMAR_18;
    animationFrames[18] = TextureManager.CALAMAR_19;
    animationFrames[19] = TextureManager.CALAMAR_20;
    animationFrames[20] = TextureManager.CALAMAR_21;
    animationFrames[21] = TextureManager.CALAMAR_22;
    animationFrames[22] = TextureManager.CALAMAR_23;
    animationFrames[23] = TextureManager.CALAMAR_24;
    animationFrames[24] = TextureManager.CALAMAR_25;
    animationFrames[25] = TextureManager.CALAMAR_26;
    // 0.03846154 s is one twenty-sixth of a second, so 26 frames add up to a loop of about one
    // second.
    animation = new Animation<TextureRegion>(0.03846154f, animationFrames);
  }
  
  @Override
  public void beforeRender(Player player) {
    // At 1.23 s the index is 1.23 / 0.03846154 ≈ 31.98, truncated to 31, and 31 % 26 = 5, which
    // shows CALAMAR_6.
    player.setCurrentTexture(animation.getKeyFrame(EntityManager.elapsedTime, true));
  }

}
