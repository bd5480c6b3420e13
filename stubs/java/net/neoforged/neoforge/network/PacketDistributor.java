// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		deliver(player, PayloadRegistrar.CLIENTBOUND.get(payload.type().id()), payload);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(ServerPlayer player,
			PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
		// Round-trips through the codec in place and runs the handler with queued work run at
		// once; NeoForge sends over the player's connection.
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		registration.codec().encode(buffer, (T) payload);
		T decoded = registration.codec().decode(buffer);
		player.received.add(decoded);
		if (player.connectedClient) {
			registration.handler().handle(decoded, Runnable::run);
		}
	}
}
