/*
 * Declares the cannon sight key binding, listed under the mod's key category. register adds it to
 * the game's controls and must be called from the key mapping registration event.
 */
package com.example.blankmod.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public final class CannonSightKeyMappings {
    // Unbound until the player picks a key.
    public static final KeyMapping CANNON_SIGHT = new KeyMapping(
            "key.blankmod.cannon_sight", GLFW.GLFW_KEY_UNKNOWN, "key.categories.blankmod");

    private CannonSightKeyMappings() {
    }

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(CANNON_SIGHT);
    }
}
