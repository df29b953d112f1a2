// Stand-in for Bukkit's CommandSender: prints what it is sent behind a tag ("" for the console).
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {

	private final PrintStream out;
	private final String tag;

	public CommandSender(PrintStream out, String tag) {
		this.out = out;
		this.tag = tag;
	}

	public void sendMessage(String message) {
		out.println(tag + message);
	}
}
