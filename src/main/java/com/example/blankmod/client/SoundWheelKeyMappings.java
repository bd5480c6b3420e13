/*
 * Declares the sound wheel key binding, listed under the mod's key category. register adds it to
 * the controls and must be called from the key mapping registration event.
 */
package com.example.blankmod.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public final class SoundWheelKeyMappings {
    // Unbound until the player picks a key.
    public static final KeyMapping OPEN_SOUND_WHEEL = new KeyMapping(
            "key.blankmod.sound_wheel", GLFW.GLFW_KEY_UNKNOWN, "key.categories.blankmod");

    private SoundWheelKeyMappings() {
    }

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_SOUND_WHEEL);
    }
}
