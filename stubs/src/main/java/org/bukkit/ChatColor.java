// Stand-in for the Minecraft server: chat colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Has no colour constants, unlike Bukkit's ChatColor.
     */
    ;
    public static final char COLOR_CHAR = '\u00A7';

    /** Turns altChar followed by a colour or format code into the section-sign code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] b = text.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }
}
