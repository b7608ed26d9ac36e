/*
 * Holds what every ship type shares: textures for straight and tilted flight, size, speed, gun
 * spacing, attached weapons and particle effects. Subclasses pass fixed values to the constructor
 * and override empty hooks such as initEffects, playerPositionSet and beforeRender to add effects
 * or animation. Setting a weapon links it back to this ship, and weaponSpawnPoints turns the
 * player's bounds into gun positions along the top edge.
 */
package com.zenlebex.spaminvaders.ship;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.entity.EntityManager;
import com.zenlebex.entity.Player;
import com.zenlebex.spaminvaders.weapon.ShipWeapon;
import com.zenlebex.spaminvaders.weapon.secondary.SecondaryShipWeapon;

public abstract class Ship {
  protected Player player;
  protected SecondaryShipWeapon   secondaryWeapon;
  protected ShipWeapon            shipWeapon;
  protected TextureRegion         normal;
  protected TextureRegion         left;
  protected TextureRegion         right;
  protected Vector2               size;
  protected float                 speed;
  protected float                 distanceGunsFromMiddle;
  protected Array<ParticleEffect> effects;
  protected int                   secondaryWeaponSpawnPointsAmount;
  
  /**
   * Reused buffer returned by weaponSpawnPoints; each call clears it, so a caller must finish with
   * the previous result before asking again.
   */
  private Array<Vector2> points;
  
  public Ship(TextureRegion normal, TextureRegion left, TextureRegion right, Vector2 size,
      float speed, float gunsPosDistFromMiddle) {
    this.normal = normal;
    this.left = left;
    this.right = right;
    this.size = size;
    this.speed = speed;
    distanceGunsFromMiddle = gunsPosDistFromMiddle;
    effects = new Array<ParticleEffect>();
    // Default of one; Ship4 and Ship5 raise it to two after this constructor returns.
    secondaryWeaponSpawnPointsAmount = 1;
    points = new Array<Vector2>();
  }

  public void setPlayer(Player player) {
    this.player = player;
  }

  public void setPrimaryWeapon(ShipWeapon weapon) {
    shipWeapon = weapon;
    // The weapon is told its ship right away, so passing null throws here.
    shipWeapon.setShip(this);
  }

  public void setSecondaryWeapon(SecondaryShipWeapon secondaryWeapon) {
    this.secondaryWeapon = secondaryWeapon;
    this.secondaryWeapon.setShip(this);
  }

  public int secondaryWeaponSpawnPointsAmount() {
    return secondaryWeaponSpawnPointsAmount;
  }

  /**
   * Subclasses load and place their particle effects here; the default adds none, so effects stays
   * empty.
   */
  public void initEffects(Rectangle playerBounds) {}

  /**
   * direction is scaled by delta, so it acts as a velocity. Each emitter moves from its own
   * position, so emitters keep their offsets from each other.
   */
  public void updateEffects(Vector2 direction, float delta) {
    for (ParticleEffect effect : effects) {
      for (ParticleEmitter emitter : effect.getEmitters()) {
        emitter.setPosition(emitter.getX() + (direction.x * delta),
            emitter.getY() + (direction.y * delta));
      }
    }
  }

  public void playerPositionSet(Rectangle playerBounds) {}

  public void onPlayerTextureUpdated(Rectangle bounds) {}

  public Player getPlayer() {
    return player;
  }

  public TextureRegion getNormalTexture() {
    return normal;
  }

  public TextureRegion getLeftTexture() {
    return left;
  }

  public TextureRegion getRightTexture() {
    return right;
  }

  public Vector2 getSize() {
    return size;
  }

  public ShipWeapon getShipWeapon() {
    return shipWeapon;
  }

  public SecondaryShipWeapon getSecondaryWeapon() {
    return secondaryWeapon;
  }

  public Array<Vector2> weaponSpawnPoints(ShipWeapon shipWeapon, Rectangle bounds) {
    points.clear();
    // An odd count adds one gun at the horizontal centre of the top edge; the loop below adds the
    // rest in mirrored pairs.
    if (shipWeapon.getNumberOfSpawnPoints() % 2 == 1) {
      // Vectors come from the shared pool and are not returned to it by this method.
      Vector2 pos = EntityManager.vector2Pool.obtain();
      pos.set(bounds.getX() + (bounds.getWidth() / 2), bounds.getY() + bounds.getHeight());
      points.add(pos);
    }
    // Pair i sits (i + 1) gun distances left and right of centre: for count 3, x 100, width 40,
    // top at y 80 and spacing 10, the points are (120,80), (110,80) and (130,80).
    for (int i = 0; i < shipWeapon.getNumberOfSpawnPoints() / 2; i++) {
      Vector2 pos1 = EntityManager.vector2Pool.obtain();
      pos1
          .set(
              bounds.getX() + (bounds.getWidth() / 2) - (distanceGunsFromMiddle * (i + 1)), bounds.getY()
                  + bounds.getHeight());
      Vector2 pos2 = EntityManager.vector2Pool.obtain();
      pos2.set(bounds.getX() + (bounds.getWidth() / 2) + (distanceGunsFromMiddle * (i + 1)), bounds
          .getY() + bounds.getHeight());
      points.add(pos1);
      points.add(pos2);
    }
    return points;
  }

  public float getSpeed() {
    return speed;
  }

  public void addEffect(ParticleEffect effect) {
    effects.add(effect);
  }

  public void removeEffect(ParticleEffect effect) {
    // The effect is disposed before removal; removeValue with false compares by equals and removes
    // only the first match.
    effect.dispose();
    effects.removeValue(effect, false);
  }

  public Array<ParticleEffect> shipEffects() {
    return effects;
  }

  public void beforeRender(Player player) {}

}
