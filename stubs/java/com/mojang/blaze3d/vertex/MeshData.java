// Stand-in for Mojang's MeshData.
package com.mojang.blaze3d.vertex;

/**
 * Holds only a vertex count, with no vertex buffer as in Minecraft.
 */
public record MeshData(VertexFormat format, VertexFormat.Mode mode, int vertexCount) {
}
