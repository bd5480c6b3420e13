// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	/**
	 * Each value() call builds a new SoundEvent, where Minecraft's holder returns one registered
	 * instance.
	 */
	public static final Holder<SoundEvent> GENERIC_EXPLODE = () -> SoundEvent.createVariableRangeEvent(
			ResourceLocation.withDefaultNamespace("entity.generic.explode"));
}
