/*
 * Turns one projectile explosion into blast-wave packets for players and into physical effects on
 * Sable structures, on the server only. Both public entry points share dispatch. It maps the point
 * into world space, multiplies power by the configured factor to get the wave radius, and sends
 * each player within sixteen radii a payload with that player's own delay and volume. It then
 * passes every Sable space near that radius to pushStructure, which clears blocks within power
 * blocks of the centre and pushes the body away.
 */
package com.example.blankmod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server side of the blast wave. */
public final class HeExplosionEffects {
	/**
	 * Sound travels 343 / 20 = 17.15 blocks per tick, so a listener 171.5 blocks away gets
	 * round(10.0) = 10 ticks of delay.
	 */
	private static final double SPEED_OF_SOUND_BLOCKS_PER_TICK = 343.0D / 20.0D;
	/** A blast wave of radius 26 is heard up to 26 * 16 = 416 blocks away. */
	private static final double HEARING_RANGE_PER_RADIUS = 16.0D;
	private static final float PITCH = 1.0F;
	/** Impulse per point of power at the centre. */
	private static final double STRUCTURE_IMPULSE_PER_POWER = 2000.0D;

	private HeExplosionEffects() {
	}

	/** Sends the HE blast wave of an explosion at (x, y, z) with the unboosted power. */
	public static void dispatchShell(final Entity projectile, final double x, final double y, final double z, final float power) {
		dispatch(projectile, x, y, z, power, false);
	}

	/** Sends the flak blast wave, which plays the flak sound, of an explosion at (x, y, z). */
	public static void dispatchFlak(final Entity projectile, final double x, final double y, final double z, final float power) {
		dispatch(projectile, x, y, z, power, true);
	}

	private static void dispatch(final Entity projectile, final double x, final double y, final double z, final float power,
			final boolean flakSound) {
		// Client copies of the projectile send nothing.
		if (!(projectile.level() instanceof final ServerLevel level)) {
			return;
		}
		final Vec3 centre = CannonProjectileVelocityCompat.projectToWorld(level, new Vec3(x, y, z));
		// With power 4 and the multiplier of 5 used in the tests, the radius is 20 and the wave is
		// heard out to 20 * 16 = 320 blocks.
		final float maxRadius = (float) (power * CourierServerConfig.BLAST_WAVE_RADIUS_MULTIPLIER.get());
		final double hearingRange = maxRadius * HEARING_RANGE_PER_RADIUS;
		for (final ServerPlayer player : level.players()) {
			final double distance = player.position().distanceTo(centre);
			if (distance <= hearingRange) {
				// Volume falls linearly to zero at the edge of hearing: at 160 blocks from a
				// radius-20 wave it is 1 - 160 / 320 = 0.5. A player exactly on the edge still
				// gets a packet, at volume 0.
				PacketDistributor.sendToPlayer(player, new SoundWheelNetworking.HeExplosionPayload(centre, maxRadius,
						(int) Math.round(distance / SPEED_OF_SOUND_BLOCKS_PER_TICK), (float) (1.0D - distance / hearingRange), PITCH, flakSound));
			}
		}
		// The query box spans the wave radius on each axis; pushStructure then checks the true
		// distance to each structure.
		for (final CannonProjectileVelocityCompat.SableSpace space
				: CannonProjectileVelocityCompat.sableSpacesIntersecting(level, new AABB(centre, centre).inflate(maxRadius))) {
			pushStructure(space, centre, power, maxRadius);
		}
	}

	private static void pushStructure(final CannonProjectileVelocityCompat.SableSpace space, final Vec3 centre, final float power,
			final float maxRadius) {
		// Blocks are cleared within power, not the wave radius, so power 4 carves a hole of radius
		// 4 while the push still reaches 20.
		final AABB local = space.worldAabbToLocal(new AABB(centre, centre).inflate(power));
		for (final BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(local.minX, local.minY, local.minZ),
				BlockPos.containing(local.maxX, local.maxY, local.maxZ))) {
			if (!space.blockState(pos).isAir() && space.localToWorld(Vec3.atCenterOf(pos)).distanceTo(centre) <= power) {
				space.removeBlock(pos);
			}
		}
		final AABB bounds = space.worldBounds();
		// Clamping the centre into the world bounds gives the point of the box nearest the blast.
		// That distance is zero when the blast is inside the box.
		final Vec3 nearest = new Vec3(Math.clamp(centre.x, bounds.minX, bounds.maxX),
				Math.clamp(centre.y, bounds.minY, bounds.maxY), Math.clamp(centre.z, bounds.minZ, bounds.maxZ));
		final double distance = nearest.distanceTo(centre);
		if (distance <= maxRadius) {
			// A centre inside the bounds pushes towards the structure's middle.
			final Vec3 away = (distance > 0.0D ? nearest : bounds.getCenter()).subtract(centre).normalize();
			// The impulse fades linearly to zero at the radius: power 4 at 10 blocks from a
			// radius-20 wave gives 4 * 2000 * 0.5 = 4000 along the push direction.
			space.applyImpulseAtWorldPoint(nearest, away.scale(power * STRUCTURE_IMPULSE_PER_POWER * (1.0D - distance / maxRadius)));
		}
	}
}
