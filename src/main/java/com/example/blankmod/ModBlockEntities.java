/*
 * Deferred register for block entity types, with one entry: FIRE_CONTROL_COMPUTER. Its type
 * creates FireControlComputerBlockEntity and is valid only on the fire control computer block.
 * That block is looked up inside the supplier, so the lookup happens only when registration runs.
 */
package com.example.blankmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, BlankMod.MOD_ID);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FireControlComputerBlockEntity>> FIRE_CONTROL_COMPUTER =
			BLOCK_ENTITIES.register("fire_control_computer", () -> BlockEntityType.Builder.of(
					FireControlComputerBlockEntity::new, ModBlocks.FIRE_CONTROL_COMPUTER.get()).build(null));

	private ModBlockEntities() {
	}
}
