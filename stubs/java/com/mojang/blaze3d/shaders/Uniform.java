// Stand-in for Mojang's Uniform.
package com.mojang.blaze3d.shaders;

public class Uniform {
	private final String name;
	private float[] values = new float[0];

	public Uniform(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public float[] getValues() { return values; }
	public void set(float x) { values = new float[] { x }; }
	public void set(float x, float y) { values = new float[] { x, y }; }
	public void set(int x, int y) { values = new float[] { x, y }; }

	@Override
	public String toString() {
		return name + java.util.Arrays.toString(values);
	}
}
