// Stand-in for Mojang's VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * Just two methods of Minecraft's much larger interface.
 */
public interface VertexConsumer {
	VertexConsumer setColor(int red, int green, int blue, int alpha);

	VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
}
