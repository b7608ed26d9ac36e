/*
 * Animates the dragon ship by looping twenty frames once per second and swapping the player's
 * texture on every render. The base class gets the first frame as its normal, left and right
 * textures, so tilting never picks a different image and the animation alone decides what is
 * drawn. Timing comes from the shared EntityManager.elapsedTime clock.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.TextureManager;

public class DragonShip extends Ship {
  /**
   * Size 20 must match the number of frames assigned in the constructor; an unfilled slot would
   * stay null.
   */
  private TextureRegion[] animationFrames = new TextureRegion[20];
  private Animation<TextureRegion> animation;
  
  public DragonShip() {
    super(
        TextureManager.DRAGON_1, 
        TextureManager.DRAGON_1, 
        TextureManager.DRAGON_1,
        ShipManager.DRAGON_SIZE, 
        ShipManager.DRAGON_SPEED, 
        ShipManager.DRAGON_GUN_DIST);
    animationFrames[0] = TextureManager.DRAGON_1;
    animationFrames[1] = TextureManager.DRAGON_2;
    animationFrames[2] = TextureManager.DRAGON_3;
    animationFrames[3] = TextureManager.DRAGON_4;
    animationFrames[4] = TextureManager.DRAGON_5;
    animationFrames[5] = TextureManager.DRAGON_6;
    animationFrames[6] = TextureManager.DRAGON_7;
    animationFrames[7] = TextureManager.DRAGON_8;
    animationFrames[8] = TextureManager.DRAGON_9;
    animationFrames[9] = TextureManager.DRAGON_10;
    animationFrames[10] = TextureManager.DRAGON_11;
    animationFrames[11] = TextureManager.DRAGON_12;
    animationFrames[12] = TextureManager.DRAGON_13;
    animationFrames[13] = TextureManager.DRAGON_14;
    animationFrames[14] = TextureManager.DRAGON_15;
    animationFrames[15] = TextureManager.DRAGON_16;
    animationFrames[16] = TextureManager.DRAGON_17;
    animationFrames[17] = TextureManager.DRAGON_18;
    animationFrames[18] = TextureManager.DRAGON_19;
    animationFrames[19] = TextureManager.DRAGON_20;
    // 20 frames at 0.05 s each make one loop last exactly one second.
    animation = new Animation<TextureRegion>(0.05f, animationFrames);
  }
  
  @Override
  public void beforeRender(Player player) {
    // With looping on, the frame index is elapsed time divided by 0.05, truncated, then taken
    // modulo 20: at 1.23 s that is 24 % 20 = 4, so DRAGON_5 shows.
    player.setCurrentTexture(animation.getKeyFrame(EntityManager.elapsedTime, true));
  }

}
