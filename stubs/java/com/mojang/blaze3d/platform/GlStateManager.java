// Stand-in for Mojang's GlStateManager.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
	/**
	 * Both methods are empty here; Minecraft issues the GL calls.
	 */
	public static void _glBindFramebuffer(int target, int framebuffer) { }

	public static void _glBlitFrameBuffer(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) { }
}
