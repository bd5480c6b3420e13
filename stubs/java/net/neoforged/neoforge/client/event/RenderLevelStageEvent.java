// Stand-in for NeoForge's RenderLevelStageEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.*;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
	private Stage stage;
	private PoseStack poseStack;
	private Camera camera;
	private DeltaTracker partialTick;

	public RenderLevelStageEvent(Stage stage, PoseStack poseStack, Camera camera, DeltaTracker partialTick) {
		this.stage = stage;
		this.poseStack = poseStack;
		this.camera = camera;
		this.partialTick = partialTick;
	}

	public Stage getStage() { return stage; }
	public PoseStack getPoseStack() { return poseStack; }
	public Camera getCamera() { return camera; }
	public DeltaTracker getPartialTick() { return partialTick; }

	/**
	 * Only two stages here; NeoForge defines many more.
	 */
	public enum Stage {
		AFTER_SKY, AFTER_PARTICLES
	}
}
