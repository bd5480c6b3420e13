// Stand-in for Sable's ServerSubLevel.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;
import org.joml.Vector3d;

public class ServerSubLevel extends SubLevel {
	/** World-space velocities per tick. */
	public final Vector3d linearVelocity = new Vector3d();
	public final Vector3d angularVelocity = new Vector3d();
	private MassData mass;

	public ServerSubLevel(ServerLevel level, AABB plot, Pose3d pose) {
		super(plot, pose);
		mass = new MassData(level, plot);
	}

	public MassData getMassTracker() { return mass; }
}
