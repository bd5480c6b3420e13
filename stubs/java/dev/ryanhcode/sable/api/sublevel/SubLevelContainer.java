// Stand-in for Sable's SubLevelContainer.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.sublevel.*;
import java.util.*;
import net.minecraft.core.Position;
import net.minecraft.server.level.ServerLevel;

public final class SubLevelContainer {
	private static final Map<ServerLevel, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
	private final List<ServerSubLevel> subLevels = new ArrayList<>();

	public static synchronized SubLevelContainer getContainer(ServerLevel level) {
		return CONTAINERS.computeIfAbsent(level, l -> new SubLevelContainer());
	}

	public void add(ServerSubLevel subLevel) {
		subLevels.add(subLevel);
	}

	public ServerSubLevel getContaining(Position pos) {
		return subLevels.stream().filter(s -> s.contains(pos)).findFirst().orElse(null);
	}

	public Iterable<SubLevel> queryIntersecting(BoundingBox3dc bounds) {
		return subLevels.stream().filter(s -> s.boundingBox().toMojang().intersects(bounds.toMojang())).map(SubLevel.class::cast).toList();
	}
}
