// Stand-in for Sable's MassData.
package dev.ryanhcode.sable.api.physics.mass;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class MassData {
	private static final double BLOCK_MASS = 1000;
	private Level level;
	private AABB plot;

	public MassData(Level level, AABB plot) { this.level = level; this.plot = plot; }

	public double getMass() { return BLOCK_MASS * centres().size(); }
	public double getInverseMass() { return isInvalid() ? 0 : 1 / getMass(); }
	public boolean isInvalid() { return centres().isEmpty(); }

	public Vector3dc getCenterOfMass() {
		List<Vector3d> centres = centres();
		return centres.stream().reduce(new Vector3d(), Vector3d::add).div(Math.max(1, centres.size()));
	}

	public double getInertia() {
		Vector3dc centre = getCenterOfMass();
		return centres().stream().mapToDouble(block -> BLOCK_MASS * (block.distanceSquared(centre) + 1.0 / 6)).sum();
	}

	private List<Vector3d> centres() {
		List<Vector3d> centres = new ArrayList<>();
		for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(plot.minX, plot.minY, plot.minZ),
				BlockPos.containing(plot.maxX - 1e-7, plot.maxY - 1e-7, plot.maxZ - 1e-7))) {
			if (!level.getBlockState(pos).isAir()) {
				centres.add(new Vector3d(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
			}
		}
		return centres;
	}
}
