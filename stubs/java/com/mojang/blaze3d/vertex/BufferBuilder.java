// Stand-in for Mojang's BufferBuilder.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	private VertexFormat.Mode mode;
	private VertexFormat format;
	private int vertices;
	private int colors;
	private int normals;

	public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
		this.mode = mode;
		this.format = format;
	}

	public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		vertices++;
		return this;
	}

	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		colors++;
		return this;
	}

	public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
		// Throws when the format lacks normals, where Minecraft's builder just skips that element.
		if (!format.hasNormal()) {
			throw new IllegalStateException("Normal is not in " + format.name());
		}
		normals++;
		return this;
	}

	public MeshData buildOrThrow() {
		if (vertices == 0 || colors != vertices || (format.hasNormal() && normals != vertices)) {
			throw new IllegalStateException("Missing elements in vertices of " + format.name());
		}
		return new MeshData(format, mode, vertices);
	}
}
