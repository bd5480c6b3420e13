/*
 * Adds the velocity of a moving Sable platform to cannon projectiles spawned on the server, and
 * exposes Sable's transforms, structure ids and rigid body impulses to the rest of the mod. Every
 * Sable call goes through reflective handles looked up once, with blast-wave and physics handles
 * loaded separately; a null handle makes each caller return a plain fallback such as zero
 * velocity, the unchanged position, an empty list or null. onEntityJoin tries the boost at spawn,
 * and projectiles that get none are queued in PENDING, which onServerTick retries once per tick
 * until it succeeds, the entity is removed or the attempts run out.
 */
package com.example.blankmod;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Position;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.joml.Vector3dc;

import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;
import rbasamoyai.createbigcannons.munitions.autocannon.AbstractAutocannonProjectile;

/**
 * Optional Sable compatibility for cannon projectile launches.
 *
 * <p>All Sable types are loaded reflectively so this compat remains safe in environments without
 * Sable installed. The platform velocity is added to the projectile's delta movement. The same
 * reflective handles also provide Sable's forward and inverse transforms so blast-wave world bounds
 * can be converted into each local Sable space without adding a hard dependency.</p>
 */
@EventBusSubscriber(modid = BlankMod.MOD_ID)
public final class CannonProjectileVelocityCompat {
	// Fallback muzzle speed when the projectile has no usable launch velocity.
	public static final double FALLBACK_MUZZLE_SPEED_PER_SECOND = 160.0D;
	/**
	 * The same speed as the per-second constant at 20 ticks per second; applyPlatformVelocity and
	 * measuredOrFallbackSpeed use this per-tick form.
	 */
	public static final double FALLBACK_MUZZLE_SPEED_PER_TICK = 8.0D;

	/**
	 * Squared threshold, so any speed at or below 1.0E-4 blocks per tick counts as no motion; this
	 * matches the unsquared 0.0001 in measuredOrFallbackSpeed.
	 */
	private static final double MIN_MEASURED_SPEED_SQUARED = 1.0E-8D;
	
	/**
	 * Stored in the entity's persistent data, which is saved with the entity, so a projectile that
	 * joins a level again is not boosted a second time.
	 */
	private static final String APPLIED_TAG = BlankMod.MOD_ID + ":sable_velocity_applied";
	// Number of ticks an autocannon round ignores collisions right after launch.
	private static final String LAUNCH_PROTECTION_TAG = BlankMod.MOD_ID + ":sable_launch_protection";
	/**
	 * With a value of 1, the first consumeLaunchCollisionProtection call returns true and removes
	 * the tag, and every later call returns false.
	 */
	private static final int AUTOCANNON_LAUNCH_PROTECTION_TICKS = 1;

	/**
	 * Keyed by entity UUID, so a repeated join of the same projectile replaces its entry instead
	 * of adding a second one; it is shared by every server level.
	 */
	private static final Map<UUID, PendingProjectile> PENDING = new HashMap<>();

	/**
	 * Set before the lookup runs, so a failed lookup is never retried and the null handles stay
	 * null for the rest of the session.
	 */
	private static boolean sableChecked;
	private static Object sableHelper;
	private static Method getVelocity;
	private static Method projectOutOfSubLevel;
	private static Method getContaining;
	private static Method logicalPose;
	private static Method transformNormal;

	/**
	 * Separate guard, so the blast-wave and physics handles are looked up only when
	 * sableSpacesIntersecting first runs, not on every projectile spawn.
	 */
	private static boolean sableBlastChecked;
	private static Method getServerContainer;
	private static Method queryIntersecting;
	private static Constructor<?> companionBoundsConstructor;
	private static Method subLevelLogicalPose;
	private static Method subLevelBoundingBox;
	private static Method subLevelUniqueId;
	private static Method boundsToMojang;
	private static Method transformPosition;
	private static Method transformPositionInverse;
	private static Method transformNormalInverse;
	private static Method subLevelMassData;
	private static Method massDataGetMass;
	private static Method massDataGetInverseMass;
	private static Method massDataGetCenterOfMass;
	private static Method massDataIsInvalid;
	private static Method rigidBodyHandleOf;
	private static Method rigidBodyHandleIsValid;
	private static Method rigidBodyApplyImpulseAtPoint;
	private static Method rigidBodyGetAngularVelocity;

	private CannonProjectileVelocityCompat() {
	}

	/**
	 * Runs on both sides but acts only server-side. A projectile with zero platform velocity, such
	 * as one fired from solid ground, also ends up queued and retried.
	 */
	@SubscribeEvent
	public static void onEntityJoin(final EntityJoinLevelEvent event) {
		final Entity entity = event.getEntity();
		if (event.getLevel().isClientSide() || !(entity instanceof AbstractCannonProjectile)
				|| entity.getPersistentData().getBoolean(APPLIED_TAG)) {
			return;
		}

		if (!applyPlatformVelocity(entity)) {
			PENDING.put(entity.getUUID(), new PendingProjectile(entity, 5));
		}
	}

	@SubscribeEvent
	public static void onServerTick(final ServerTickEvent.Post event) {
		// An explicit iterator is used so entries can be removed while the map is walked without a
		// ConcurrentModificationException.
		for (final Iterator<PendingProjectile> iterator = PENDING.values().iterator(); iterator.hasNext(); ) {
			final PendingProjectile pending = iterator.next();
			final Entity projectile = pending.projectile();

			if (projectile.isRemoved()) {
				iterator.remove();
				continue;
			}

			if (applyPlatformVelocity(projectile)) {
				iterator.remove();
				continue;
			}

			// Starting from 5, the counter goes 5, 4, 3, 2, 1 over five ticks, and on the fifth
			// tick the projectile is marked applied and dropped without a boost. That gives six
			// tries in all, counting the one at spawn.
			if (pending.attemptsLeft() <= 1) {
				projectile.getPersistentData().putBoolean(APPLIED_TAG, true);
				iterator.remove();
			} else {
				pending.decrementAttempts();
			}
		}
	}

	/**
	 * Adds the current Sable platform velocity to the projectile's existing launch velocity.
	 * Direction falls back to the projectile's look angle when needed.
	 */
	private static boolean applyPlatformVelocity(final Entity projectile) {
		final Vec3 platformVelocity = platformVelocity(projectile.level(), projectile.position());
		// Returning false here leaves the projectile untouched and lets onEntityJoin or
		// onServerTick keep it queued for another try.
		if (platformVelocity.lengthSqr() <= MIN_MEASURED_SPEED_SQUARED) {
			return false;
		}

		Vec3 launchVelocity = projectile.getDeltaMovement();
		// When the spawn velocity is missing, NaN or near zero, the look direction is scaled to
		// the fallback speed. For example, a look of (0, 0, 1) and a platform velocity of (0.5, 0,
		// 0) give (0, 0, 8) + (0.5, 0, 0) = (0.5, 0, 8).
		if (!isFinite(launchVelocity) || launchVelocity.lengthSqr() <= MIN_MEASURED_SPEED_SQUARED) {
			final Vec3 forward = projectile.getLookAngle();
			if (!isFinite(forward) || forward.lengthSqr() <= MIN_MEASURED_SPEED_SQUARED) {
				return false;
			}

			launchVelocity = forward.normalize().scale(FALLBACK_MUZZLE_SPEED_PER_TICK);
		}

		projectile.setDeltaMovement(launchVelocity.add(platformVelocity));
		// The flag is set only after the velocity is changed, so a failed try never blocks a later
		// retry.
		projectile.getPersistentData().putBoolean(APPLIED_TAG, true);
		if (projectile instanceof AbstractAutocannonProjectile) {
			projectile.getPersistentData().putInt(LAUNCH_PROTECTION_TAG, AUTOCANNON_LAUNCH_PROTECTION_TICKS);
		}
		return true;
	}

	/**
	 * Consumes the one-tick Sable launch collision window for autocannon rounds.
	 */
	public static boolean consumeLaunchCollisionProtection(final AbstractCannonProjectile projectile) {
		// getInt yields 0 when the tag is absent, so projectiles that never got the boost report
		// no protection.
		final int remaining = projectile.getPersistentData().getInt(LAUNCH_PROTECTION_TAG);
		if (remaining <= 0) {
			return false;
		}

		if (remaining == 1) {
			projectile.getPersistentData().remove(LAUNCH_PROTECTION_TAG);
		} else {
			projectile.getPersistentData().putInt(LAUNCH_PROTECTION_TAG, remaining - 1);
		}

		return true;
	}

	/** Queries Sable for the local platform linear velocity. */
	public static Vec3 platformVelocity(final Level level, final Position position) {
		return querySableVelocity(level, position);
	}

	/**
	 * Returns the measured speed when finite and positive; otherwise the fallback muzzle speed.
	 */
	public static double measuredOrFallbackSpeed(final double speedPerTick) {
		// Examples: 3.2 returns 3.2, while 0.00005, 0, NaN and infinity each return 8.0.
		return Double.isFinite(speedPerTick) && speedPerTick > 0.0001D
				? speedPerTick
				: FALLBACK_MUZZLE_SPEED_PER_TICK;
	}

	/**
	 * Projects a local Sable position to its current world position when the position is inside a
	 * sub-level; otherwise the original world position is returned unchanged.
	 */
	public static Vec3 projectToWorld(final Level level, final Position localPosition) {
		initializeSable();
		// With Sable absent the handle is null, and a NaN or infinite result is also rejected.
		// Both cases fall through to a copy of the input position.
		if (projectOutOfSubLevel != null) {
			try {
				final Object result = projectOutOfSubLevel.invoke(sableHelper, level, localPosition);
				if (result instanceof final Vec3 world
						&& Double.isFinite(world.x)
						&& Double.isFinite(world.y)
						&& Double.isFinite(world.z)) {
					return world;
				}
			} catch (final ReflectiveOperationException | LinkageError ignored) {
				// Sable absent or unexpectedly changed: retain vanilla position semantics.
			}
		}

		return new Vec3(localPosition.x(), localPosition.y(), localPosition.z());
	}

	/**
	 * Returns a stable identity for the Sable structure containing a world position. The value is an
	 * empty string when the position is not inside a Sable structure or Sable is unavailable.
	 */
	public static String sableStructureId(final Level level, final Position position) {
		initializeSable();
		// Both the handle and the helper are checked, so a partly failed initialization also
		// yields the empty string.
		if (getContaining == null || sableHelper == null) {
			return "";
		}
		final Vec3 sablePosition = new Vec3(position.x(), position.y(), position.z());

		try {
			final Object subLevel = getContaining.invoke(sableHelper, level, sablePosition);
			// getUniqueId is looked up on the runtime class of the sub-level on each call rather
			// than cached, and a non-UUID result also gives the empty string.
			final Object id = subLevel == null ? null : subLevel.getClass().getMethod("getUniqueId").invoke(subLevel);
			return id instanceof final UUID uuid ? uuid.toString() : "";
		} catch (final ReflectiveOperationException | LinkageError ignored) {
			return "";
		}
	}

	/**
	 * Rotates a local-space direction vector into world space using the containing sub-level's
	 * pose, falling back to projecting both endpoints of the vector.
	 */
	public static Vec3 projectVectorToWorld(
			final Level level,
			final Position localOrigin,
			final Vec3 localVector) {
		initializeSable();
		// The pose rotation is preferred because it turns the direction directly, without the
		// position offset.
		if (getContaining != null && logicalPose != null && transformNormal != null) {
			try {
				final Object subLevel = getContaining.invoke(sableHelper, level, localOrigin);
				if (subLevel != null) {
					final Object pose = logicalPose.invoke(subLevel);
					final Object rotated = transformNormal.invoke(pose, localVector);
					if (rotated instanceof final Vec3 worldVector
							&& Double.isFinite(worldVector.x)
							&& Double.isFinite(worldVector.y)
							&& Double.isFinite(worldVector.z)) {
						return worldVector;
					}
				}
			} catch (final ReflectiveOperationException | LinkageError ignored) {
				// Keep the endpoint projection fallback below.
			}
		}

		// Fallback: both endpoints are projected and subtracted. Outside any sub-level,
		// projectToWorld leaves both unchanged, so the result equals localVector. For example,
		// origin (2, 0, 0) and vector (1, 0, 0) give (3, 0, 0) minus (2, 0, 0), which is (1, 0,
		// 0).
		final Vec3 start = projectToWorld(level, localOrigin);
		final Vec3 end = projectToWorld(level, new Vec3(
				localOrigin.x() + localVector.x,
				localOrigin.y() + localVector.y,
				localOrigin.z() + localVector.z));
		return end.subtract(start);
	}

	/**
	 * Returns all Sable sub-levels whose world bounds intersect the supplied world-space AABB.
	 */
	public static List<SableSpace> sableSpacesIntersecting(final ServerLevel level, final AABB worldBounds) {
		initializeSableBlastWave();
		if (getServerContainer == null || queryIntersecting == null) {
			return List.of();
		}
		try {
			// getContainer is invoked as a static method, hence the null receiver. The vanilla
			// AABB is wrapped in Sable's bounding box type through its constructor before
			// querying.
			final Object container = getServerContainer.invoke(null, level);
			final Object queryBounds = companionBoundsConstructor.newInstance(worldBounds);
			final Object subLevels = queryIntersecting.invoke(container, queryBounds);
			if (!(subLevels instanceof final Iterable<?> iterable)) {
				return List.of();
			}
			final List<SableSpace> result = new ArrayList<>();
			for (final Object subLevel : iterable) {
				final Object pose = subLevelLogicalPose.invoke(subLevel);
				final Object localBounds = subLevelBoundingBox.invoke(subLevel);
				final Object mojangBounds = boundsToMojang.invoke(localBounds);
				final Object id = subLevelUniqueId.invoke(subLevel);
				// Sub-levels without a pose, a convertible bounding box or a UUID are skipped. Any
				// reflective failure in the loop discards the results already collected and
				// returns an empty list.
				if (pose != null && mojangBounds instanceof final AABB aabb && id instanceof final UUID uuid) {
					result.add(new SableSpace(level, uuid, subLevel, pose, aabb));
				}
			}
			return result;
		} catch (final ReflectiveOperationException | LinkageError ignored) {
			return List.of();
		}
	}

	/**
	 * angularResponse is never negative: it is the rise in angular speed length caused by one
	 * impulse, clamped at zero.
	 */
	public record StructureImpulseResult(double mass, Vec3 centerOfMass, double angularResponse) {
	}

	/** Reflective view of one Sable sub-level intersecting a blast wave. */
	public static final class SableSpace {
		private final ServerLevel level;
		private final UUID id;
		/**
		 * Used only for the mass data and rigid body handle lookups; every coordinate transform
		 * goes through pose.
		 */
		private final Object subLevel;
		private final Object pose;
		private final AABB worldBounds;

		private SableSpace(final ServerLevel level, final UUID id, final Object subLevel,
				final Object pose, final AABB worldBounds) {
			this.level = level;
			this.id = id;
			this.subLevel = subLevel;
			this.pose = pose;
			this.worldBounds = worldBounds;
		}

		public ServerLevel level() {
			return this.level;
		}

		public UUID id() {
			return this.id;
		}

		public AABB worldBounds() {
			return this.worldBounds;
		}

		/**
		 * Each transform returns its input unchanged when the handle is missing, the call fails or
		 * the result is not finite. Callers therefore get identity coordinates rather than an
		 * error.
		 */
		public Vec3 worldToLocal(final Vec3 point) {
			return invokeVector(transformPositionInverse, this.pose, point, point);
		}

		public Vec3 localToWorld(final Vec3 point) {
			return invokeVector(transformPosition, this.pose, point, point);
		}

		public Vec3 worldVectorToLocal(final Vec3 vector) {
			return invokeVector(transformNormalInverse, this.pose, vector, vector);
		}

		/**
		 * Applies an impulse at a world-space point through Sable's rigid body handle and reports the
		 * mass, the world-space center of mass and the resulting increase in angular speed.
		 */
		public StructureImpulseResult applyImpulseAtWorldPoint(final Vec3 worldPoint, final Vec3 worldImpulse) {
			// These three checks suffice, because every blast-wave handle is set in one try block
			// and cleared together on failure.
			if (subLevelMassData == null || rigidBodyHandleOf == null || rigidBodyApplyImpulseAtPoint == null) {
				return null;
			}
			try {
				final Object massData = subLevelMassData.invoke(this.subLevel);
				// Boolean.TRUE.equals treats a null or non-Boolean reply as valid, so only an
				// explicit true rejects the mass data.
				if (massData == null || Boolean.TRUE.equals(massDataIsInvalid.invoke(massData))) {
					return null;
				}
				final double mass = ((Number) massDataGetMass.invoke(massData)).doubleValue();
				final double inverseMass = ((Number) massDataGetInverseMass.invoke(massData)).doubleValue();
				final Object localCenterValue = massDataGetCenterOfMass.invoke(massData);
				if (!(localCenterValue instanceof final Vector3dc localCenter)
						|| !Double.isFinite(mass) || mass <= 0.0D
						|| !Double.isFinite(inverseMass) || inverseMass <= 0.0D) {
					return null;
				}
				final Object handle = rigidBodyHandleOf.invoke(null, this.subLevel);
				if (handle == null || !Boolean.TRUE.equals(rigidBodyHandleIsValid.invoke(handle))) {
					return null;
				}
				// The world-space point and impulse are converted into the sub-level's local frame
				// before being passed to the rigid body handle.
				final Vec3 localPoint = worldToLocal(worldPoint);
				final Vec3 localImpulse = worldVectorToLocal(worldImpulse);
				// Example: an angular speed of 0.3 before and 0.5 after reports 0.2; 0.5 before
				// and 0.3 after reports 0, because of the clamp.
				final double angularBefore = angularSpeed(handle);
				rigidBodyApplyImpulseAtPoint.invoke(handle, localPoint, localImpulse);
				final double angularAfter = angularSpeed(handle);
				final Vec3 worldCenter = localToWorld(new Vec3(
						localCenter.x(),
						localCenter.y(),
						localCenter.z()));
				return new StructureImpulseResult(mass, worldCenter, Math.max(0.0D, angularAfter - angularBefore));
			} catch (final ReflectiveOperationException
					| LinkageError
					| ClassCastException ignored) {
				return null;
			}
		}

		public BlockState blockState(final BlockPos localPos) {
			// The position is used as given, with no pose transform, so it must already be in the
			// coordinates where the sub-level's blocks are stored.
			return this.level.getBlockState(localPos);
		}

		public void removeBlock(final BlockPos localPos) {
			// Flag 3 combines a block update with sending the change to clients.
			this.level.setBlock(localPos, Blocks.AIR.defaultBlockState(), 3);
		}

		/**
		 * Projects a world AABB into this space's local coordinates by transforming all eight corners.
		 */
		public AABB worldAabbToLocal(final AABB bounds) {
			// All eight corners are needed because a rotated pose moves the extremes away from min
			// and max. For example, a unit cube rotated 45 degrees about Y yields a local box
			// about 1.414 wide in X and Z, larger than the original.
			final Vec3[] corners = new Vec3[] {
					new Vec3(bounds.minX, bounds.minY, bounds.minZ),
					new Vec3(bounds.minX, bounds.minY, bounds.maxZ),
					new Vec3(bounds.minX, bounds.maxY, bounds.minZ),
					new Vec3(bounds.minX, bounds.maxY, bounds.maxZ),
					new Vec3(bounds.maxX, bounds.minY, bounds.minZ),
					new Vec3(bounds.maxX, bounds.minY, bounds.maxZ),
					new Vec3(bounds.maxX, bounds.maxY, bounds.minZ),
					new Vec3(bounds.maxX, bounds.maxY, bounds.maxZ)
			};
			Vec3 first = worldToLocal(corners[0]);
			// The box starts as a single point at the first corner, and each later corner widens
			// it through minmax.
			AABB result = new AABB(first, first);
			for (int index = 1; index < corners.length; index++) {
				final Vec3 transformed = worldToLocal(corners[index]);
				result = result.minmax(new AABB(transformed, transformed));
			}
			return result;
		}

		private static Vec3 invokeVector(final Method method, final Object pose, final Vec3 vector, final Vec3 fallback) {
			if (method == null) {
				return fallback;
			}
			try {
				final Object result = method.invoke(pose, vector);
				// Non-Vec3 or non-finite results fall back, so callers never receive NaN
				// coordinates.
				return result instanceof final Vec3 transformed && isFinite(transformed) ? transformed : fallback;
			} catch (final ReflectiveOperationException | LinkageError ignored) {
				return fallback;
			}
		}

		/**
		 * Reflective failures are rethrown to applyImpulseAtWorldPoint, which turns them into a
		 * null result. A missing handle reads as zero, so both samples match and the reported
		 * response is 0.
		 */
		private static double angularSpeed(final Object handle) throws ReflectiveOperationException {
			if (rigidBodyGetAngularVelocity == null) {
				return 0.0D;
			}
			final Object value = rigidBodyGetAngularVelocity.invoke(handle);
			return value instanceof final Vector3dc angular ? angular.length() : 0.0D;
		}
	}

	private static Vec3 querySableVelocity(final Level level, final Position position) {
		initializeSable();
		if (getVelocity == null) {
			// Zero velocity makes applyPlatformVelocity report failure, which sends the projectile
			// through the retry queue.
			return Vec3.ZERO;
		}

		try {
			final Object result = getVelocity.invoke(sableHelper, level, position);
			if (result instanceof final Vec3 velocity
					&& Double.isFinite(velocity.x)
					&& Double.isFinite(velocity.y)
					&& Double.isFinite(velocity.z)) {
				return velocity;
			}
		} catch (final ReflectiveOperationException | LinkageError ignored) {
			// Sable absent or unexpectedly changed: preserve vanilla launch behavior.
		}

		return Vec3.ZERO;
	}

	private static boolean isFinite(final Vec3 vector) {
		return Double.isFinite(vector.x) && Double.isFinite(vector.y) && Double.isFinite(vector.z);
	}

	private static void initializeSable() {
		if (sableChecked) {
			return;
		}

		sableChecked = true;
		try {
			// If any lookup throws, every core handle is reset to null in the catch block, so the
			// core handles are either all set or all null.
			final Class<?> sableClass = Class.forName("dev.ryanhcode.sable.Sable");
			sableHelper = sableClass.getField("HELPER").get(null);
			getVelocity = sableHelper.getClass().getMethod("getVelocity", Level.class, Position.class);
			projectOutOfSubLevel = sableHelper.getClass().getMethod(
					"projectOutOfSubLevel",
					Level.class,
					Position.class);
			getContaining = sableHelper.getClass().getMethod(
					"getContaining",
					Level.class,
					Position.class);

			final Class<?> subLevelAccess =
					Class.forName("dev.ryanhcode.sable.companion.SubLevelAccess");
			final Class<?> pose3d = Class.forName("dev.ryanhcode.sable.companion.math.Pose3dc");
			logicalPose = subLevelAccess.getMethod("logicalPose");
			transformNormal = pose3d.getMethod("transformNormal", Vec3.class);
		} catch (final ReflectiveOperationException | LinkageError ignored) {
			sableHelper = null;
			getVelocity = null;
			projectOutOfSubLevel = null;
			getContaining = null;
			logicalPose = null;
			transformNormal = null;
		}
	}

	private static void initializeSableBlastWave() {
		if (sableBlastChecked) {
			return;
		}
		sableBlastChecked = true;
		// The core helper is resolved first; without it, the blast handles stay null and every
		// blast-wave caller falls back.
		initializeSable();
		if (sableHelper == null) {
			return;
		}
		try {
			final Class<?> containerClass = Class.forName("dev.ryanhcode.sable.api.sublevel.SubLevelContainer");
			final Class<?> boundsClass = Class.forName("dev.ryanhcode.sable.companion.math.BoundingBox3d");
			final Class<?> boundsViewClass = Class.forName("dev.ryanhcode.sable.companion.math.BoundingBox3dc");
			final Class<?> subLevelClass = Class.forName("dev.ryanhcode.sable.sublevel.SubLevel");
			final Class<?> serverSubLevelClass = Class.forName("dev.ryanhcode.sable.sublevel.ServerSubLevel");
			final Class<?> poseClass = Class.forName("dev.ryanhcode.sable.companion.math.Pose3dc");
			final Class<?> massDataClass = Class.forName("dev.ryanhcode.sable.api.physics.mass.MassData");
			final Class<?> rigidBodyHandleClass = Class.forName(
					"dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle");
			getServerContainer = containerClass.getMethod("getContainer", ServerLevel.class);
			queryIntersecting = containerClass.getMethod("queryIntersecting", boundsViewClass);
			companionBoundsConstructor = boundsClass.getConstructor(AABB.class);
			subLevelLogicalPose = subLevelClass.getMethod("logicalPose");
			subLevelBoundingBox = subLevelClass.getMethod("boundingBox");
			subLevelUniqueId = subLevelClass.getMethod("getUniqueId");
			boundsToMojang = boundsViewClass.getMethod("toMojang");
			transformPosition = poseClass.getMethod("transformPosition", Vec3.class);
			transformPositionInverse = poseClass.getMethod("transformPositionInverse", Vec3.class);
			transformNormalInverse = poseClass.getMethod("transformNormalInverse", Vec3.class);
			// The mass tracker is looked up on the server sub-level class, so the physics handles
			// only work with server sub-levels.
			subLevelMassData = serverSubLevelClass.getMethod("getMassTracker");
			massDataGetMass = massDataClass.getMethod("getMass");
			massDataGetInverseMass = massDataClass.getMethod("getInverseMass");
			massDataGetCenterOfMass = massDataClass.getMethod("getCenterOfMass");
			massDataIsInvalid = massDataClass.getMethod("isInvalid");
			rigidBodyHandleOf = rigidBodyHandleClass.getMethod("of", serverSubLevelClass);
			rigidBodyHandleIsValid = rigidBodyHandleClass.getMethod("isValid");
			rigidBodyApplyImpulseAtPoint = rigidBodyHandleClass.getMethod(
					"applyImpulseAtPoint", Vec3.class, Vec3.class);
			rigidBodyGetAngularVelocity = rigidBodyHandleClass.getMethod("getAngularVelocity");
		} catch (final ReflectiveOperationException | LinkageError ignored) {
			// On any failure every blast-wave handle is cleared together, including the pose
			// transforms used by SableSpace, whose conversions then become identity.
			getServerContainer = null;
			queryIntersecting = null;
			companionBoundsConstructor = null;
			subLevelLogicalPose = null;
			subLevelBoundingBox = null;
			subLevelUniqueId = null;
			boundsToMojang = null;
			transformPosition = null;
			transformPositionInverse = null;
			transformNormalInverse = null;
			subLevelMassData = null;
			massDataGetMass = null;
			massDataGetInverseMass = null;
			massDataGetCenterOfMass = null;
			massDataIsInvalid = null;
			rigidBodyHandleOf = null;
			rigidBodyHandleIsValid = null;
			rigidBodyApplyImpulseAtPoint = null;
			rigidBodyGetAngularVelocity = null;
		}
	}

	/**
	 * A mutable class rather than a record, so onServerTick can lower the count in place while
	 * iterating without replacing the map entry.
	 */
	private static final class PendingProjectile {
		private final Entity projectile;
		private int attemptsLeft;

		private PendingProjectile(final Entity projectile, final int attemptsLeft) {
			this.projectile = projectile;
			this.attemptsLeft = attemptsLeft;
		}

		private Entity projectile() {
			return this.projectile;
		}

		private int attemptsLeft() {
			return this.attemptsLeft;
		}

		private void decrementAttempts() {
			this.attemptsLeft--;
		}
	}
}
