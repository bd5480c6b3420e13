/*
 * Server-side menu for the artillery_frequency menu type; it adds no slots and does not use the
 * player's inventory.
 */
package com.example.blankmod;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ArtilleryFrequencyMenu extends AbstractContainerMenu {
	public ArtilleryFrequencyMenu(final int containerId, final Inventory inventory) {
		super(ModMenus.ARTILLERY_FREQUENCY.get(), containerId);
	}
}
