/*
 * Creates the recipe serializer register under the mod id; nothing is registered on it here, so it
 * stays empty.
 */
package com.example.blankmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipes {
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
			DeferredRegister.create(Registries.RECIPE_SERIALIZER, BlankMod.MOD_ID);

	private ModRecipes() {
	}
}
