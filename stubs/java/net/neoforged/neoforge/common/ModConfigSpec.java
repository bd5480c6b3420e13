// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Function;

public class ModConfigSpec {
	public final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

	public static class ConfigValue<T> {
		private Function<String, T> parser;
		private T value;

		ConfigValue(T value, Function<String, T> parser) {
			this.value = value;
			this.parser = parser;
		}

		public T get() { return value; }
		public void set(T newValue) { value = newValue; }

		public void load(String text) {
			T parsed = parser.apply(text);
			// Unparsable or out-of-range text keeps the current value here; NeoForge corrects such
			// entries to the default.
			value = parsed == null ? value : parsed;
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(double value, double min, double max) {
			super(value, text -> text.matches("-?[0-9.]+") && Double.parseDouble(text) >= min && Double.parseDouble(text) <= max
					? Double.valueOf(text) : null);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean value) {
			super(value, text -> text.matches("true|false") ? Boolean.valueOf(text) : null);
		}
	}

	public static class Builder {
		private ModConfigSpec spec = new ModConfigSpec();
		private List<String> path = new ArrayList<>();

		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		/**
		 * Discards the lines here; NeoForge writes them into the config file.
		 */
		public Builder comment(String... lines) { return this; }
		public DoubleValue defineInRange(String name, double value, double min, double max) { return add(name, new DoubleValue(value, min, max)); }
		public BooleanValue define(String name, boolean value) { return add(name, new BooleanValue(value)); }
		public ModConfigSpec build() { return spec; }

		private <V extends ConfigValue<?>> V add(String name, V value) {
			spec.values.put(String.join(".", path) + "." + name, value);
			return value;
		}
	}
}
