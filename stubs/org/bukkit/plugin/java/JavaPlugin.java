// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private YamlConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		dataFolder.mkdirs();
		configFile = new File(dataFolder, "config.yml");
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	/**
	 * Returns the global logger, not a plugin-named one as Bukkit does.
	 */
	public Logger getLogger() {
		return Logger.getGlobal();
	}

	public Server getServer() {
		return server;
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile)
				: new YamlConfiguration();
		config.setDefaults(bundledConfig());
	}

	public void saveConfig() {
		save(getConfig());
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			// Rewrites the bundled YAML via save, whereas Bukkit copies the resource file as is.
			save(bundledConfig());
		}
	}

	private void save(YamlConfiguration configuration) {
		try {
			configuration.save(configFile);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private YamlConfiguration bundledConfig() {
		return YamlConfiguration.loadConfiguration(
				new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
	}
}
