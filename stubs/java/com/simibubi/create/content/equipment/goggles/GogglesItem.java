// Stand-in for Create's GogglesItem.
package com.simibubi.create.content.equipment.goggles;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class GogglesItem extends Item {
	private static final List<Predicate<Player>> IS_WEARING_PREDICATES = new ArrayList<>();

	public GogglesItem(Properties properties) {
		super(properties);
	}

	public EquipmentSlot getEquipmentSlot() {
		return EquipmentSlot.HEAD;
	}

	public static void addIsWearingPredicate(Predicate<Player> predicate) {
		IS_WEARING_PREDICATES.add(predicate);
	}

	public static boolean isWearingGoggles(Player player) {
		// Only added predicates count here; Create also adds one for its own goggles.
		return IS_WEARING_PREDICATES.stream().anyMatch(predicate -> predicate.test(player));
	}
}
