// Stand-in for Mojang's VertexFormat: whether its vertices carry a normal.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name, boolean hasNormal) {
	public enum Mode {
		QUADS
	}
}
