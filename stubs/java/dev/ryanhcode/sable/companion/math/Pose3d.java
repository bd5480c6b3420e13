// Stand-in for Sable's Pose3d.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;
import org.joml.*;

public record Pose3d(Vec3 position, Quaterniond orientation, Vec3 rotationPoint) implements Pose3dc {
	public Vec3 transformPosition(Vec3 local) { return transformNormal(local.subtract(rotationPoint)).add(position); }
	public Vec3 transformPositionInverse(Vec3 world) { return transformNormalInverse(world.subtract(position)).add(rotationPoint); }
	public Vec3 transformNormal(Vec3 local) { return vec(orientation.transform(new Vector3d(local.x, local.y, local.z))); }
	public Vec3 transformNormalInverse(Vec3 world) { return vec(orientation.transformInverse(new Vector3d(world.x, world.y, world.z))); }

	private static Vec3 vec(Vector3d v) {
		return new Vec3(v.x, v.y, v.z);
	}
}
