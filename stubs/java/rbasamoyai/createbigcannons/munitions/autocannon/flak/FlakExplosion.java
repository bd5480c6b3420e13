// Stand-in for CBC's FlakExplosion.
package rbasamoyai.createbigcannons.munitions.autocannon.flak;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.ShellExplosion;

public class FlakExplosion extends ShellExplosion {
	public FlakExplosion(Level level, Entity source, DamageSource damageSource, double x, double y,
			double z, float blockPower, float entityPower, BlockInteraction interaction) {
		super(level, source, damageSource, x, y, z, blockPower, entityPower, false, interaction);
	}
}
