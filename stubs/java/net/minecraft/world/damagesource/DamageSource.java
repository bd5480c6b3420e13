// Stand-in for Minecraft's DamageSource: only its type is used.
package net.minecraft.world.damagesource;

public class DamageSource {
}
