// Stand-in for CBC's FlakAutocannonProjectile.
package rbasamoyai.createbigcannons.munitions.autocannon.flak;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.autocannon.AbstractAutocannonProjectile;

public class FlakAutocannonProjectile extends AbstractAutocannonProjectile {
	public FlakAutocannonProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new FlakExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, BlockInteraction.DESTROY));
	}
}
