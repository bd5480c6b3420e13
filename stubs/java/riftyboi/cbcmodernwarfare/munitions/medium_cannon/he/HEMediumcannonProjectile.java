// Stand-in for Modern Warfare's HEMediumcannonProjectile.
package riftyboi.cbcmodernwarfare.munitions.medium_cannon.he;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.*;

public class HEMediumcannonProjectile extends AbstractCannonProjectile {
	public HEMediumcannonProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new ShellExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, true, BlockInteraction.DESTROY));
	}
}
