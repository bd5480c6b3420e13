// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public record KeyMapping(String getName, int defaultKey, String getCategory) {
}
