// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.*;

public record BlockPos(int getX, int getY, int getZ) {
	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/**
	 * Builds a list of fresh positions, while Minecraft's iterator reuses one mutable position.
	 */
	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		List<BlockPos> positions = new ArrayList<>();
		for (int x = Math.min(a.getX, b.getX); x <= Math.max(a.getX, b.getX); x++) {
			for (int y = Math.min(a.getY, b.getY); y <= Math.max(a.getY, b.getY); y++) {
				for (int z = Math.min(a.getZ, b.getZ); z <= Math.max(a.getZ, b.getZ); z++) {
					positions.add(new BlockPos(x, y, z));
				}
			}
		}
		return positions;
	}
}
