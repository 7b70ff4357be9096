// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	/**
	 * Bukkit returns boolean; here void.
	 */
	void performCommand(String command);

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
