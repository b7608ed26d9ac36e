/*
 * A single-spawn variant of SimpleBlaster that fires faster; its damage, fire interval and
 * projectile speed all scale with bonusLevel.
 */
package com.zenlebex.spaminvaders.weapon;

public class FastBlaster extends SimpleBlaster {
	
	public FastBlaster(int numberOfBlasts) {
		super(numberOfBlasts);
		firespeed = WeaponManager.FAST_BLAST_SPEED;
		firerate = WeaponManager.FAST_BLAST_RATE;
	}
	
	@Override
	protected float damage(){
		// Each bonus level adds 30% of base damage, so level 2 gives 1.6× base before the boost
		// multiplier.
		return (WeaponManager.FAST_BLAST_DAMAGE+(bonusLevel * 0.3f * WeaponManager.FAST_BLAST_DAMAGE))*getBoostMultiplier();
	}
	
	@Override
	public float getFireRate(){
		// Each bonus level takes 0.05 off the inherited rate.
		return super.getFireRate()-(bonusLevel*0.05f);
	}
	
	@Override
	public float getFireSpeed(){
		// Each level adds a quarter of base speed, so a base of 400 at level 2 becomes 600.
		return this.firespeed+(this.bonusLevel * (this.firespeed/4));
	}
	
	@Override
	public int getNumberOfSpawnPoints(){
		return 1;
	}
}
