// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	/**
	 * EMPTY matches no item here; in Minecraft an empty stack reports air.
	 */
	public boolean is(Item other) { return item != null && item == other; }
}
