// Stand-in for a launcher's Mixin service: class bytes and classes come from the host class loader.
package boot;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public final class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static final Map<String, Object> PROPERTIES = new HashMap<>();
	static IMixinTransformerFactory factory;

	private record Key(String name) implements IPropertyKey {
	}

	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory offered) {
			factory = offered;
		}
		super.offer(internal);
	}

	protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
	public String getName() { return "blankmod host"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
		return Class.forName(name, init, ClassLoader.getSystemClassLoader());
	}
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException {
		return getClassNode(name, transform, 0);
	}
	/**
	 * The transform flag is ignored here, so class bytes always come from the system class loader
	 * untransformed, whereas Mixin's bytecode provider contract runs transformers when it is true.
	 */
	public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(in.readAllBytes()).accept(node, flags);
			return node;
		}
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name(), value); }
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(((Key) key).name(), fallback); }
	public String getPropertyString(IPropertyKey key, String fallback) {
		Object value = PROPERTIES.get(((Key) key).name());
		return value == null ? fallback : value.toString();
	}
}
