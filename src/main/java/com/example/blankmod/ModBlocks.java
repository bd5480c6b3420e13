/*
 * Deferred register for blocks, holding the single fire_control_computer block built with default
 * properties. The holder's get works only after this register has run.
 */
package com.example.blankmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, BlankMod.MOD_ID);
	public static final DeferredHolder<Block, Block> FIRE_CONTROL_COMPUTER = BLOCKS.register("fire_control_computer",
			() -> new Block(BlockBehaviour.Properties.of()));

	private ModBlocks() {
	}
}
