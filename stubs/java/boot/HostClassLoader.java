// Stand-in for NeoForge's transforming class loader: child-first for the project's own class folders, running each class through Mixin.
package boot;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class HostClassLoader extends ClassLoader {
	public static volatile boolean sablePresent = true;
	private static IMixinTransformer transformer;
	private static boolean starting;

	public HostClassLoader(ClassLoader parent) {
		super(parent);
	}

	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			if (!sablePresent && name.startsWith("dev.ryanhcode.sable.")) {
				throw new ClassNotFoundException(name);
			}
			byte[] bytes = name.startsWith("org.spongepowered.asm.synthetic.")
					? transformer().generateClass(MixinEnvironment.getCurrentEnvironment(), name)
					: ownBytes(name);
			if (bytes == null) {
				return super.loadClass(name, resolve);
			}
			IMixinTransformer mixins = transformer();
			if (mixins != null && !name.startsWith("org.spongepowered.")) {
				bytes = mixins.transformClassBytes(name, name, bytes);
			}
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	public boolean hasLoaded(String name) {
		return findLoadedClass(name) != null;
	}

	private byte[] ownBytes(String name) {
		URL url = getParent().getResource(name.replace('.', '/') + ".class");
		if (url == null || !"file".equals(url.getProtocol()) || name.startsWith("boot.")) {
			return null;
		}
		try (InputStream in = url.openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	private static synchronized IMixinTransformer transformer() {
		if (transformer != null || starting) {
			return transformer;
		}
		starting = true;
		try {
			MixinBootstrap.init();
			try (InputStream in = ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml")) {
				Matcher config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"")
						.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (config.find()) {
					Mixins.addConfiguration(config.group(1));
				}
			}
			var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			transformer = MixinHost.factory.createTransformer();
			return transformer;
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Mixin failed to start", e);
		} finally {
			starting = false;
		}
	}
}
