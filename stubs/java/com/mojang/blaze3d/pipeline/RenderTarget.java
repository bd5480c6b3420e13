// Stand-in for Mojang's RenderTarget.
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
	private static int nextId = 1;
	public int width;
	public int height;
	/**
	 * Ids come from a counter here; Minecraft allocates real GL framebuffers.
	 */
	public int frameBufferId = nextId++;
	private int colorTextureId = nextId++;

	protected RenderTarget(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void bindWrite(boolean setViewport) { }
	public int getColorTextureId() { return colorTextureId; }
	public void setFilterMode(int mode) { }
	public void destroyBuffers() { }
}
