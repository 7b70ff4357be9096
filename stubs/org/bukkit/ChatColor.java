// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's colors.
	 */
	WHITE, DARK_RED, RED;

	public String toString() {
		return "\u00a7" + "f4c".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=(?i)[0-9a-fk-or])", "\u00a7");
	}
}
