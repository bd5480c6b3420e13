// Stand-in for NeoForge's ModConfig: the config kinds.
package net.neoforged.fml.config;

public final class ModConfig {
	public enum Type {
		CLIENT, SERVER
	}

	private ModConfig() {
	}
}
