// Stand-in for CBC's AbstractAutocannonProjectile.
package rbasamoyai.createbigcannons.munitions.autocannon;

import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;

public abstract class AbstractAutocannonProjectile extends AbstractCannonProjectile {
	protected AbstractAutocannonProjectile(Level level) {
		super(level);
	}
}
