/*
 * Registers the he_explosion and he_flak_explosion sound events in the mod namespace. The client
 * test shows that a payload's flakSound flag picks the second one.
 */
package com.example.blankmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, BlankMod.MOD_ID);
	public static final DeferredHolder<SoundEvent, SoundEvent> HE_EXPLOSION = register("he_explosion");
	public static final DeferredHolder<SoundEvent, SoundEvent> HE_FLAK_EXPLOSION = register("he_flak_explosion");

	private ModSounds() {
	}

	/**
	 * Uses the same name for the registry entry and for the sound's location, so each event
	 * resolves to blankmod:<name>. As a variable-range event, how far it can be heard depends on
	 * the volume it is played at.
	 */
	private static DeferredHolder<SoundEvent, SoundEvent> register(final String name) {
		return SOUND_EVENTS.register(name,
				() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BlankMod.MOD_ID, name)));
	}
}
