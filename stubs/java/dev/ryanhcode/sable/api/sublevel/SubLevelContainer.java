// Stand-in for Sable's SubLevelContainer.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.sublevel.*;
import java.util.*;
import net.minecraft.core.Position;
import net.minecraft.server.level.ServerLevel;

public final class SubLevelContainer {
	private static final Map<ServerLevel, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
	private List<SubLevel> subLevels = new ArrayList<>();

	public static SubLevelContainer getContainer(ServerLevel level) {
		return CONTAINERS.computeIfAbsent(level, key -> new SubLevelContainer());
	}

	public void add(ServerSubLevel subLevel) { subLevels.add(subLevel); }

	public SubLevel getContaining(Position pos) {
		return subLevels.stream().filter(subLevel -> subLevel.contains(pos)).findFirst().orElse(null);
	}

	public Iterable<SubLevel> queryIntersecting(BoundingBox3dc bounds) {
		return subLevels.stream().filter(subLevel -> subLevel.boundingBox().toMojang().intersects(bounds.toMojang())).toList();
	}
}
