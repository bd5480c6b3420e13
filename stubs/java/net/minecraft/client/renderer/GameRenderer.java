// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

public final class GameRenderer {
	private static final ShaderInstance POSITION_COLOR = new ShaderInstance("minecraft:position_color");

	/**
	 * Returns one fixed instance with no uniforms, never loaded from resources.
	 */
	public static ShaderInstance getPositionColorShader() {
		return POSITION_COLOR;
	}
}
