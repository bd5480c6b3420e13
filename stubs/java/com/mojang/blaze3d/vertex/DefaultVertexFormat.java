// Stand-in for Mojang's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
	/**
	 * Only two formats here, each just a name and normal flag.
	 */
	public static final VertexFormat POSITION_COLOR = new VertexFormat("POSITION_COLOR", false);
	public static final VertexFormat POSITION_COLOR_NORMAL = new VertexFormat("POSITION_COLOR_NORMAL", true);
}
