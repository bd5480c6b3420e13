// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();

	/**
	 * Records the sound in played instead of playing it.
	 */
	public void play(SoundInstance sound) {
		SoundInstance result = NeoForge.EVENT_BUS.post(new PlaySoundEvent(sound)).getSound();
		if (result != null) {
			played.add(result);
		}
	}
}
