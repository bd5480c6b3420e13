// Stand-in for Mojang's VertexFormat.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name, boolean hasNormal) {
	public enum Mode {
		/**
		 * Only QUADS; Minecraft has more modes.
		 */
		QUADS
	}
}
