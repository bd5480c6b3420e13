// Stand-in for Sable's RigidBodyHandle.
package dev.ryanhcode.sable.api.physics.handle;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.world.phys.Vec3;
import org.joml.*;

public final class RigidBodyHandle {
	private ServerSubLevel body;

	private RigidBodyHandle(ServerSubLevel body) { this.body = body; }

	public static RigidBodyHandle of(ServerSubLevel subLevel) { return new RigidBodyHandle(subLevel); }
	public boolean isValid() { return !body.getMassTracker().isInvalid(); }
	public Vector3dc getLinearVelocity() { return body.linearVelocity; }
	public Vector3dc getAngularVelocity() { return body.angularVelocity; }
	public void setLinearVelocity(Vec3 velocity) { body.linearVelocity.set(velocity.x, velocity.y, velocity.z); }

	/** Point and impulse are local; the velocity changes are turned into world space. */
	public void applyImpulseAtPoint(Vec3 point, Vec3 impulse) {
		MassData mass = body.getMassTracker();
		if (!mass.isInvalid()) {
			Quaterniond turn = body.logicalPose().orientation();
			Vector3d push = new Vector3d(impulse.x, impulse.y, impulse.z);
			Vector3d torque = new Vector3d(point.x, point.y, point.z).sub(mass.getCenterOfMass()).cross(push);
			body.angularVelocity.add(turn.transform(torque.div(mass.getInertia())));
			body.linearVelocity.add(turn.transform(push.mul(mass.getInverseMass())));
		}
	}
}
