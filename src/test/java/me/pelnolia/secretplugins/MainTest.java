/*
 * Runs the stub server's main with arguments that serve both as command lines and as granted
 * permissions, then checks what was printed.
 */
package me.pelnolia.secretplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	private static String run(String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Replaces System.out for the rest of the JVM, so each run reads only its own fresh UTF-8
		// buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(args);
		return out.toString("UTF-8");
	}

	@Test
	public void blocksListedCommandsOnly() throws Exception {
		// Only the first command is expected to be blocked; /plx reaches the stub server, which
		// prints Unknown command.
		String out = run("/Bukkit:PL list", "/plx");
		assertTrue(out.contains("Denied") && out.endsWith("\u00a74ALERT \u00a7cThat command is not allowed! 15 20 15\nUnknown command.\n"));
	}

	@Test
	public void splNeedsPermission() throws Exception {
		assertEquals("Plugins: SecretPlugins\n", run("/spl", "secretplugins.show"));
		assertEquals("\u00a7cYou don't have permission to do this.\n", run("/spl"));
	}

	@Test
	public void spreloadSendsReloadMessage() throws Exception {
		assertEquals("\u00a7aConfig reloaded!\n", run("/spreload", "secretplugins.reload"));
	}
}
