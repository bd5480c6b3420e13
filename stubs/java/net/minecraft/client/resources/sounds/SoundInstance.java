// Stand-in for Minecraft's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Declares only location, volume, pitch and position, unlike Minecraft's much wider interface.
 */
public interface SoundInstance {
	ResourceLocation getLocation();

	float getVolume();

	float getPitch();

	double getX();

	double getY();

	double getZ();

	enum Attenuation {
		NONE, LINEAR
	}
}
