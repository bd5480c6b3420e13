// Stand-in for Sable's entry point.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.*;
import net.minecraft.core.Position;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3d;

public final class Sable {
	public static final Sable HELPER = new Sable();

	public SubLevel getContaining(Level level, Position pos) {
		return level instanceof ServerLevel server ? SubLevelContainer.getContainer(server).getContaining(pos) : null;
	}

	public Vec3 projectOutOfSubLevel(Level level, Position pos) {
		SubLevel subLevel = getContaining(level, pos);
		Vec3 local = new Vec3(pos.x(), pos.y(), pos.z());
		return subLevel == null ? local : subLevel.logicalPose().transformPosition(local);
	}

	public Vec3 getVelocity(Level level, Position pos) {
		if (!(getContaining(level, pos) instanceof ServerSubLevel sub)) {
			return Vec3.ZERO;
		}
		Vector3d arm = sub.logicalPose().orientation().transform(new Vector3d(pos.x(), pos.y(), pos.z()).sub(sub.getMassTracker().getCenterOfMass()));
		Vector3d velocity = new Vector3d(sub.angularVelocity).cross(arm).add(sub.linearVelocity);
		return new Vec3(velocity.x, velocity.y, velocity.z);
	}
}
