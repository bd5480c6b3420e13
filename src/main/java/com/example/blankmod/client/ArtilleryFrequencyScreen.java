/*
 * Client screen for the artillery frequency menu, adding nothing to the base container screen.
 * register maps the menu type to this constructor, so when the client opens that menu it builds
 * this screen. It must be called from the menu screen registration event.
 */
package com.example.blankmod.client;

import com.example.blankmod.ArtilleryFrequencyMenu;
import com.example.blankmod.ModMenus;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ArtilleryFrequencyScreen extends AbstractContainerScreen<ArtilleryFrequencyMenu> {
    public ArtilleryFrequencyScreen(ArtilleryFrequencyMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    public static void register(RegisterMenuScreensEvent event) {
        event.register(ModMenus.ARTILLERY_FREQUENCY.get(), ArtilleryFrequencyScreen::new);
    }
}
