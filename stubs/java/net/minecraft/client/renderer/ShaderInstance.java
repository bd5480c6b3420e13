// Stand-in for Minecraft's ShaderInstance.
package net.minecraft.client.renderer;

import com.google.gson.*;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
	public final Map<String, Object> samplers = new HashMap<>();
	public final Map<String, Uniform> uniforms = new TreeMap<>();
	private String name;

	/**
	 * Reads only the uniform names from the shader JSON and compiles nothing, unlike Minecraft,
	 * which also loads samplers and programs.
	 */
	public ShaderInstance(ResourceProvider provider, ResourceLocation id, VertexFormat format) throws IOException {
		this.name = id.toString();
		ResourceLocation json = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "shaders/core/" + id.getPath() + ".json");
		try (Reader reader = new InputStreamReader(provider.open(json), StandardCharsets.UTF_8)) {
			for (JsonElement uniform : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("uniforms")) {
				String uniformName = uniform.getAsJsonObject().get("name").getAsString();
				uniforms.put(uniformName, new Uniform(uniformName));
			}
		}
	}

	ShaderInstance(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public Uniform getUniform(String uniformName) { return uniforms.get(uniformName); }
	public void setSampler(String samplerName, Object texture) { samplers.put(samplerName, texture); }
}
