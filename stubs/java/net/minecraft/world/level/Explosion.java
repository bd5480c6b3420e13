// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class Explosion {
	public final float radius;
	private Level level;
	private double x;
	private double y;
	private double z;

	public Explosion(Level level, Entity source, DamageSource damageSource,
			double x, double y, double z, float radius, BlockInteraction interaction) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
	}

	/**
	 * Only plays the sound; Minecraft's explosion also damages entities and can break blocks.
	 */
	public void explode() {
		level.playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 4.0F, 1.0F);
	}

	public enum BlockInteraction {
		KEEP, DESTROY
	}
}
