/*
 * Registers one creative tab keyed by the mod id. Its title comes from the itemGroup.<mod id>
 * translation key, and its icon and only entry are the artillery expert goggles. The item is read
 * inside suppliers, so the tab is built only after the item register has run.
 */
package com.example.blankmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeModeTabs {
	public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, BlankMod.MOD_ID);
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BLANKMOD = TABS.register(BlankMod.MOD_ID,
			() -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup." + BlankMod.MOD_ID))
					.icon(() -> new ItemStack(ModItems.ARTILLERY_EXPERT_GOGGLES.get()))
					.displayItems((parameters, output) -> output.accept(ModItems.ARTILLERY_EXPERT_GOGGLES.get()))
					.build());

	private ModCreativeModeTabs() {
	}
}
