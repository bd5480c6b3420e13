package com.example.blankmod;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ArtilleryFrequencyMenu extends AbstractContainerMenu {
	public ArtilleryFrequencyMenu(final int containerId, final Inventory inventory) {
		super(ModMenus.ARTILLERY_FREQUENCY.get(), containerId);
	}

	@Override
	public ItemStack quickMoveStack(final Player player, final int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(final Player player) {
		return true;
	}
}
