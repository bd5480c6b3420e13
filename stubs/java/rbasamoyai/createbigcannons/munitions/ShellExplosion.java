// Stand-in for CBC's ShellExplosion.
package rbasamoyai.createbigcannons.munitions;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ShellExplosion extends Explosion {
	public final float entityPower;

	public ShellExplosion(Level level, Entity source, DamageSource damageSource, double x, double y,
			double z, float blockPower, float entityPower, boolean fire, BlockInteraction interaction) {
		// The fire flag is ignored here; CBC's passes it on to the explosion.
		super(level, source, damageSource, x, y, z, blockPower, interaction);
		this.entityPower = entityPower;
	}
}
