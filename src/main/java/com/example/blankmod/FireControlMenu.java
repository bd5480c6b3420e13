package com.example.blankmod;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class FireControlMenu extends AbstractContainerMenu {
	public FireControlMenu(final int containerId, final Inventory inventory) {
		super(ModMenus.FIRE_CONTROL.get(), containerId);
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
