// Stand-in for NeoForge's PlaySoundEvent.
package net.neoforged.neoforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.neoforged.bus.api.Event;

public class PlaySoundEvent extends Event {
	private SoundInstance originalSound;
	private SoundInstance sound;

	/**
	 * Takes no SoundEngine, so getEngine and getName are absent, unlike NeoForge's PlaySoundEvent.
	 */
	public PlaySoundEvent(SoundInstance sound) {
		this.originalSound = sound;
		this.sound = sound;
	}

	public SoundInstance getOriginalSound() { return originalSound; }
	public SoundInstance getSound() { return sound; }
	public void setSound(SoundInstance newSound) { sound = newSound; }
}
