// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
	/** Everything registered, as "registry/id". */
	public static final Map<String, Object> REGISTERED = new LinkedHashMap<>();

	public <T> void register(ResourceKey<? extends Registry<T>> registry, ResourceLocation id, Supplier<T> value) {
		// Accepts any registry key here; NeoForge ignores keys other than the event's own.
		REGISTERED.put(registry.location().getPath() + "/" + id, value.get());
	}
}
