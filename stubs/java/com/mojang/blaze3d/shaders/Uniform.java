// Stand-in for Mojang's Uniform.
package com.mojang.blaze3d.shaders;

public class Uniform {
	private String name;
	private float[] values = new float[0];

	public Uniform(String name) {
		this.name = name;
	}

	public float[] getValues() { return values; }
	public void set(float x) { values = new float[] { x }; }
	public void set(float x, float y) { values = new float[] { x, y }; }
	/**
	 * Ints are kept as floats here; Minecraft fills an int buffer.
	 */
	public void set(int x, int y) { values = new float[] { x, y }; }

	public String toString() {
		return name + java.util.Arrays.toString(values);
	}
}
