// Bukkit 1.12.2 API stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GREEN('a'), RED('c');
	private final char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00A7" + code; }
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Only lowercase codes match here; Bukkit also takes uppercase ones.
		return text.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", "\u00A7");
	}
}
