// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * A bare record with only its canonical constructor; Minecraft's SimpleSoundInstance is a class
 * with factory methods such as forUI.
 */
public record SimpleSoundInstance(ResourceLocation getLocation, SoundSource source, float getVolume, float getPitch,
		RandomSource random, boolean looping, int delay, Attenuation attenuation, double getX, double getY, double getZ,
		boolean relative) implements SoundInstance {
}
