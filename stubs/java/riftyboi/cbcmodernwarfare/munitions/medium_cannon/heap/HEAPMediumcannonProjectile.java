// Stand-in for Modern Warfare's HEAPMediumcannonProjectile.
package riftyboi.cbcmodernwarfare.munitions.medium_cannon.heap;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import riftyboi.cbcmodernwarfare.munitions.big_cannon.heap_shell.HEAPExplosion;
import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;

public class HEAPMediumcannonProjectile extends AbstractCannonProjectile {
	public HEAPMediumcannonProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new HEAPExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, true, BlockInteraction.DESTROY));
	}
}
