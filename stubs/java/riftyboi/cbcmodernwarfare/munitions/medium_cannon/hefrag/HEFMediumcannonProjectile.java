// Stand-in for Modern Warfare's HEFMediumcannonProjectile.
package riftyboi.cbcmodernwarfare.munitions.medium_cannon.hefrag;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.*;

public class HEFMediumcannonProjectile extends AbstractCannonProjectile {
	public HEFMediumcannonProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new ShellExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, true, BlockInteraction.DESTROY));
	}
}
