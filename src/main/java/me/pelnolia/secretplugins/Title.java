/*
 * Stores a title's text, colors and timings, and sends it to a player with each line prefixed by
 * its color and each timing multiplied into ticks.
 */
package me.pelnolia.secretplugins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Title {
	private String title;
	private String subtitle;
	private ChatColor titleColor = ChatColor.WHITE;
	private ChatColor subtitleColor = ChatColor.WHITE;
	private int fadeInTime;
	private int stayTime;
	private int fadeOutTime;
	/**
	 * Multiplier applied on send: 20 by default, so a fadeInTime of 2 goes out as 40;
	 * setTimingsToTicks makes it 1 so values pass through unchanged.
	 */
	private int ticksPerTiming = 20;

	public Title(String title, String subtitle, int fadeInTime, int stayTime, int fadeOutTime) {
		this.title = title;
		this.subtitle = subtitle;
		this.fadeInTime = fadeInTime;
		this.stayTime = stayTime;
		this.fadeOutTime = fadeOutTime;
	}

	public void setTitleColor(ChatColor color) {
		titleColor = color;
	}

	public void setSubtitleColor(ChatColor color) {
		subtitleColor = color;
	}

	public void setTimingsToTicks() {
		ticksPerTiming = 1;
	}

	public void send(Player player) {
		player.sendTitle(titleColor + title, subtitleColor + subtitle, fadeInTime * ticksPerTiming,
				stayTime * ticksPerTiming, fadeOutTime * ticksPerTiming);
	}
}
