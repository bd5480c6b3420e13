// Stand-in for CBC's HEShellProjectile.
package rbasamoyai.createbigcannons.munitions.big_cannon.he_shell;

import net.minecraft.core.Position;
import net.minecraft.world.level.Explosion.BlockInteraction;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.*;

public class HEShellProjectile extends AbstractCannonProjectile {
	public HEShellProjectile(Level level) {
		super(level);
	}

	protected void detonate(Position at) {
		explode(new ShellExplosion(level(), this, null, at.x(), at.y(), at.z(), blockPower, entityPower, true, BlockInteraction.DESTROY));
	}
}
