/*
 * Deferred register for the artillery_frequency and fire_control menu types, each built from its
 * menu's constructor under the vanilla feature flags. The menus' own constructors and the client
 * screen registrations both read these holders, so this register must have run before either.
 */
package com.example.blankmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, BlankMod.MOD_ID);
	public static final DeferredHolder<MenuType<?>, MenuType<ArtilleryFrequencyMenu>> ARTILLERY_FREQUENCY = MENUS.register(
			"artillery_frequency", () -> new MenuType<>(ArtilleryFrequencyMenu::new, FeatureFlags.VANILLA_SET));
	public static final DeferredHolder<MenuType<?>, MenuType<FireControlMenu>> FIRE_CONTROL = MENUS.register(
			"fire_control", () -> new MenuType<>(FireControlMenu::new, FeatureFlags.VANILLA_SET));

	private ModMenus() {
	}
}
