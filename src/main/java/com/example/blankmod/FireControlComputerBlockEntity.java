/*
 * Block entity for the fire control computer block, built through the registered
 * FIRE_CONTROL_COMPUTER type; it adds no fields or behaviour of its own.
 */
package com.example.blankmod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FireControlComputerBlockEntity extends BlockEntity {
	public FireControlComputerBlockEntity(final BlockPos pos, final BlockState state) {
		super(ModBlockEntities.FIRE_CONTROL_COMPUTER.get(), pos, state);
	}
}
