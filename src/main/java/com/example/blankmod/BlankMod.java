/*
 * Mod entry point, built by the loader with the mod event bus and container. It registers the
 * deferred registers for sounds, items, recipe serializers, blocks, block entities, creative tabs
 * and menus on that bus. It makes the goggles wearing check also accept the artillery expert
 * goggles. On a physical client it adds listeners for key mappings, screens, the fire control
 * renderer and shaders. It then registers a client and a server config file and a listener that
 * registers network payloads.
 */
package com.example.blankmod;

import com.example.blankmod.client.ArtilleryFrequencyScreen;
import com.example.blankmod.client.CannonSightKeyMappings;
import com.example.blankmod.client.FireControlComputerRenderer;
import com.example.blankmod.client.FireControlScreen;
import com.example.blankmod.client.HeExplosionClient;
import com.example.blankmod.client.SoundWheelKeyMappings;
import com.simibubi.create.content.equipment.goggles.GogglesItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod(BlankMod.MOD_ID)
public final class BlankMod {
	public static final String MOD_ID = "blankmod";

	public BlankMod(final IEventBus modBus, final ModContainer modContainer) {
		ModSounds.SOUND_EVENTS.register(modBus);
		ModItems.ITEMS.register(modBus);
		ModRecipes.SERIALIZERS.register(modBus);
		ModBlocks.BLOCKS.register(modBus);
		ModBlockEntities.BLOCK_ENTITIES.register(modBus);
		ModCreativeModeTabs.TABS.register(modBus);
		ModMenus.MENUS.register(modBus);
		// The predicate looks only at the head slot, so the goggles count as worn when equipped
		// there and not when held or carried.
		GogglesItem.addIsWearingPredicate(player -> player.getItemBySlot(EquipmentSlot.HEAD)
				.is(ModItems.ARTILLERY_EXPERT_GOGGLES.get()));
		// These listeners are added only on a physical client, so a dedicated server never
		// registers key mappings, screens, renderers or shaders.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			modBus.addListener(SoundWheelKeyMappings::register);
			modBus.addListener(CannonSightKeyMappings::register);
			modBus.addListener(ArtilleryFrequencyScreen::register);
			modBus.addListener(FireControlScreen::register);
			modBus.addListener(FireControlComputerRenderer::register);
			modBus.addListener(HeExplosionClient::registerShaders);
		}
		// The client file holds the sound wheel settings, and the server file holds the blast wave
		// radius multiplier, which is synced per world rather than per player.
		modContainer.registerConfig(ModConfig.Type.CLIENT, SoundWheelConfig.SPEC, "blankmod-client.toml");
		modContainer.registerConfig(ModConfig.Type.SERVER, CourierServerConfig.SPEC, "blankmod-server.toml");
		modBus.addListener(SoundWheelNetworking::registerPayloads);
	}
}
