/*
 * Runs the mod on a dedicated server with Sable missing and no config file. It checks that wave
 * packets go out without loading any client class, and that the Sable helpers fall back to plain
 * answers.
 */
package com.example.blankmod;

import static com.example.blankmod.CannonProjectileVelocityCompat.*;
import static org.junit.jupiter.api.Assertions.*;

import boot.HostClassLoader;
import host.Host;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;

/** A dedicated server with Sable absent. */
class ServerTest {
	static Host host;

	@BeforeAll
	static void start() throws Exception {
		host = Host.start(Dist.DEDICATED_SERVER, false, Path.of("no-config"));
	}

	@Test
	void serverSendsWavesWithoutLoadingAnyClientClass() {
		host.stone(0, 64, 0);
		host.fire(new HEShellProjectile(host.level), new Vec3(-3, 64.5, 0.5), new Vec3(2, 0, 0));
		assertEquals(1, host.player.received.size());
		// Client classes are named only in handlers and client registration, so a server-side
		// blast must leave every one of them unloaded.
		for (final String name : List.of("HeExplosionClient", "SoundWheelKeyMappings", "CannonSightKeyMappings", "ArtilleryFrequencyScreen",
				"FireControlScreen", "FireControlComputerRenderer")) {
			assertFalse(((HostClassLoader) ClassLoader.getSystemClassLoader()).hasLoaded("com.example.blankmod.client." + name), name);
		}
	}

	@Test
	void withoutSableALaunchKeepsItsVelocityIsTaggedAfterFiveRetriesAndHelpersAnswerPlainly() {
		final HEShellProjectile shell = host.launch(new HEShellProjectile(host.level), new Vec3(0, 200, 0), new Vec3(0, 0, 3));
		// With no platform found, the applied flag stays false for five ticks and is set after
		// them, while the velocity stays at 3.
		for (int tick = 1; tick <= 5; tick++) {
			assertFalse(shell.getPersistentData().getBoolean("blankmod:sable_velocity_applied"), "tick " + tick);
			host.tick();
		}
		assertTrue(shell.getPersistentData().getBoolean("blankmod:sable_velocity_applied"));
		assertEquals(3.0, shell.getDeltaMovement().z);
		final Vec3 at = new Vec3(1, 2, 3);
		// Without Sable, positions and vectors come back unchanged and the platform velocity is
		// zero.
		assertEquals(0, projectToWorld(host.level, at).distanceTo(at));
		assertEquals(3.0, projectVectorToWorld(host.level, at, new Vec3(0, 0, 3)).z);
		assertEquals("", sableStructureId(host.level, at));
		assertEquals(0.0, platformVelocity(host.level, at).lengthSqr());
		// NaN, zero and 1.0E-5 all fall back to 8, while a real speed of 3 passes through
		// unchanged.
		assertEquals(List.of(8.0, 8.0, 8.0, 3.0), List.of(measuredOrFallbackSpeed(Double.NaN), measuredOrFallbackSpeed(0),
				measuredOrFallbackSpeed(1.0E-5), measuredOrFallbackSpeed(3)));
	}
}
