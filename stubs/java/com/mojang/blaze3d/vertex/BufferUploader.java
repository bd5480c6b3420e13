// Stand-in for Mojang's BufferUploader.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.*;

import net.minecraft.client.renderer.ShaderInstance;

public final class BufferUploader {
	public static final List<Draw> DRAWS = new ArrayList<>();

	public record Draw(ShaderInstance shader, MeshData mesh) {
	}

	public static void drawWithShader(MeshData mesh) {
		if (RenderSystem.getShader() == null) {
			throw new IllegalStateException("No shader set");
		}
		// Records the draw in a list instead of uploading and drawing like Minecraft.
		DRAWS.add(new Draw(RenderSystem.getShader(), mesh));
	}
}
