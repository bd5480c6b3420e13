// The start: loads blankmod in the stand-in host and plays a short scene through the mod's own code, printing what happens.
// Arguments: --server, --no-sable, --distance=BLOCKS, --power=POWER, --velocity=X,Y,Z, --config=DIR.
package host;

import com.example.blankmod.ModItems;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.simibubi.create.content.equipment.goggles.GogglesItem;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.joml.Quaterniond;
import rbasamoyai.createbigcannons.munitions.*;
import rbasamoyai.createbigcannons.munitions.autocannon.flak.FlakAutocannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;
import riftyboi.cbcmodernwarfare.munitions.big_cannon.heap_shell.HEAPShellProjectile;

public final class Start {
	private static Host host;

	public static void main(String[] args) throws Exception {
		boolean sable = !List.of(args).contains("--no-sable");
		float power = Float.parseFloat(option(args, "power", "4"));
		host = Host.start(List.of(args).contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT, sable, Path.of(option(args, "config", "config")));
		out("== blankmod on " + (host.client == null ? "a dedicated server" : "the client") + ", Sable " + (sable ? "present" : "absent"));
		RegisterEvent.REGISTERED.keySet().forEach(name -> out("registered " + name));
		for (Item head : new Item[] { ModItems.ARTILLERY_EXPERT_GOGGLES.get(), new Item(new Item.Properties()) }) {
			host.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(head));
			out(head.getClass().getSimpleName() + " on the head: wearing goggles " + GogglesItem.isWearingGoggles(host.player));
		}
		host.container.configs.forEach((file, spec) -> spec.values.forEach((path, value) -> out(file + " " + path + " = " + value.get())));
		if (host.client != null) {
			host.keys.mappings.forEach(key -> out("key mapping " + key.getName() + " in " + key.getCategory()));
			host.screens.screens.forEach((type, screen) -> out("screen "
					+ screen.apply(type.create(0, null), null).getClass().getSimpleName() + " for " + Host.nameOf(type)));
			host.renderers.blockEntityRenderers.forEach((type, renderer) -> out("renderer "
					+ renderer.create(null).getClass().getSimpleName() + " for " + Host.nameOf(type)));
		}
		host.player.setPos(new Vec3(Double.parseDouble(option(args, "distance", "40")), 64.5, 0.5));
		new ServerPlayer(host.level).setPos(new Vec3(100000, 64, 0));
		host.stone(0, 64, 0);
		for (AbstractCannonProjectile shell : new AbstractCannonProjectile[] { new HEShellProjectile(host.level), new HEAPShellProjectile(host.level),
				new FlakAutocannonProjectile(host.level) }) {
			shell.blockPower = power;
			shell.entityPower = power * 2;
			host.fire(shell, new Vec3(-3, 64.5, 0.5), new Vec3(2, 0, 0));
			ShellExplosion explosion = (ShellExplosion) shell.explosion;
			out(String.format("%n== %s asked block/entity power %.1f/%.1f, %s got %.1f/%.1f", shell.getClass().getSimpleName(),
					power, power * 2, explosion.getClass().getSimpleName(), explosion.radius, explosion.entityPower));
			for (ServerPlayer player : host.level.players()) {
				out("player at " + player.position() + " received " + player.received);
				player.received.clear();
			}
			for (int tick = 1; host.client != null && (tick <= 22 || !BufferUploader.DRAWS.isEmpty()); tick++) {
				clientTick(tick);
			}
		}
		launches(sable, power, Arrays.stream(option(args, "velocity", "0.5,0,0").split(",")).mapToDouble(Double::parseDouble).toArray());
	}

	private static void clientTick(int tick) {
		var played = host.client.getSoundManager().played;
		BufferUploader.DRAWS.clear();
		var angles = host.frame(host.player.position(), 0.0F);
		for (var draw : BufferUploader.DRAWS) {
			out(String.format("tick %d: camera yaw %+.2f pitch %+.2f roll %+.2f; %d vertices with %s %s", tick, angles.getYaw(), angles.getPitch(),
					angles.getRoll(), draw.mesh().vertexCount(), draw.shader().getName(), draw.shader().uniforms.values()));
		}
		for (double offset : tick == 2 ? new double[] { 0, 5 } : tick == 22 ? new double[] { 0 } : new double[0]) {
			host.level.playSound(null, offset, 64.5, 0.5, SoundEvents.GENERIC_EXPLODE.value(), null, 4, 1);
			out("tick " + tick + ": generic explosion sound " + offset + " blocks from the blast " + (played.isEmpty() ? "dropped" : "kept"));
			played.clear();
		}
		host.tick();
		played.forEach(sound -> out(String.format("tick %d: played %s volume %.2f", tick, sound.getLocation(), sound.getVolume())));
		played.clear();
	}

	private static void launches(boolean sable, float power, double[] velocity) {
		if (sable) {
			RigidBodyHandle.of(structure(host, 1000, new Vec3(20, 70, 0), new Quaterniond(), 1)).setLinearVelocity(new Vec3(velocity[0], velocity[1], velocity[2]));
		}
		host.stone(1004, 65, 1002);
		host.stone(1009, 65, 1002);
		for (AbstractCannonProjectile round : new AbstractCannonProjectile[] { new FlakAutocannonProjectile(host.level), new HEShellProjectile(host.level) }) {
			host.launch(round, new Vec3(1002.5, 65.5, 1002.5), new Vec3(3, 0, 0));
			out("\n" + round.getClass().getSimpleName() + " launched at (3.00, 0.00, 0.00) leaves at " + round.getDeltaMovement());
			for (int tick = 1; tick <= 6 && !round.isRemoved(); tick++) {
				host.tick();
				out("  tick " + tick + ": at " + round.position() + (round.isRemoved() ? ", hit a block" : ""));
			}
		}
		if (!sable) {
			out("Sable absent: no structure to push");
			return;
		}
		ServerSubLevel target = structure(host, 2000, new Vec3(40, 64, 0), new Quaterniond(), 3);
		RigidBodyHandle body = RigidBodyHandle.of(target);
		double mass = target.getMassTracker().getMass();
		out("\nstructure before: velocity " + body.getLinearVelocity() + " angular " + body.getAngularVelocity());
		host.stone(38, 65, 0);
		AbstractCannonProjectile shell = new HEShellProjectile(host.level);
		shell.blockPower = power;
		host.fire(shell, new Vec3(35, 65.5, 0.5), new Vec3(1, 0, 0));
		out(String.format("HE shell detonated beside it: %.0f blocks removed", (mass - target.getMassTracker().getMass()) / 1000));
		out("structure after: velocity " + body.getLinearVelocity() + " angular " + body.getAngularVelocity());
	}

	/** A Sable structure: a 5-block plot at local corner (at, 64, at), posed at a world position, its lowest layers stone. */
	public static ServerSubLevel structure(Host host, int at, Vec3 world, Quaterniond turn, int layers) {
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(at, 64, at), new BlockPos(at + 4, 63 + layers, at + 4))) {
			host.stone(pos.getX(), pos.getY(), pos.getZ());
		}
		Vec3 min = new Vec3(at, 64, at);
		ServerSubLevel subLevel = new ServerSubLevel(host.level, new AABB(min, min.add(new Vec3(5, 5, 5))), new Pose3d(world, turn, min));
		SubLevelContainer.getContainer(host.level).add(subLevel);
		return subLevel;
	}

	private static void out(Object line) {
		System.out.println(line);
	}

	private static String option(String[] args, String name, String fallback) {
		return Arrays.stream(args).filter(arg -> arg.startsWith("--" + name + "=")).map(arg -> arg.substring(name.length() + 3)).findFirst().orElse(fallback);
	}
}
