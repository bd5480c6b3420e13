// Stand-in for Sable's BoundingBox3dc.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.AABB;

public interface BoundingBox3dc {
	AABB toMojang();
}
