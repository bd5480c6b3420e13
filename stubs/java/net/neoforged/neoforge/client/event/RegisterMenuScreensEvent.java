// Stand-in for NeoForge's RegisterMenuScreensEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
	public final Map<MenuType<?>, BiFunction<AbstractContainerMenu, Inventory, Object>> screens = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		// Every screen gets one fixed title here; NeoForge's factory receives the title sent when
		// the menu opens.
		screens.put(type, (menu, inventory) -> factory.create((M) menu, inventory, Component.translatable("container.blankmod")));
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
