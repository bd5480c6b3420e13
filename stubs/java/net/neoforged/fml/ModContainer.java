// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	public final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();
	private Path configDir;

	public ModContainer(Path configDir) {
		this.configDir = configDir;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
		configs.put(fileName, spec);
		Path file = configDir.resolve(fileName);
		if ((type == ModConfig.Type.CLIENT && FMLEnvironment.dist != Dist.CLIENT) || !Files.exists(file)) {
			return;
		}
		// The file is read at once by a line parser for sections and key = value pairs only;
		// NeoForge loads configs later through its TOML library.
		try {
			String section = "";
			for (String line : Files.readAllLines(file)) {
				line = line.replaceAll("#.*", "").trim();
				if (line.startsWith("[")) {
					section = line.replaceAll("[\\[\\]\\s]", "") + ".";
				} else if (line.contains("=") && spec.values.get(section + line.split("=")[0].trim()) instanceof ModConfigSpec.ConfigValue<?> value) {
					value.load(line.split("=", 2)[1].trim());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
