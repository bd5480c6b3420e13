/*
 * Runs the mod on a client-side test host with Sable on, a stone block at the origin, and a Sable
 * ship drifting 0.5 blocks per tick along x. It checks registration, wave delivery, client timing,
 * drawing, camera shake, sound suppression and the launch helpers. The tests share one host, so
 * settle runs 120 ticks after each test to let waves and suppression windows lapse, then clears
 * recorded sounds and packets. Most tests use wave, a radius-20 wave at (0, 64.5, 0.5), and
 * measure it through drawn from 10 blocks away.
 */
package com.example.blankmod;

import static com.example.blankmod.CannonProjectileVelocityCompat.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.blankmod.SoundWheelNetworking.HeExplosionPayload;
import com.example.blankmod.client.*;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.simibubi.create.content.equipment.goggles.GogglesItem;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import host.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.joml.Quaterniond;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import rbasamoyai.createbigcannons.munitions.*;
import rbasamoyai.createbigcannons.munitions.autocannon.flak.FlakAutocannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;
import riftyboi.cbcmodernwarfare.munitions.medium_cannon.heap.HEAPMediumcannonProjectile;

/** The client dist with Sable present, a moving ship, and a radius multiplier of 5 from blankmod-server.toml. */
class ClientTest {
	@TempDir
	static Path config;
	static Host host;
	static List<SoundInstance> played;
	static ServerSubLevel ship;

	@BeforeAll
	static void start() throws Exception {
		// A multiplier of 5 turns power 4 into the wave radius of 20 that the payload checks below
		// expect.
		Files.writeString(config.resolve("blankmod-server.toml"), "[blastWave]\nradiusMultiplier = 5.0\n");
		host = Host.start(Dist.CLIENT, true, config);
		host.stone(0, 64, 0);
		played = host.client.getSoundManager().played;
		// The ship is turned a quarter turn about y, which sends local +x to world -z;
		// helpersProjectThroughTheShipsPose relies on this.
		ship = Start.structure(host, 1000, new Vec3(30, 70, 0), new Quaterniond().rotateY(Math.PI / 2), 1);
		// Launches from the ship's deck inherit this 0.5 along x.
		RigidBodyHandle.of(ship).setLinearVelocity(new Vec3(0.5, 0, 0));
	}

	@AfterEach
	void settle() {
		SoundWheelConfig.BLAST_WAVE_DEBUG.set(false);
		// 120 ticks outlasts both the 100-tick debug waves and the 20-tick window for dropping
		// sounds.
		ticks(120);
		played.clear();
		host.player.received.clear();
	}

	static void ticks(final int count) {
		for (int tick = 0; tick < count; tick++) {
			host.tick();
		}
	}

	static void wave(final int delay) {
		PacketDistributor.sendToPlayer(host.player, new HeExplosionPayload(new Vec3(0, 64.5, 0.5), 20, delay, 1, 1, false));
	}

	static int drawn() {
		BufferUploader.DRAWS.clear();
		host.frame(new Vec3(10, 64.5, 0.5), 0);
		// Counts the vertices uploaded in one frame; each wave on screen adds 3200.
		return BufferUploader.DRAWS.stream().mapToInt(draw -> draw.mesh().vertexCount()).sum();
	}

	static void genericSoundAt(final double x) {
		// Plays a vanilla explosion sound at volume 4, used to probe whether a nearby wave drops
		// it.
		host.level.playSound(null, x, 64.5, 0.5, SoundEvents.GENERIC_EXPLODE.value(), null, 4, 1);
	}

	@Test
	void startRegistersTheModItsConfigsAndClientSideAndTheGogglesCount() {
		assertTrue(RegisterEvent.REGISTERED.containsKey("sound_event/blankmod:he_flak_explosion"));
		assertNotNull(getClass().getResource("/assets/blankmod/sounds/he_flak_explosion.ogg"));
		assertEquals(List.of(ModItems.ARTILLERY_EXPERT_GOGGLES.get()), ModCreativeModeTabs.BLANKMOD.get().getDisplayItems());
		assertEquals(List.of(SoundWheelKeyMappings.OPEN_SOUND_WHEEL, CannonSightKeyMappings.CANNON_SIGHT), host.keys.mappings);
		for (final var menu : List.of(ModMenus.ARTILLERY_FREQUENCY.get(), ModMenus.FIRE_CONTROL.get())) {
			assertEquals(menu, ((AbstractContainerScreen<?>) host.screens.screens.get(menu).apply(menu.create(1, null), null)).getMenu().getType());
		}
		final var computer = ModBlockEntities.FIRE_CONTROL_COMPUTER.get();
		assertInstanceOf(FireControlComputerRenderer.class, host.renderers.blockEntityRenderers.get(computer).create(null));
		assertTrue(computer.isValid(ModBlocks.FIRE_CONTROL_COMPUTER.get().defaultBlockState()));
		assertEquals(List.of(5.0, false), List.of(CourierServerConfig.BLAST_WAVE_RADIUS_MULTIPLIER.get(), SoundWheelConfig.BLAST_WAVE_DEBUG.get()));
		host.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.ARTILLERY_EXPERT_GOGGLES.get()));
		assertTrue(GogglesItem.isWearingGoggles(host.player));
		host.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new Item(new Item.Properties())));
		assertFalse(GogglesItem.isWearingGoggles(host.player));
	}

	@Test
	void heHeapAndFlakBoostTheirExplosionsByHalfAndSendTheirWaves() {
		host.player.setPos(new Vec3(10, 64.5, 0.5));
		for (final AbstractCannonProjectile shell : new AbstractCannonProjectile[] { new HEShellProjectile(host.level),
				new HEAPMediumcannonProjectile(host.level), new FlakAutocannonProjectile(host.level) }) {
			host.fire(shell, new Vec3(-3, 64.5, 0.5), new Vec3(2, 0, 0));
			final ShellExplosion explosion = (ShellExplosion) shell.explosion;
			// An explosion radius of 6 is 1.5 times the power 4 passed to the wave, and that power
			// times 5 gives the payload radius of 20.
			assertEquals(List.of(6.0F, 3.0F), List.of(explosion.radius, explosion.entityPower));
			final var payload = (HeExplosionPayload) host.player.received.remove(0);
			assertEquals(List.of(20.0F, shell instanceof FlakAutocannonProjectile), List.of(payload.maxRadius(), payload.flakSound()));
			// The player is about 10 blocks from the hit, which gives round(10 / 17.15) = 1 tick
			// of delay. Only the mod's sound plays, because the vanilla explosion sound is
			// dropped.
			ticks(1);
			assertEquals(payload.flakSound() ? "blankmod:he_flak_explosion" : "blankmod:he_explosion", played.remove(0).getLocation().toString());
			assertTrue(played.isEmpty());
			settle();
		}
	}

	@Test
	void delayGrowsWithDistanceAndOnlyServerShellsReachPlayersInRange() {
		final ServerPlayer middle = new ServerPlayer(host.level);
		final ServerPlayer far = new ServerPlayer(host.level);
		host.player.setPos(new Vec3(34.3, 64.5, 0.5));
		middle.setPos(new Vec3(171.5, 64.5, 0.5));
		far.setPos(new Vec3(330, 64.5, 0.5));
		// 34.3 and 171.5 blocks are exactly 2 and 10 ticks of sound. 330 blocks lies past the
		// 320-block hearing range of a radius-20 wave, so that player gets nothing.
		host.fire(new HEShellProjectile(host.level), new Vec3(-3, 64.5, 0.5), new Vec3(2, 0, 0));
		// A projectile in the client level sends nothing, so the near player still holds only one
		// packet.
		HeExplosionEffects.dispatchShell(new HEShellProjectile(host.client.level), 0, 64.5, 0.5, 4);
		// These extra players are removed so they do not stay in the shared level for later tests.
		host.level.players().removeAll(List.of(middle, far));
		assertEquals(List.of(1, 1, 0), List.of(host.player.received.size(), middle.received.size(), far.received.size()));
		final var near = (HeExplosionPayload) host.player.received.get(0);
		final var mid = (HeExplosionPayload) middle.received.get(0);
		assertEquals(List.of(2, 10, true), List.of(near.soundDelayTicks(), mid.soundDelayTicks(), near.volume() > mid.volume()));
	}

	@Test
	void soundPlaysOnTheTickOfItsDelayAndDebugWavesLast100Ticks() {
		wave(0);
		wave(3);
		// A delay-0 wave sounds within the first two ticks, and a delay-3 wave only on the third.
		ticks(2);
		assertEquals(1, played.size());
		ticks(1);
		assertEquals(2, played.size());
		ticks(20);
		SoundWheelConfig.BLAST_WAVE_DEBUG.set(true);
		wave(0);
		// Debug waves draw 3200 vertices with the plain position_color shader through tick 99 and
		// are gone at tick 100.
		ticks(99);
		assertEquals(3200, drawn());
		assertEquals("minecraft:position_color", BufferUploader.DRAWS.get(0).shader().getName());
		ticks(1);
		assertEquals(0, drawn());
	}

	@Test
	void wavesEndWithTheirLifetimeTheirDimensionOrTheLevel() {
		wave(0);
		// A normal radius-20 wave still draws after 17 ticks and is gone at 18.
		ticks(17);
		assertEquals(3200, drawn());
		ticks(1);
		assertEquals(0, drawn());
		final ClientLevel overworld = host.client.level;
		wave(0);
		// Switching the client to another dimension for one tick drops the wave.
		host.client.level = new ClientLevel(new ResourceKey<>(null, ResourceLocation.withDefaultNamespace("the_nether")));
		ticks(1);
		host.client.level = overworld;
		assertEquals(0, drawn());
		wave(5);
		played.clear();
		// With no level for a tick, the pending delay-5 wave is dropped. Its sound never plays,
		// and the later vanilla sound at its centre is not suppressed.
		host.client.level = null;
		ticks(1);
		host.client.level = overworld;
		ticks(10);
		genericSoundAt(0);
		assertEquals(1, played.size());
	}

	@Test
	void cameraShakesInRangeWhileTheWaveIsYoung() {
		wave(0);
		final var near = host.frame(new Vec3(10, 64.5, 0.5), 0);
		assertNotEquals(0, Math.abs(near.getYaw()) + Math.abs(near.getPitch()) + Math.abs(near.getRoll()));
		// A camera 300 blocks away is outside the shake range and stays level. After 18 ticks the
		// wave has ended, so the near camera is still too.
		final var far = host.frame(new Vec3(300, 64.5, 0.5), 0);
		assertEquals(List.of(0F, 0F, 0F), List.of(far.getYaw(), far.getPitch(), far.getRoll()));
		ticks(18);
		assertEquals(0F, host.frame(new Vec3(10, 64.5, 0.5), 0).getYaw());
	}

	@Test
	void refractionDrawsEachWaveWithTheShadersUniforms() {
		wave(0);
		wave(0);
		// Two waves draw twice 3200 vertices through the refraction shader. The shader is fed the
		// 854 by 480 framebuffer size, a strength of 900 and the scene texture.
		assertEquals(6400, drawn());
		final var shader = BufferUploader.DRAWS.get(0).shader();
		assertEquals("blankmod:blast_wave_refraction", shader.getName());
		assertArrayEquals(new float[] { 854, 480 }, shader.getUniform("FramebufferSize").getValues());
		assertArrayEquals(new float[] { 900 }, shader.getUniform("RefractionStrength").getValues());
		assertNotNull(shader.samplers.get("SceneSampler"));
	}

	@Test
	void originalExplosionSoundDroppedOnlyWithinABlockFor20Ticks() {
		wave(5);
		// At 0.5 blocks from the wave centre the vanilla sound is dropped; at 2 blocks it plays.
		genericSoundAt(0.5);
		genericSoundAt(2);
		assertEquals(1, played.size());
		// After 21 ticks the 20-tick window has closed, and clearing the list removes the wave's
		// own sound, so a sound right at the centre is the only one recorded.
		ticks(21);
		played.clear();
		genericSoundAt(0);
		assertEquals(1, played.size());
	}

	@Test
	void launchGetsThePlatformVelocityOnceEvenWhenItJoinsAgain() {
		final var shell = host.launch(new HEShellProjectile(host.level), new Vec3(1000.5, 65.5, 1000.5), new Vec3(3, 0, 0));
		// The launch speed of 3 plus the ship's 0.5 gives 3.5, and joining the level again does
		// not add it a second time.
		assertEquals(3.5, shell.getDeltaMovement().x, 1.0E-9);
		host.level.addFreshEntity(shell);
		assertEquals(3.5, shell.getDeltaMovement().x, 1.0E-9);
	}

	@Test
	void autocannonRoundPassesTheMuzzleBlockOnItsFirstTickOnly() {
		host.stone(1002, 65, 1001);
		host.stone(1002, 65, 1003);
		host.stone(1006, 65, 1001);
		// Both rounds start on the moving ship, so each moves 3 + 0.5 = 3.5 per tick.
		final var round = host.launch(new FlakAutocannonProjectile(host.level), new Vec3(1000.5, 65.5, 1001.5), new Vec3(3, 0, 0));
		final var shell = host.launch(new HEShellProjectile(host.level), new Vec3(1000.5, 65.5, 1003.5), new Vec3(3, 0, 0));
		host.tick();
		// The autocannon round passes the block at x 1002 on tick one and reaches 1000.5 + 3.5 =
		// 1004. The HE shell stops at that block's face, x 1002.
		assertEquals(1004.0, round.position().x, 1.0E-9);
		assertEquals(1002.0, shell.position().x, 1.0E-9);
		host.tick();
		// On tick two the round stops at the face of the block at x 1006 instead of reaching
		// 1007.5.
		assertEquals(1006.0, round.position().x, 1.0E-9);
	}

	@Test
	void helpersProjectThroughTheShipsPose() {
		final Vec3 local = new Vec3(1002.5, 65.5, 1002.5);
		final Vec3 world = projectToWorld(host.level, local);
		assertEquals(0, world.distanceTo(new Vec3(32.5, 71.5, -2.5)), 1.0E-9);
		assertEquals(-1.0, projectVectorToWorld(host.level, local, new Vec3(1, 0, 0)).z, 1.0E-9);
		assertEquals(ship.getUniqueId().toString(), sableStructureId(host.level, local));
		// Only a point inside the ship's plot gets the ship's id.
		assertEquals("", sableStructureId(host.level, world));
	}

	@Test
	void blastRemovesBlocksInItsRadiusAndPushesOnlyStructuresItReaches() {
		final var target = Start.structure(host, 2000, new Vec3(140, 64, 0), new Quaterniond(), 3);
		final var beyond = Start.structure(host, 3000, new Vec3(300, 64, 0), new Quaterniond(), 3);
		host.stone(138, 65, 0);
		// The shell strikes the stone at x 138, near the target. Power 4 clears the target block
		// at 2000 but not the one four blocks further in. The structure at x 300 lies beyond
		// radius 20, so only the target is pushed along +x.
		host.fire(new HEShellProjectile(host.level), new Vec3(135, 65.5, 0.5), new Vec3(1, 0, 0));
		assertTrue(host.level.getBlockState(new BlockPos(2000, 65, 2000)).isAir());
		assertFalse(host.level.getBlockState(new BlockPos(2004, 65, 2000)).isAir());
		assertTrue(RigidBodyHandle.of(target).getLinearVelocity().x() > 0);
		assertEquals(0.0, RigidBodyHandle.of(beyond).getLinearVelocity().length());
	}
}
