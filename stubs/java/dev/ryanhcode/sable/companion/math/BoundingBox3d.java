// Stand-in for Sable's BoundingBox3d.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.AABB;

public record BoundingBox3d(AABB toMojang) implements BoundingBox3dc {
}
