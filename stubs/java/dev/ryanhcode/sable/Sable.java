// Stand-in for Sable's entry point.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.*;
import net.minecraft.core.Position;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.*;

public final class Sable {
	public static final Helper HELPER = new Helper();

	public static final class Helper {
		public SubLevel getContaining(Level level, Position pos) {
			return level instanceof ServerLevel server ? SubLevelContainer.getContainer(server).getContaining(pos) : null;
		}

		public Vec3 projectOutOfSubLevel(Level level, Position pos) {
			SubLevel sub = getContaining(level, pos);
			Vec3 p = new Vec3(pos.x(), pos.y(), pos.z());
			return sub == null ? p : sub.logicalPose().transformPosition(p);
		}

		public Vec3 getVelocity(Level level, Position pos) {
			if (!(getContaining(level, pos) instanceof ServerSubLevel sub)) {
				return Vec3.ZERO;
			}
			RigidBodyHandle body = RigidBodyHandle.of(sub);
			Vector3dc c = sub.getMassTracker().getCenterOfMass();
			Vec3 r = sub.logicalPose().transformNormal(new Vec3(pos.x() - c.x(), pos.y() - c.y(), pos.z() - c.z()));
			Vector3d v = new Vector3d(body.getAngularVelocity()).cross(r.x, r.y, r.z).add(body.getLinearVelocity());
			return new Vec3(v.x, v.y, v.z);
		}
	}
}
