// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private CompoundTag persistentData = new CompoundTag();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean removed;

	protected Entity(Level level) {
		this.level = level;
	}

	public Level level() { return level; }
	public Vec3 position() { return position; }
	public void setPos(Vec3 pos) { position = pos; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public UUID getUUID() { return uuid; }
	public CompoundTag getPersistentData() { return persistentData; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	/**
	 * Does nothing, unlike Minecraft's tick, which runs the base per-tick updates.
	 */
	public void tick() { }

	/** Nothing turns entities here, and an unturned entity faces south, +Z. */
	public Vec3 getLookAngle() { return new Vec3(0, 0, 1); }
}
