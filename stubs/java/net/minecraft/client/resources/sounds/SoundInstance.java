// Stand-in for Minecraft's SoundInstance: a sound to play at a place.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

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
