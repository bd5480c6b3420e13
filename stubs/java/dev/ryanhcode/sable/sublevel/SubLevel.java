// Stand-in for Sable's SubLevel.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.*;
import java.util.UUID;
import java.util.stream.IntStream;
import net.minecraft.core.Position;
import net.minecraft.world.phys.*;

public class SubLevel implements SubLevelAccess {
	private UUID id = UUID.randomUUID();
	private AABB plot;
	private Pose3d pose;

	protected SubLevel(AABB plot, Pose3d pose) { this.plot = plot; this.pose = pose; }

	public Pose3d logicalPose() { return pose; }
	public UUID getUniqueId() { return id; }

	public boolean contains(Position p) {
		return p.x() >= plot.minX && p.x() < plot.maxX && p.y() >= plot.minY && p.y() < plot.maxY && p.z() >= plot.minZ && p.z() < plot.maxZ;
	}

	/** World bounds enclosing the plot's eight posed corners. */
	public BoundingBox3dc boundingBox() {
		return new BoundingBox3d(IntStream.range(0, 8).mapToObj(i -> pose.transformPosition(new Vec3(i % 2 < 1 ? plot.minX : plot.maxX,
				i % 4 < 2 ? plot.minY : plot.maxY, i < 4 ? plot.minZ : plot.maxZ))).map(v -> new AABB(v, v)).reduce(AABB::minmax).orElseThrow());
	}
}
