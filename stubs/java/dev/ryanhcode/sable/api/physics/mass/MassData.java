// Stand-in for Sable's MassData.
package dev.ryanhcode.sable.api.physics.mass;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class MassData {
	private static final double BLOCK_MASS = 1000.0;
	private final Level level;
	private final AABB plot;

	public MassData(Level level, AABB plot) {
		this.level = level;
		this.plot = plot;
	}

	public double getMass() {
		return BLOCK_MASS * centres().size();
	}

	public double getInverseMass() {
		return isInvalid() ? 0 : 1 / getMass();
	}

	public boolean isInvalid() {
		return centres().isEmpty();
	}

	public Vector3dc getCenterOfMass() {
		List<Vector3d> centres = centres();
		Vector3d sum = new Vector3d();
		centres.forEach(sum::add);
		return sum.div(Math.max(centres.size(), 1));
	}

	/** Scalar moment of inertia about the centre of mass. */
	public double getInertia() {
		Vector3dc com = getCenterOfMass();
		return centres().stream().mapToDouble(c -> BLOCK_MASS * (c.distanceSquared(com) + 1.0 / 6)).sum();
	}

	private List<Vector3d> centres() {
		List<Vector3d> out = new ArrayList<>();
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(plot.minX, plot.minY, plot.minZ),
				BlockPos.containing(plot.maxX - 1e-7, plot.maxY - 1e-7, plot.maxZ - 1e-7))) {
			if (!level.getBlockState(p).isAir()) {
				out.add(new Vector3d(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5));
			}
		}
		return out;
	}
}
