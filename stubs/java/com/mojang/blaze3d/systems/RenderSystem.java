// Stand-in for Mojang's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.neoforged.neoforge.client.GlStateBackup;

public final class RenderSystem {
	private static ShaderInstance shader;

	public static ShaderInstance getShader() { return shader; }
	public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
	/**
	 * These state calls do nothing here, whereas Minecraft changes GL state.
	 */
	public static void depthMask(boolean flag) { }
	public static void disableBlend() { }
	public static void disableCull() { }
	public static void enableDepthTest() { }
	public static void depthFunc(int function) { }
	public static void viewport(int x, int y, int width, int height) { }
	public static void backupGlState(GlStateBackup backup) { }
	public static void restoreGlState(GlStateBackup backup) { }
}
