/*
 * Plays the client side of an HE explosion: a camera shake, a refracting sphere shell that grows
 * around the blast, and a custom explosion sound, while muting the vanilla explode sound near the
 * blast. accept turns each payload into a wave visual, a suppression point and a possibly delayed
 * sound, all kept in static lists. The client tick ages and prunes those lists, and the camera and
 * render listeners read them each frame. Outside debug mode, render first copies the main
 * framebuffer into sceneCopy so the loaded refraction shader can sample the scene behind the
 * shell.
 */
package com.example.blankmod.client;

import com.example.blankmod.BlankMod;
import com.example.blankmod.CannonProjectileVelocityCompat;
import com.example.blankmod.ModSounds;
import com.example.blankmod.SoundWheelConfig;
import com.example.blankmod.SoundWheelNetworking;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.GlStateBackup;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.slf4j.Logger;

@EventBusSubscriber(modid = BlankMod.MOD_ID, value = Dist.CLIENT)
public final class HeExplosionClient {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * A suppression point starts at age 0 and tick drops it on the update that would take it past
     * 20, so it covers ages 0 through 20.
     */
    private static final int ORIGINAL_SOUND_SUPPRESSION_TICKS = 20;

    /**
     * Debug waves live 100 ticks; non-debug waves live exactly as long as the shake, so their
     * visual and shake end together.
     */
    private static final int DEBUG_LIFETIME_TICKS = 100;
    private static final int CAMERA_SHAKE_DURATION_TICKS = 18;
    /**
     * Shake reach is max(64, maxRadius * 10) blocks: a radius 4 blast reaches 64 blocks, a radius
     * 10 blast reaches 100.
     */
    private static final double CAMERA_SHAKE_MIN_RANGE = 64.0;
    private static final double CAMERA_SHAKE_RANGE_PER_RADIUS = 10.0;
    /**
     * Peak shake in degrees, before the distance, age and size envelopes in applyCameraShake scale
     * it down.
     */
    private static final double CAMERA_SHAKE_BASE_DEGREES = 4.2;

    /**
     * Progress value where the shell starts to fade; visualFade returns 1 up to here.
     */
    private static final float BLAST_WAVE_VISUAL_FADE_START = 0.65f;
    /**
     * Scales the drawn radius on the shader path only; debug spheres use currentRadius unscaled.
     */
    private static final float BLAST_WAVE_VISUAL_RADIUS_MULTIPLIER = 1.65f;
    /**
     * With 40 longitude segments this gives 800 quads, or 3200 vertices, per sphere shell.
     */
    private static final int LATITUDE_SEGMENTS = 20;
    private static final int LONGITUDE_SEGMENTS = 40;
    /**
     * Written by accept and tick and read by the camera and render listeners, all on the client
     * thread.
     */
    private static final List<BlastWaveVisual> ACTIVE_BLAST_WAVES = new ArrayList<>();
    private static final List<DelayedSound> DELAYED_SOUNDS = new ArrayList<>();
    private static final List<SuppressionPoint> SUPPRESSION_POINTS = new ArrayList<>();
    /**
     * Stays null until registerShaders' callback runs; while null, non-debug rendering is skipped.
     */
    private static ShaderInstance refractionShader;
    /**
     * Holds a copy of the main target's colour; captureScene rebuilds it whenever the window size
     * changes.
     */
    private static TextureTarget sceneCopy;
    /**
     * These five values are only written by captureScene and read back for the first-render log
     * line.
     */
    private static int sceneFramebuffer;
    private static int sceneViewportX;
    private static int sceneViewportY;
    private static int sceneViewportWidth;
    private static int sceneViewportHeight;

    private HeExplosionClient() {
    }

    public static void setRefractionShader(ShaderInstance shader) {
        refractionShader = shader;
    }

    /** Loads the refraction shader; a mod-bus listener. */
    public static void registerShaders(RegisterShadersEvent event) {
        // A failed shader load is rethrown unchecked because the event method cannot declare
        // IOException.
        try {
            event.registerShader(new ShaderInstance(event.getResourceProvider(),
                    ResourceLocation.fromNamespaceAndPath(BlankMod.MOD_ID, "blast_wave_refraction"),
                    DefaultVertexFormat.POSITION_COLOR_NORMAL), HeExplosionClient::setRefractionShader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Drops the vanilla explosion sound near a fresh blast wave. */
    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance sound = event.getOriginalSound();
        // Only the vanilla generic explode sound is matched; setting the sound to null stops it
        // from playing.
        if (sound != null && sound.getLocation().equals(SoundEvents.GENERIC_EXPLODE.value().getLocation())
                && shouldSuppressOriginalSound(sound.getX(), sound.getY(), sound.getZ())) {
            event.setSound(null);
        }
    }

    /**
     * Receives a blast payload and records everything this class needs for that blast; it does
     * nothing while no level is loaded.
     */
    public static void accept(SoundWheelNetworking.HeExplosionPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }
        String dimension = minecraft.level.dimension().location().toString();
        // The debug flag is read once here, so a wave keeps its lifetime and debugCreated logging
        // even if the config changes later.
        boolean debug = SoundWheelConfig.BLAST_WAVE_DEBUG.get();
        int lifetimeTicks = debug ? DEBUG_LIFETIME_TICKS : CAMERA_SHAKE_DURATION_TICKS;
        BlastWaveVisual visual = new BlastWaveVisual(
                dimension, payload.position(), payload.maxRadius(), minecraft.level.getGameTime(), lifetimeTicks, debug);
        ACTIVE_BLAST_WAVES.add(visual);
        // The suppression point is added before any sound plays, so a vanilla explode sound at the
        // same spot is already muted.
        SUPPRESSION_POINTS.add(new SuppressionPoint(payload.position(), 0));
        if (debug) {
            LOGGER.info("[Courier BlastWave Debug] created pos={} lifetimeTicks={} startRadius={} maxRadius={}",
                    visual.worldCenter(), visual.lifetimeTicks(), visual.currentRadius(), visual.maxRadius());
        }
        // A negative delay is clamped to 0; a zero delay plays the sound at once, any other delay
        // queues it for tick to count down.
        DelayedSound sound = new DelayedSound(dimension, payload.position(),
                Math.max(0, payload.soundDelayTicks()), payload.volume(), payload.pitch(), payload.flakSound());
        if (sound.ticksRemaining == 0) {
            play(sound);
        } else {
            DELAYED_SOUNDS.add(sound);
        }
    }

    /**
     * Returns true when a live suppression point lies within 1 block (squared distance at most 1)
     * of the projected sound position.
     */
    public static boolean shouldSuppressOriginalSound(double x, double y, double z) {
        Minecraft minecraft = Minecraft.getInstance();
        // The sound's coordinates go through CannonProjectileVelocityCompat.projectToWorld when a
        // level exists; without a level, the raw coordinates are compared.
        Vec3 position = minecraft.level == null
                ? new Vec3(x, y, z)
                : CannonProjectileVelocityCompat.projectToWorld(minecraft.level, new Vec3(x, y, z));
        for (SuppressionPoint point : SUPPRESSION_POINTS) {
            if (point.age() <= ORIGINAL_SOUND_SUPPRESSION_TICKS && point.position().distanceToSqr(position) <= 1.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs at lowest priority, so it adds its offsets on top of angles already set by other
     * listeners.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void applyCameraShake(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || ACTIVE_BLAST_WAVES.isEmpty()) {
            return;
        }

        String dimension = minecraft.level.dimension().location().toString();
        Vec3 cameraPosition = event.getCamera().getPosition();
        double partialTick = event.getPartialTick();
        double yawOffset = 0.0;
        double pitchOffset = 0.0;
        double rollOffset = 0.0;

        for (BlastWaveVisual wave : ACTIVE_BLAST_WAVES) {
            if (!wave.dimension().equals(dimension)) {
                continue;
            }
            // ageTicks changes only once per tick, so the partial tick is added to give smooth
            // motion between ticks.
            double renderAge = wave.ageTicks() + partialTick;
            // Only the first 18 ticks of a wave shake the camera, even for 100-tick debug waves.
            if (renderAge < 0.0 || renderAge >= CAMERA_SHAKE_DURATION_TICKS) {
                continue;
            }
            double range = Math.max(CAMERA_SHAKE_MIN_RANGE, wave.maxRadius() * CAMERA_SHAKE_RANGE_PER_RADIUS);
            double distance = cameraPosition.distanceTo(wave.worldCenter());
            if (distance >= range) {
                continue;
            }
            // Example: range 64 at distance 32 gives 0.5^1.35 ≈ 0.39; age 9 gives 0.5^1.55 ≈ 0.34;
            // maxRadius 6 gives 0.5, clamped up to 0.75; amplitude is 4.2 * 0.39 * 0.34 * 0.75 ≈
            // 0.42 degrees.
            double distanceEnvelope = Math.pow(1.0 - (distance / range), 1.35);
            double lifeEnvelope = Math.pow(1.0 - renderAge / CAMERA_SHAKE_DURATION_TICKS, 1.55);
            double sizeEnvelope = Math.clamp(wave.maxRadius() / 12.0, 0.75, 2.0);
            double amplitude = CAMERA_SHAKE_BASE_DEGREES * distanceEnvelope * lifeEnvelope * sizeEnvelope;
            // Each wave's phase is offset by its position, so blasts at different places do not
            // shake in step.
            double phase = renderAge * 2.45 + wave.shakePhase();

            // Sines at unrelated frequencies are summed to give irregular motion; pitch is
            // weighted at 0.9 and roll at 0.58 of yaw.
            yawOffset += (Math.sin(phase * 1.31) + Math.sin(phase * 2.87 + 0.8) * 0.35) * amplitude;
            pitchOffset += (Math.sin(phase * 1.73 + 1.9) + Math.sin(phase * 3.19) * 0.3) * amplitude * 0.9;
            rollOffset += Math.sin(phase * 1.11 - 0.7) * amplitude * 0.58;
        }

        // The totals from all waves are clamped, so overlapping blasts cannot push yaw past ±16,
        // pitch past ±14 or roll past ±9 degrees.
        event.setYaw(event.getYaw() + (float) Math.clamp(yawOffset, -16.0, 16.0));
        event.setPitch(event.getPitch() + (float) Math.clamp(pitchOffset, -14.0, 14.0));
        event.setRoll(event.getRoll() + (float) Math.clamp(rollOffset, -9.0, 9.0));
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            // Leaving the level drops all pending visuals, sounds and suppression points, so
            // nothing carries over into the next world.
            removeAllVisuals("level_unloaded");
            DELAYED_SOUNDS.clear();
            SUPPRESSION_POINTS.clear();
            return;
        }
        String dimension = minecraft.level.dimension().location().toString();
        long gameTime = minecraft.level.getGameTime();
        // The lists are walked backwards so removing index i does not shift the entries still to
        // be visited.
        for (int i = ACTIVE_BLAST_WAVES.size() - 1; i >= 0; i--) {
            BlastWaveVisual wave = ACTIVE_BLAST_WAVES.get(i);
            if (!wave.dimension().equals(dimension)) {
                removeVisual(i, wave, "dimension_changed");
                continue;
            }
            // The age comes from the game time and the wave's start time rather than a counter,
            // and the wave is removed once it reaches its lifetime.
            wave.update(gameTime);
            if (wave.ageTicks() >= wave.lifetimeTicks()) {
                removeVisual(i, wave, "lifetime_complete");
            }
        }
        // Each point is replaced with a copy one tick older, because the record is immutable.
        for (int i = SUPPRESSION_POINTS.size() - 1; i >= 0; i--) {
            SuppressionPoint point = SUPPRESSION_POINTS.get(i);
            if (point.age() + 1 > ORIGINAL_SOUND_SUPPRESSION_TICKS) {
                SUPPRESSION_POINTS.remove(i);
            } else {
                SUPPRESSION_POINTS.set(i, point.withAge(point.age() + 1));
            }
        }

        // The iterator allows removal during the loop. Example: a delay of 3 becomes 2, then 1,
        // then reaches 0 and plays on the third tick.
        Iterator<DelayedSound> sounds = DELAYED_SOUNDS.iterator();
        while (sounds.hasNext()) {
            DelayedSound sound = sounds.next();
            // A sound queued in another dimension is dropped rather than played.
            if (!sound.dimension().equals(dimension)) {
                sounds.remove();
                continue;
            }
            int remaining = sound.ticksRemaining() - 1;
            if (remaining <= 0) {
                play(sound);
                sounds.remove();
            } else {
                sound.setTicksRemaining(remaining);
            }
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        // Draws once per frame after particles; nothing is drawn when no wave is active.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || ACTIVE_BLAST_WAVES.isEmpty()) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }
        boolean debug = SoundWheelConfig.BLAST_WAVE_DEBUG.get();
        // Debug mode draws plain coloured spheres and does not need the refraction shader.
        if (!debug && refractionShader == null) {
            return;
        }
        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        Vec3 camera = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        int previousReadFramebuffer = -1;
        int previousDrawFramebuffer = -1;
        int[] previousViewport = null;
        // The read and draw framebuffers and the viewport are saved first, so they can be restored
        // whether capture fails or drawing finishes.
        if (!debug) {
            previousReadFramebuffer = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
            previousDrawFramebuffer = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
            previousViewport = new int[4];
            GL11.glGetIntegerv(GL11.GL_VIEWPORT, previousViewport);
            minecraft.getMainRenderTarget().bindWrite(true);
            if (!captureScene(minecraft)) {
                restoreFramebuffer(previousReadFramebuffer, previousDrawFramebuffer, previousViewport);
                return;
            }
            // The main target is bound again with its viewport before drawing, so the shell lands
            // on the main target.
            minecraft.getMainRenderTarget().bindWrite(true);
        }
        // Depth writes, blending and culling are turned off after a full state backup; with
        // culling off the shell's far faces are drawn too.
        GlStateBackup stateBackup = new GlStateBackup();
        ShaderInstance previousShader = RenderSystem.getShader();
        RenderSystem.backupGlState(stateBackup);
        RenderSystem.depthMask(false);
        RenderSystem.disableBlend();
        RenderSystem.disableCull();
        if (debug) {
            RenderSystem.enableDepthTest();
            RenderSystem.depthFunc(GL11.GL_LEQUAL);
            RenderSystem.setShader(GameRenderer::getPositionColorShader);
        } else {
            RenderSystem.enableDepthTest();
            RenderSystem.depthFunc(GL11.GL_LEQUAL);
            RenderSystem.setShader(() -> refractionShader);
            // The copied scene texture is bound to the shader's SceneSampler, so the shader can
            // read the pixels behind the shell.
            refractionShader.setSampler("SceneSampler", sceneCopy.getColorTextureId());
        }
        // The nested finally blocks restore the pose, GL state, shader and framebuffers even if a
        // draw throws.
        try {
            pose.pushPose();
            try {
                // Vertices are given in world coordinates, so shifting by the negative camera
                // position makes them camera-relative.
                pose.translate(-camera.x, -camera.y, -camera.z);
                for (BlastWaveVisual wave : ACTIVE_BLAST_WAVES) {
                    if (debug) {
                        if (!wave.firstRenderLogged()) {
                            LOGGER.info("[Courier BlastWave Debug] first render pos={} radius={}",
                                    wave.worldCenter(), wave.currentRadius());
                            wave.markFirstRenderLogged();
                        }
                        renderDebugWave(pose, wave);
                    } else {
                        renderWave(pose, wave, partialTick, minecraft);
                    }
                }
            } finally {
                pose.popPose();
            }
        } finally {
            RenderSystem.restoreGlState(stateBackup);
            if (previousShader != null) {
                RenderSystem.setShader(() -> previousShader);
            }
            if (!debug) {
                restoreFramebuffer(previousReadFramebuffer, previousDrawFramebuffer, previousViewport);
            }
        }
    }

    /**
     * Expects a 4-element viewport array; it is called only on the non-debug path, where that
     * array is filled.
     */
    private static void restoreFramebuffer(int readFramebuffer, int drawFramebuffer, int[] viewport) {
        GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, readFramebuffer);
        GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, drawFramebuffer);
        RenderSystem.viewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    }

    /**
     * Returns false without copying when the main target has zero size; otherwise it copies the
     * main target's colour into sceneCopy.
     */
    private static boolean captureScene(Minecraft minecraft) {
        RenderTarget main = minecraft.getMainRenderTarget();
        int width = main.width;
        int height = main.height;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (sceneCopy == null || sceneCopy.width != width || sceneCopy.height != height) {
            if (sceneCopy != null) {
                sceneCopy.destroyBuffers();
            }
            // The copy has no depth buffer, because only its colour is sampled.
            sceneCopy = new TextureTarget(width, height, false, Minecraft.ON_OSX);
            sceneCopy.setFilterMode(GL11.GL_LINEAR);
        }
        int previousReadFramebuffer = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        int previousDrawFramebuffer = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.frameBufferId);
        GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, sceneCopy.frameBufferId);
        // A same-size blit with nearest filtering copies the colour pixel for pixel.
        GlStateManager._glBlitFrameBuffer(
                0, 0, width, height,
                0, 0, width, height,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
        // The previous bindings are restored, so the caller's targets are as before the copy.
        GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, previousReadFramebuffer);
        GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previousDrawFramebuffer);
        sceneFramebuffer = main.frameBufferId;
        sceneViewportX = 0;
        sceneViewportY = 0;
        sceneViewportWidth = width;
        sceneViewportHeight = height;
        return true;
    }

    /**
     * Example: with lifetime 18, age 9 and partial 0.5, renderAge is 9.5 and progress is about
     * 0.53.
     */
    private static void renderWave(PoseStack pose, BlastWaveVisual wave, float partialTick, Minecraft minecraft) {
        float renderAge = Math.min(wave.lifetimeTicks(), wave.ageTicks() + partialTick);
        float progress = Math.clamp(renderAge / wave.lifetimeTicks(), 0f, 1f);
        float radius = radiusAt(wave.maxRadius(), progress) * BLAST_WAVE_VISUAL_RADIUS_MULTIPLIER;
        // The strength falls from 900 to 0 over the wave's life; at progress 0.5 it is 900 *
        // 0.5^1.25 ≈ 378.
        float strength = 900f * (float) Math.pow(1f - progress, 1.25);
        float fade = visualFade(progress);
        // The uniforms are set before the draw call below, so they take effect for this wave.
        refractionShader.getUniform("FramebufferSize").set(sceneCopy.width, sceneCopy.height);
        refractionShader.getUniform("RefractionStrength").set(strength);
        refractionShader.getUniform("VisualFade").set(fade);
        // Game time is multiplied by 0.05, so at 20 ticks per second WaveTime counts in seconds.
        refractionShader.getUniform("WaveTime").set((minecraft.level.getGameTime() + partialTick) * 0.05f);

        // The vertex format matches the one the refraction shader was registered with, which
        // includes normals.
        BufferBuilder vertices = Tesselator.getInstance().begin(
                VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR_NORMAL);
        renderSphereShell(vertices, pose, wave.worldCenter(), radius, progress, true);
        BufferUploader.drawWithShader(vertices.buildOrThrow());
        // This log line appears once per wave; the same flag also gates the debug first-render
        // message.
        if (!wave.firstRenderLogged()) {
            int sceneTexture = sceneCopy.getColorTextureId();
            LOGGER.info("[Courier BlastWave] frosted shader bound"
                            + " framebuffer={} outputFramebuffer={}"
                            + " framebufferSize={}x{}"
                            + " sceneTextureId={} sceneTextureAvailable={}"
                            + " currentRadius={} viewport=[{},{},{},{}]",
                    sceneFramebuffer,
                    GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING),
                    sceneCopy.width,
                    sceneCopy.height,
                    sceneTexture,
                    GL11.glIsTexture(sceneTexture),
                    radius,
                    sceneViewportX,
                    sceneViewportY,
                    sceneViewportWidth,
                    sceneViewportHeight);
            wave.markFirstRenderLogged();
        }
    }

    /**
     * Uses the whole-tick age and the currentRadius computed in update, without partial tick or
     * multiplier, and draws without normals.
     */
    private static void renderDebugWave(PoseStack pose, BlastWaveVisual wave) {
        float progress = Math.clamp((float) wave.ageTicks() / wave.lifetimeTicks(), 0f, 1f);
        BufferBuilder vertices = Tesselator.getInstance().begin(
                VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        renderSphereShell(vertices, pose, wave.worldCenter(), wave.currentRadius(), progress, false);
        BufferUploader.drawWithShader(vertices.buildOrThrow());
    }

    /**
     * Example: progress 0.5 gives 1 - 0.5^3 = 0.875, so maxRadius 8 yields 7; the 0.08 floor keeps
     * a just-created wave from having zero size.
     */
    private static float radiusAt(float maxRadius, float progress) {
        // Cubic ease-out: fast initial expansion that decelerates toward the maximum radius.
        float expansion = 1f - (float) Math.pow(1f - progress, 3.0);
        return Math.max(0.08f, maxRadius * expansion);
    }

    /**
     * Example: progress 0.825 gives t = 0.5, and smoothstep gives a fade of 1 - 0.25 * 2 = 0.5.
     */
    private static float visualFade(float progress) {
        if (progress <= BLAST_WAVE_VISUAL_FADE_START) {
            return 1f;
        }
        float t = Math.clamp((progress - BLAST_WAVE_VISUAL_FADE_START)
                / (1f - BLAST_WAVE_VISUAL_FADE_START), 0f, 1f);
        // Smoothstep fade that reaches zero at the end of the wave's lifetime.
        return 1f - t * t * (3f - 2f * t);
    }

    /**
     * Latitude runs from -π/2 to π/2 and longitude from 0 to 2π, and each cell emits its four
     * corners in order, as QUADS mode needs.
     */
    private static void renderSphereShell(BufferBuilder vertices, PoseStack pose,
                                          Vec3 center, float radius, float progress,
                                          boolean includeNormals) {
        for (int lat = 0; lat < LATITUDE_SEGMENTS; lat++) {
            double phi0 = -Math.PI / 2.0 + Math.PI * lat / LATITUDE_SEGMENTS;
            double phi1 = -Math.PI / 2.0 + Math.PI * (lat + 1) / LATITUDE_SEGMENTS;
            for (int lon = 0; lon < LONGITUDE_SEGMENTS; lon++) {
                double theta0 = Math.PI * 2.0 * lon / LONGITUDE_SEGMENTS;
                double theta1 = Math.PI * 2.0 * (lon + 1) / LONGITUDE_SEGMENTS;
                sphereVertex(vertices, pose, center, spherical(radius, phi0, theta0, progress), includeNormals);
                sphereVertex(vertices, pose, center, spherical(radius, phi1, theta0, progress), includeNormals);
                sphereVertex(vertices, pose, center, spherical(radius, phi1, theta1, progress), includeNormals);
                sphereVertex(vertices, pose, center, spherical(radius, phi0, theta1, progress), includeNormals);
            }
        }
    }

    /**
     * Ripple varies the radius by ±0.9%, and the progress term makes the ripple pattern shift as
     * the wave ages.
     */
    private static Vec3 spherical(float radius, double phi, double theta, float progress) {
        // Small deterministic ripple on the radius so the shell is not perfectly smooth.
        double noise = 1.0 + 0.009 * Math.sin(theta * 5.0 + phi * 7.0 + progress * 8.0);
        double r = radius * noise;
        double cosPhi = Math.cos(phi);
        // phi is the angle above the horizontal plane, so sin(phi) sets the vertical y component.
        return new Vec3(
                r * cosPhi * Math.cos(theta),
                r * Math.sin(phi),
                r * cosPhi * Math.sin(theta));
    }

    private static void sphereVertex(BufferBuilder vertices, PoseStack pose,
                                     Vec3 center, Vec3 offset, boolean includeNormal) {
        // The normal is the offset's direction; with the ripple it only approximates the true
        // surface normal.
        Vec3 normal = offset.normalize();
        VertexConsumer vertex = vertices.addVertex(
                        pose.last(),
                        (float) (center.x + offset.x),
                        (float) (center.y + offset.y),
                        (float) (center.z + offset.z))
                .setColor(255, includeNormal ? 255 : 0, includeNormal ? 255 : 0, 255);
        if (includeNormal) {
            vertex.setNormal(pose.last(), (float) normal.x, (float) normal.y, (float) normal.z);
        }
    }

    /**
     * Picks the flak or the regular explosion sound; with no attenuation, the volume does not drop
     * with the listener's distance.
     */
    private static void play(DelayedSound sound) {
        SoundEvent event = (sound.flakSound() ? ModSounds.HE_FLAK_EXPLOSION : ModSounds.HE_EXPLOSION).get();
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(
                event.getLocation(),
                SoundSource.BLOCKS,
                sound.volume(),
                sound.pitch(),
                RandomSource.create(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                sound.position().x,
                sound.position().y,
                sound.position().z,
                false));
    }

    /**
     * Removal is logged only for waves created while debug was on.
     */
    private static void removeAllVisuals(String reason) {
        for (BlastWaveVisual wave : ACTIVE_BLAST_WAVES) {
            logRemoved(wave, reason);
        }
        ACTIVE_BLAST_WAVES.clear();
    }

    private static void removeVisual(int index, BlastWaveVisual wave, String reason) {
        logRemoved(wave, reason);
        ACTIVE_BLAST_WAVES.remove(index);
    }

    private static void logRemoved(BlastWaveVisual wave, String reason) {
        if (wave.debugCreated()) {
            LOGGER.info("[Courier BlastWave Debug] removed age={} radius={} reason={}",
                    wave.ageTicks(), wave.currentRadius(), reason);
        }
    }

    /**
     * Per-blast state; age and currentRadius are recomputed by update each tick, and the other
     * fields are fixed at creation.
     */
    private static final class BlastWaveVisual {
        private final String dimension;
        private final Vec3 worldCenter;
        private final long startGameTime;
        private final float maxRadius;
        private final int lifetimeTicks;
        private final boolean debugCreated;
        private final double shakePhase;
        private long ageTicks;
        /**
         * Matches radiusAt's 0.08 floor, so the creation log shows the starting size before the
         * first update.
         */
        private float currentRadius = 0.08f;
        private boolean firstRenderLogged;

        private BlastWaveVisual(String dimension, Vec3 worldCenter, float maxRadius,
                long startGameTime, int lifetimeTicks, boolean debugCreated) {
            this.dimension = dimension;
            this.worldCenter = worldCenter;
            this.startGameTime = startGameTime;
            this.maxRadius = maxRadius;
            this.lifetimeTicks = lifetimeTicks;
            this.debugCreated = debugCreated;
            // Gives a value in [0, 2π) taken from the blast position, so the shake phase is the
            // same for a given position.
            this.shakePhase = Math.abs(worldCenter.x * 0.173
                    + worldCenter.y * 0.311
                    + worldCenter.z * 0.197) % (Math.PI * 2.0);
        }

        private void update(long gameTime) {
            // The age is clamped to 0 if the game time is behind the start time.
            this.ageTicks = Math.max(0L, gameTime - startGameTime);
            float progress = Math.clamp((float) ageTicks / lifetimeTicks, 0f, 1f);
            this.currentRadius = radiusAt(maxRadius, progress);
        }

        String dimension() { return dimension; }

        Vec3 worldCenter() { return worldCenter; }

        long ageTicks() { return ageTicks; }

        float currentRadius() { return currentRadius; }

        float maxRadius() { return maxRadius; }

        int lifetimeTicks() { return lifetimeTicks; }

        boolean debugCreated() { return debugCreated; }

        double shakePhase() { return shakePhase; }

        boolean firstRenderLogged() { return firstRenderLogged; }

        void markFirstRenderLogged() { this.firstRenderLogged = true; }
    }

    /**
     * An immutable point; tick replaces it with withAge rather than changing it in place.
     */
    private record SuppressionPoint(Vec3 position, int age) {
        SuppressionPoint withAge(int value) {
            return new SuppressionPoint(position, value);
        }
    }

    /**
     * A queued sound; only ticksRemaining changes, counted down by tick until it plays.
     */
    private static final class DelayedSound {
        private final String dimension;
        private final Vec3 position;
        private int ticksRemaining;
        private final float volume;
        private final float pitch;
        private final boolean flakSound;

        private DelayedSound(String dimension, Vec3 position, int ticksRemaining,
                             float volume, float pitch, boolean flakSound) {
            this.dimension = dimension;
            this.position = position;
            this.ticksRemaining = ticksRemaining;
            this.volume = volume;
            this.pitch = pitch;
            this.flakSound = flakSound;
        }

        String dimension() { return dimension; }

        Vec3 position() { return position; }

        int ticksRemaining() { return ticksRemaining; }

        void setTicksRemaining(int value) { this.ticksRemaining = value; }

        float volume() { return volume; }

        float pitch() { return pitch; }

        boolean flakSound() { return flakSound; }
    }
}
