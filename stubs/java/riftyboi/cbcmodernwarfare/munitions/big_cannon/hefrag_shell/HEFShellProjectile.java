// Stand-in for Modern Warfare's HEFShellProjectile.
package riftyboi.cbcmodernwarfare.munitions.big_cannon.hefrag_shell;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.*;

public class HEFShellProjectile extends AbstractCannonProjectile {
	public HEFShellProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new ShellExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, true, BlockInteraction.DESTROY));
	}
}
