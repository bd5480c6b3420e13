// Stand-in for NeoForge's loader and a running game: both buses, mod discovery, registration events, a server and, on the client dist, a client in a hidden GL window.
package host;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.FileNotFoundException;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

import boot.HostClassLoader;
import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;

public final class Host {
	public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
	public final ServerLevel level = new ServerLevel(new ResourceKey<>(null, ResourceLocation.withDefaultNamespace("overworld")));
	public final ModContainer container;
	public final ServerPlayer player = new ServerPlayer(level);
	public Minecraft client;
	public RegisterKeyMappingsEvent keys;
	public RegisterMenuScreensEvent screens;
	public EntityRenderersEvent.RegisterRenderers renderers;

	private Host(Path configDir) {
		container = new ModContainer(configDir);
	}

	public static Host start(Dist dist, boolean sablePresent, Path configDir) throws Exception {
		HostClassLoader.sablePresent = sablePresent;
		FMLEnvironment.dist = dist;
		Host host = new Host(configDir);
		String mod = null;
		// Mods are found by scanning compiled classes beside blankmod.mixins.json for @Mod, not
		// from mod metadata files as FML does.
		for (Path file : Files.walk(Path.of(Host.class.getResource("/blankmod.mixins.json").toURI()).getParent())
				.filter(path -> path.toString().endsWith(".class")).toList()) {
			ClassNode node = new ClassNode();
			new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
			String name = Type.getObjectType(node.name).getClassName();
			for (AnnotationNode annotation : Optional.ofNullable(node.visibleAnnotations).orElse(List.of())) {
				if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
					mod = name;
				} else if (annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;") && forDist(annotation, dist)) {
					// Every matching subscriber goes on the game bus, whatever bus or modid the
					// annotation names, while NeoForge sends bus = MOD classes to the mod bus.
					NeoForge.EVENT_BUS.register(Class.forName(name));
				}
			}
		}
		Class.forName(mod).getConstructor(IEventBus.class, ModContainer.class).newInstance(host.modBus, host.container);
		// One RegisterEvent in all, where NeoForge posts one per registry, and no common or client
		// setup events follow.
		host.modBus.post(new RegisterEvent());
		host.modBus.post(new RegisterPayloadHandlersEvent());
		if (dist == Dist.CLIENT) {
			host.startClient();
		}
		return host;
	}

	private static boolean forDist(AnnotationNode annotation, Dist dist) {
		int value = annotation.values == null ? -1 : annotation.values.indexOf("value");
		return value < 0 || ((List<?>) annotation.values.get(value + 1)).stream().anyMatch(entry -> ((String[]) entry)[1].equals(dist.name()));
	}

	private void startClient() {
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("No X display for the client");
		}
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
		GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
		GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
		long window = GLFW.glfwCreateWindow(854, 480, "blankmod", 0, 0);
		if (window == 0) {
			throw new IllegalStateException("No GL 3.2 core context");
		}
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		client = new Minecraft(854, 480);
		client.level = new ClientLevel(level.dimension());
		player.connectedClient = true;
		Level.soundListener = sound -> client.getSoundManager().play(new SimpleSoundInstance(sound.sound().getLocation(), SoundSource.BLOCKS,
				sound.volume(), sound.pitch(), null, false, 0, SoundInstance.Attenuation.LINEAR, sound.x(), sound.y(), sound.z(), false));
		keys = modBus.post(new RegisterKeyMappingsEvent());
		screens = modBus.post(new RegisterMenuScreensEvent());
		renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new RegisterShadersEvent(location -> Optional.ofNullable(Host.class.getResourceAsStream(
				"/assets/" + location.getNamespace() + "/" + location.getPath())).orElseThrow(() -> new FileNotFoundException(location.toString()))));
	}

	public void tickServer() {
		level.tick();
		// Only Post is fired; NeoForge also posts ServerTickEvent.Pre before the level ticks.
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}

	public void tick() {
		tickServer();
		if (client != null) {
			client.tick();
		}
	}

	public <T extends AbstractCannonProjectile> T launch(T projectile, Vec3 from, Vec3 motion) {
		projectile.setPos(from);
		projectile.setDeltaMovement(motion);
		level.addFreshEntity(projectile);
		return projectile;
	}

	/** Launches a projectile and runs the server until it has hit something. */
	public void fire(AbstractCannonProjectile projectile, Vec3 from, Vec3 motion) {
		launch(projectile, from, motion);
		for (int tick = 0; tick < 100 && !projectile.isRemoved(); tick++) {
			tickServer();
		}
	}

	public ViewportEvent.ComputeCameraAngles frame(Vec3 camera, float partialTick) {
		Camera view = new Camera(camera);
		ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(view, partialTick, 0, 0, 0));
		// Only the AFTER_PARTICLES stage is posted, unlike the game's full sequence of stages.
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), view, running -> partialTick));
		return angles;
	}

	public void stone(int x, int y, int z) {
		level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
	}

	public static String nameOf(Object registered) {
		return RegisterEvent.REGISTERED.entrySet().stream().filter(entry -> entry.getValue() == registered).findFirst().orElseThrow().getKey();
	}
}
