// Stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(
			ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld")));

	public ServerLevel overworld() {
		return overworld;
	}

	public void tickServer() {
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}
}
