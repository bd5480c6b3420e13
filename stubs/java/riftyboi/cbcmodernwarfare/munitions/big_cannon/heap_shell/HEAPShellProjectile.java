// Stand-in for Modern Warfare's HEAPShellProjectile.
package riftyboi.cbcmodernwarfare.munitions.big_cannon.heap_shell;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;

public class HEAPShellProjectile extends AbstractCannonProjectile {
	public HEAPShellProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new HEAPExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, true, BlockInteraction.DESTROY));
	}
}
