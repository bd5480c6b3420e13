package com.example.blankmod;

import static com.example.blankmod.CannonProjectileVelocityCompat.*;
import static org.junit.jupiter.api.Assertions.*;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import java.nio.file.Path;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import org.joml.Quaterniond;
import org.junit.jupiter.api.*;
import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;
import rbasamoyai.createbigcannons.munitions.autocannon.flak.FlakAutocannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;

/** A dedicated server with Sable present and a ship turned a quarter about Y, moving at 0.5 blocks a tick along X. */
class SableTest {
	static Host host;
	static ServerSubLevel ship;

	@BeforeAll
	static void start() throws Exception {
		host = Host.start(Dist.DEDICATED_SERVER, true, Path.of("no-config"));
		ship = structure(1000, new Vec3(20, 70, 0), new Quaterniond().rotateY(Math.PI / 2), 1);
		RigidBodyHandle.of(ship).setLinearVelocity(new Vec3(0.5, 0, 0));
	}

	/** A 5-block plot at local corner (at, 64, at) with its lowest layers stone. */
	static ServerSubLevel structure(final int at, final Vec3 world, final Quaterniond turn, final int layers) {
		for (final BlockPos pos : BlockPos.betweenClosed(new BlockPos(at, 64, at), new BlockPos(at + 4, 63 + layers, at + 4))) {
			host.level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
		}
		final Vec3 corner = new Vec3(at, 64, at);
		final ServerSubLevel subLevel = new ServerSubLevel(host.level, new AABB(corner, corner.add(new Vec3(5, 5, 5))), new Pose3d(world, turn, corner));
		SubLevelContainer.getContainer(host.level).add(subLevel);
		return subLevel;
	}

	static AbstractCannonProjectile launch(final AbstractCannonProjectile round, final double z) {
		round.setPos(new Vec3(1000.5, 65.5, z));
		round.setDeltaMovement(new Vec3(3, 0, 0));
		host.level.addFreshEntity(round);
		return round;
	}

	@Test
	void launchGetsThePlatformVelocityOnceEvenWhenItJoinsAgain() {
		final AbstractCannonProjectile shell = launch(new HEShellProjectile(host.level, 4, 4), 1000.5);
		assertEquals(3.5, shell.getDeltaMovement().x, 1.0E-9);
		host.level.addFreshEntity(shell);
		assertEquals(3.5, shell.getDeltaMovement().x, 1.0E-9);
	}

	@Test
	void autocannonRoundPassesTheMuzzleBlockOnItsFirstTickOnly() {
		host.level.setBlock(new BlockPos(1002, 65, 1001), Blocks.STONE.defaultBlockState(), 3);
		host.level.setBlock(new BlockPos(1002, 65, 1003), Blocks.STONE.defaultBlockState(), 3);
		host.level.setBlock(new BlockPos(1006, 65, 1001), Blocks.STONE.defaultBlockState(), 3);
		final AbstractCannonProjectile round = launch(new FlakAutocannonProjectile(host.level, 4, 4), 1001.5);
		final AbstractCannonProjectile shell = launch(new HEShellProjectile(host.level, 4, 4), 1003.5);
		host.tick();
		assertEquals(1004.0, round.position().x, 1.0E-9);
		assertEquals(1002.0, shell.position().x, 1.0E-9);
		assertTrue(shell.isRemoved());
		host.tick();
		assertEquals(1006.0, round.position().x, 1.0E-9);
	}

	@Test
	void helpersProjectThroughTheShipsPose() {
		final Vec3 local = new Vec3(1002.5, 65.5, 1002.5);
		final Vec3 world = projectToWorld(host.level, local);
		assertEquals(0, world.distanceTo(new Vec3(22.5, 71.5, -2.5)), 1.0E-9);
		assertEquals(-1.0, projectVectorToWorld(host.level, local, new Vec3(1, 0, 0)).z, 1.0E-9);
		assertEquals(ship.getUniqueId().toString(), sableStructureId(host.level, local));
		assertEquals("", sableStructureId(host.level, world));
	}

	@Test
	void blastRemovesBlocksInItsRadiusAndPushesOnlyStructuresItReaches() {
		final ServerSubLevel target = structure(2000, new Vec3(140, 64, 0), new Quaterniond(), 3);
		final ServerSubLevel beyond = structure(3000, new Vec3(300, 64, 0), new Quaterniond(), 3);
		host.level.setBlock(new BlockPos(138, 65, 0), Blocks.STONE.defaultBlockState(), 3);
		host.fire(new HEShellProjectile(host.level, 4, 4), new Vec3(135, 65.5, 0.5), new Vec3(1, 0, 0));
		assertTrue(host.level.getBlockState(new BlockPos(2000, 65, 2000)).isAir());
		assertFalse(host.level.getBlockState(new BlockPos(2004, 65, 2000)).isAir());
		assertTrue(RigidBodyHandle.of(target).getLinearVelocity().x() > 0);
		assertEquals(0.0, RigidBodyHandle.of(beyond).getLinearVelocity().length());
	}
}
