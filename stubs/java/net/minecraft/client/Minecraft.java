// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	public static final boolean ON_OSX = false;
	private static Minecraft instance;
	public ClientLevel level;
	private RenderTarget mainRenderTarget;
	private SoundManager soundManager = new SoundManager();

	public Minecraft(int width, int height) {
		mainRenderTarget = new TextureTarget(width, height, true, ON_OSX);
		instance = this;
	}

	public static Minecraft getInstance() { return instance; }
	public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
	public SoundManager getSoundManager() { return soundManager; }

	/**
	 * Only advances the level's game time and posts ClientTickEvent.Post; Minecraft's client tick
	 * does far more.
	 */
	public void tick() {
		if (level != null) {
			level.setGameTime(level.getGameTime() + 1);
		}
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
}
