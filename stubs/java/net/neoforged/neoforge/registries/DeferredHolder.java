// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private ResourceLocation id;
	private T value;

	DeferredHolder(ResourceLocation id) {
		this.id = id;
	}

	void bind(T registered) { value = registered; }
	public ResourceLocation getId() { return id; }
	public R value() { return get(); }

	public T get() {
		// Throws IllegalStateException here; NeoForge throws NullPointerException for an unbound
		// holder.
		if (value == null) {
			throw new IllegalStateException("Not registered yet: " + id);
		}
		return value;
	}
}
