/*
 * Blocks configured commands for players: each typed command is normalized, compared with every
 * entry of the config's blockedCommands list, and on a match cancelled and answered with
 * configurable chat lines plus an on-screen title. The list is loaded once in onEnable and shared
 * through a static field. Separate command handling lets players with permission run the plugins
 * command through "spl" or reload the config through "spreload".
 */
package me.pelnolia.secretplugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Filled in onEnable; until then the listener matches nothing.
	 */
	public static List<String> blockedCommands = new ArrayList<String>();

	public void onEnable() {
		getLogger().info("has been enabled!");
		getServer().getPluginManager().registerEvents(this, this);
		blockedCommands = getConfig().getStringList("blockedCommands");
		getConfig().addDefault("Header", "&b------------------------------");
		getConfig().addDefault("TopMessage", "&4Denied");
		getConfig().addDefault("Message",
				"&4Command Blocked! - Change this message in the config");
		getConfig().addDefault("BottomMessage", "&3&lOptional 3rd line");
		getConfig().addDefault("Footer", "&b------------------------------");
		// Writes any missing message keys into the saved config without overwriting values already
		// there.
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

	public void onDisable() {
		getLogger().info("has been disabled!");
	}

	@EventHandler
	public void onPlayerCommandPreprocess(
			PlayerCommandPreprocessEvent ev) {
		Player p = ev.getPlayer();
		String command = normalizeCommand(ev.getMessage());
		for (String current : blockedCommands) {
			String blocked = normalizeCommand(current);
			// A blocked "pl" matches "pl" and "pl x" but not "plugins", since only a whole first
			// word or a space-separated prefix counts.
			if (command.equals(blocked) || command.startsWith(blocked + " ")) {
				ev.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', getConfig().getString("Header")));
				p.sendMessage("");
				p.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', getConfig().getString("TopMessage")));
				p.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', getConfig().getString("Message")));
				p.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', getConfig().getString("BottomMessage")));
				p.sendMessage("");
				p.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', getConfig().getString("Footer")));

				Title title = new Title("ALERT",
						"That command is not allowed!", 15, 20, 15);
				title.setTitleColor(ChatColor.DARK_RED);
				title.setSubtitleColor(ChatColor.RED);
				title.setTimingsToTicks();
				title.send(p);
				// Stops after the first matching entry so the player gets only one set of
				// messages.
				break;
			}
		}
	}

	/**
	 * Reduces a command to a comparable form, e.g. "/Minecraft:Plugins  Foo" becomes "plugins
	 * foo".
	 */
	private static String normalizeCommand(String message) {
		String text = message.trim().replaceAll("\\s+", " ");
		if (text.startsWith("/")) {
			text = text.substring(1);
		}
		int space = text.indexOf(' ');
		String label = space < 0 ? text : text.substring(0, space);
		String rest = space < 0 ? "" : text.substring(space);
		// Only the label loses its namespace prefix; colons in the arguments stay.
		int colon = label.lastIndexOf(':');
		if (colon >= 0) {
			label = label.substring(colon + 1);
		}
		// Locale.ROOT keeps lowercasing the same whatever the server's default locale.
		return (label + rest).toLowerCase(Locale.ROOT);
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (sender instanceof Player && !sender.hasPermission(label.equalsIgnoreCase("spl") ? "secretplugins.show" : "secretplugins.reload")) {
			sender.sendMessage(ChatColor.RED + "You don't have permission to do this.");
		}
		if (label.equalsIgnoreCase("spl") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("secretplugins.show")){
				// Runs the plugins command as the player, so that command's own permission checks
				// still apply.
				p.performCommand("plugins");
			}
		}
		// Every command, "spl" included, is passed on to the reload handler, which acts only for
		// "spreload".
		return onReloadCommand(sender, cmd, label, args);
	}

	public boolean onReloadCommand(CommandSender cs, Command cmd, String label, String[] args) {
			 if (cs instanceof Player && label.equalsIgnoreCase("spreload")) {
				if (cs.hasPermission("secretplugins.reload")){
				reloadConfig();
			    saveDefaultConfig();
			    cs.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadMessage")));
				}
			 }
		// Returns false on every path, including after a reload.
		return false;
	}
}
