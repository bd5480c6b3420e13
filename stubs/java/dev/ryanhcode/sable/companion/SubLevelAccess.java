// Stand-in for Sable's SubLevelAccess: anything with a pose.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.companion.math.Pose3dc;

public interface SubLevelAccess {
	Pose3dc logicalPose();
}
