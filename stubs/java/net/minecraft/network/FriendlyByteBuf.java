// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
	private ByteBuffer bytes = ByteBuffer.allocate(1024);
	private boolean reading;

	public void writeDouble(double value) { bytes.putDouble(value); }
	public void writeFloat(float value) { bytes.putFloat(value); }
	/**
	 * Always writes four bytes, unlike Minecraft's variable-length encoding of one to five bytes.
	 */
	public void writeVarInt(int value) { bytes.putInt(value); }
	public void writeBoolean(boolean value) { bytes.put((byte) (value ? 1 : 0)); }
	public double readDouble() { return read().getDouble(); }
	public float readFloat() { return read().getFloat(); }
	public int readVarInt() { return read().getInt(); }
	public boolean readBoolean() { return read().get() != 0; }

	private ByteBuffer read() {
		if (!reading) {
			bytes.flip();
			reading = true;
		}
		return bytes;
	}
}
