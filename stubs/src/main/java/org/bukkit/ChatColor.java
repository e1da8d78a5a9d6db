// Minecraft server API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c');

    private static final String CODES = "([0-9a-fk-orA-FK-OR])";
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Bukkit lowercases the code letter; this keeps its case.
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + CODES, "\u00a7$1");
    }

    public static String stripColor(String text) { return text == null ? null : text.replaceAll("\u00a7" + CODES, ""); }
}
