// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

public enum ChatColor {
    /**
     * Only five codes exist here; Bukkit's ChatColor has all sixteen colours and every format.
     */
    DARK_AQUA('3'), GOLD('6'), GREEN('a'), RED('c'), BOLD('l');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)\\Q" + altColorChar + "\\E([0-9a-fk-or])", "\u00a7$1");
    }

    public static String stripColor(String input) { return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""); }
}
