// Stand-in for Minecraft's RecipeSerializer: only its type is used, as a registry's element type.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
