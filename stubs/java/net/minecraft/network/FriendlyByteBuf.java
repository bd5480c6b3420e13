// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
	private final ByteBuffer bytes = ByteBuffer.allocate(1024);
	private int readIndex;

	public void writeDouble(double value) { bytes.putDouble(value); }
	public void writeFloat(float value) { bytes.putFloat(value); }
	public void writeVarInt(int value) { bytes.putInt(value); }
	public void writeBoolean(boolean value) { bytes.put((byte) (value ? 1 : 0)); }
	public double readDouble() { return advance(8).getDouble(readIndex - 8); }
	public float readFloat() { return advance(4).getFloat(readIndex - 4); }
	public int readVarInt() { return advance(4).getInt(readIndex - 4); }
	public boolean readBoolean() { return advance(1).get(readIndex - 1) != 0; }

	private ByteBuffer advance(int length) {
		if (readIndex + length > bytes.position()) {
			throw new IndexOutOfBoundsException("Read past the written bytes");
		}
		readIndex += length;
		return bytes;
	}
}
