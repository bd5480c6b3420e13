// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private Map<String, Object> values = new HashMap<>();

	public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
	public void putBoolean(String key, boolean value) { values.put(key, value); }
	/**
	 * Any value that is not an Integer gives 0; Minecraft converts numeric tags, so a stored
	 * boolean reads as 1.
	 */
	public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
	public void putInt(String key, int value) { values.put(key, value); }
	public void remove(String key) { values.remove(key); }

}
