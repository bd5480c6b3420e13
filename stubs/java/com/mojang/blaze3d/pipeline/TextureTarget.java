// Stand-in for Mojang's TextureTarget.
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
	/**
	 * Depth and clear-error flags are ignored, unlike Minecraft's TextureTarget.
	 */
	public TextureTarget(int width, int height, boolean useDepth, boolean clearError) {
		super(width, height);
	}
}
