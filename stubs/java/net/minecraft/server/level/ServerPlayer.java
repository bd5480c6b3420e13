// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final List<CustomPacketPayload> received = new ArrayList<>();
	public boolean connectedClient;

	public ServerPlayer(ServerLevel level) {
		super(level);
		// Joins the level's player list on construction, which Minecraft's constructor does not
		// do.
		level.players().add(this);
	}
}
