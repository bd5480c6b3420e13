// Stand-in for Modern Warfare's HEAPExplosion.
package riftyboi.cbcmodernwarfare.munitions.big_cannon.heap_shell;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.ShellExplosion;

public class HEAPExplosion extends ShellExplosion {
	public HEAPExplosion(Level level, Entity source, DamageSource damageSource, double x, double y,
			double z, float blockPower, float entityPower, boolean fire, BlockInteraction interaction) {
		super(level, source, damageSource, x, y, z, blockPower, entityPower, fire, interaction);
	}
}
