/*
 * Deferred item register with one entry: the artillery expert goggles, a GogglesItem with default
 * properties. Wearing it on the head therefore counts for GogglesItem.isWearingGoggles, as the
 * client test checks.
 */
package com.example.blankmod;

import com.simibubi.create.content.equipment.goggles.GogglesItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, BlankMod.MOD_ID);
	public static final DeferredHolder<Item, GogglesItem> ARTILLERY_EXPERT_GOGGLES = ITEMS.register("artillery_expert_goggles",
			() -> new GogglesItem(new Item.Properties()));

	private ModItems() {
	}
}
