/*
 * Menu for the fire_control menu type, with no slots; it takes the inventory argument only to
 * match the MenuType constructor reference and does not use it.
 */
package com.example.blankmod;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class FireControlMenu extends AbstractContainerMenu {
	public FireControlMenu(final int containerId, final Inventory inventory) {
		super(ModMenus.FIRE_CONTROL.get(), containerId);
	}
}
