// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
	public static Consumer<SoundEvent.Played> soundListener;
	private boolean isClientSide;
	protected final List<Entity> entities = new ArrayList<>();
	private ResourceKey<Level> dimension;
	private Map<BlockPos, BlockState> blocks = new HashMap<>();
	private long gameTime;

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.isClientSide = clientSide;
	}

	public boolean isClientSide() { return isClientSide; }
	public ResourceKey<Level> dimension() { return dimension; }
	public long getGameTime() { return gameTime; }
	public void setGameTime(long time) { gameTime = time; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public abstract List<? extends Player> players();

	/**
	 * The flags are ignored and the result is always true, with no neighbour updates.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.isAir()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		if (!entities.contains(entity)) {
			entities.add(entity);
		}
		// Posted even for an entity already present, and a cancelled event still leaves it added,
		// unlike NeoForge.
		NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
		return true;
	}

	public void playSound(Player except, double x, double y, double z,
			SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (!isClientSide && soundListener != null) {
			soundListener.accept(new SoundEvent.Played(sound, x, y, z, volume, pitch));
		}
	}
}
