// Stand-in for Minecraft's KeyMapping: a named key in a category.
package net.minecraft.client;

public record KeyMapping(String getName, int defaultKey, String getCategory) {
}
