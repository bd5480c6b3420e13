// Stand-in for Minecraft's ResourceProvider.
package net.minecraft.server.packs.resources;

import java.io.*;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
	/**
	 * Only open is declared here; Minecraft's interface is built on getResource, which returns an
	 * Optional.
	 */
	InputStream open(ResourceLocation location) throws IOException;
}
