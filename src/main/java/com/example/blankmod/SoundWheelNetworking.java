/*
 * Declares the single server-to-client blast-wave packet and registers it under protocol version
 * 1. Each payload is one player's view of a wave: the world-space centre, the wave radius, a sound
 * delay in ticks, volume, pitch, and which of the two sounds to play. On receipt, the handler
 * queues the payload onto the client's main thread, where HeExplosionClient takes it.
 */
package com.example.blankmod;

import com.example.blankmod.client.HeExplosionClient;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class SoundWheelNetworking {
	private SoundWheelNetworking() {
	}

	public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
		// The client class is named only inside the handler, which runs on clients alone.
		event.registrar("1").playToClient(HeExplosionPayload.TYPE, HeExplosionPayload.STREAM_CODEC,
				(payload, context) -> context.enqueueWork(() -> HeExplosionClient.accept(payload)));
	}

	/** One blast wave as one player hears it: its own sound delay and volume. */
	public record HeExplosionPayload(Vec3 position, float maxRadius, int soundDelayTicks, float volume, float pitch,
			boolean flakSound) implements CustomPacketPayload {
		/**
		 * Both sides must register under this same id for the payload to be routed to the handler.
		 */
		public static final Type<HeExplosionPayload> TYPE =
				new Type<>(ResourceLocation.fromNamespaceAndPath(BlankMod.MOD_ID, "he_explosion"));
		/**
		 * The field order here is the wire format: three doubles for the position, then the
		 * radius, a varint delay, volume, pitch and the flag. The reader below must follow exactly
		 * this order, or fields would be read into the wrong slots.
		 */
		public static final StreamCodec<FriendlyByteBuf, HeExplosionPayload> STREAM_CODEC = StreamCodec.of(
				(buffer, payload) -> {
					buffer.writeDouble(payload.position().x);
					buffer.writeDouble(payload.position().y);
					buffer.writeDouble(payload.position().z);
					buffer.writeFloat(payload.maxRadius());
					buffer.writeVarInt(payload.soundDelayTicks());
					buffer.writeFloat(payload.volume());
					buffer.writeFloat(payload.pitch());
					buffer.writeBoolean(payload.flakSound());
				},
				buffer -> new HeExplosionPayload(
						new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
						buffer.readFloat(), buffer.readVarInt(), buffer.readFloat(), buffer.readFloat(), buffer.readBoolean()));

		@Override
		public Type<HeExplosionPayload> type() {
			return TYPE;
		}
	}
}
