// Stand-in for Minecraft's FeatureFlagSet: only its type is used.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
