/*
 * Marks weapons that need the current enemy list before they can fire.
 */
package com.zenlebex.spaminvaders.weapon;

import com.badlogic.gdx.utils.Array;
import com.zenlebex.entity.Enemy;

public interface EnemyDependentWeapon {
	public void setEnemies(Array<Enemy> enemies);
}
