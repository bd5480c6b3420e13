/*
 * Block entity renderer bound to the fire control computer type; its constructor ignores the
 * context. register maps the block entity type to this constructor, so the game builds the
 * renderer through it when block entity renderers are created.
 */
package com.example.blankmod.client;

import com.example.blankmod.FireControlComputerBlockEntity;
import com.example.blankmod.ModBlockEntities;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class FireControlComputerRenderer implements BlockEntityRenderer<FireControlComputerBlockEntity> {
    public FireControlComputerRenderer(BlockEntityRendererProvider.Context context) {
    }

    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.FIRE_CONTROL_COMPUTER.get(), FireControlComputerRenderer::new);
    }
}
