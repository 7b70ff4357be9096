// Minecraft server stand-in.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements Player {
	private final YamlConfiguration description = YamlConfiguration.loadConfiguration(
			new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
	private List<String> permissions;
	private JavaPlugin plugin;
	private Listener listener;

	public static void main(String[] args) throws Exception {
		new Server().start(args);
	}

	private void start(String[] args) throws Exception {
		permissions = Arrays.asList(args);
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("target/plugins", description.getString("name")));
		plugin.onEnable();
		for (String arg : args) {
			if (arg.startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, arg);
				// Calls every @EventHandler method on the one listener, without Bukkit's
				// event-type matching or priorities.
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(listener, event);
					}
				}
				if (!event.isCancelled()) {
					performCommand(arg.substring(1));
				}
			}
		}
		plugin.onDisable();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the latest listener; Bukkit's plugin manager registers each one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void performCommand(String command) {
		String[] words = command.split(" ");
		if (description.contains("commands." + words[0])) {
			plugin.onCommand(this, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			// Only pl and plugins exist as built-in commands here.
			sendMessage(words[0].matches("pl|plugins") ? "Plugins: " + description.getString("name") : "Unknown command.");
		}
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage(title + " " + subtitle + " " + fadeIn + " " + stay + " " + fadeOut);
	}
}
