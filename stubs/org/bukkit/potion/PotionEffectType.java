// Bukkit API stand-in.
package org.bukkit.potion;

public abstract class PotionEffectType {
	private final String name;

	PotionEffectType(String name) {
		this.name = name;
	}

	/**
	 * Never null here; Bukkit gives null for unknown names.
	 */
	public static PotionEffectType getByName(String name) {
		return new PotionEffectType(name) {
		};
	}

	public String toString() {
		return name;
	}
}
