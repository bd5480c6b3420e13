// Stand-in for NeoForge's ViewportEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
	private Camera camera;
	private double partialTick;

	/**
	 * Takes no GameRenderer, so there is no getRenderer, unlike NeoForge's ViewportEvent.
	 */
	protected ViewportEvent(Camera camera, double partialTick) {
		this.camera = camera;
		this.partialTick = partialTick;
	}

	public Camera getCamera() { return camera; }
	public double getPartialTick() { return partialTick; }

	public static class ComputeCameraAngles extends ViewportEvent {
		private float yaw;
		private float pitch;
		private float roll;

		public ComputeCameraAngles(Camera camera, double partialTick, float yaw, float pitch, float roll) {
			super(camera, partialTick);
			this.yaw = yaw;
			this.pitch = pitch;
			this.roll = roll;
		}

		public float getYaw() { return yaw; }
		public void setYaw(float value) { yaw = value; }
		public float getPitch() { return pitch; }
		public void setPitch(float value) { pitch = value; }
		public float getRoll() { return roll; }
		public void setRoll(float value) { roll = value; }
	}
}
