// Stand-in for the Minecraft server: a chat text, read from its JSON.
package net.minecraft.server.v1_13_R2;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        /** Reads the JSON's "text"; JSON that does not parse throws. */
        public static IChatBaseComponent a(String json) {
            // Keeps only the top-level text; extra parts and styling are dropped.
            String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
            return () -> text;
        }
    }
}
