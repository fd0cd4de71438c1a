// Stand-in for the Minecraft server: a title and the scores of its entries.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot slot;

    Objective(Scoreboard board, String displayName) {
        this.board = board;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    /** Shows the objective in the slot, in place of any other of the board there. */
    public void setDisplaySlot(DisplaySlot slot) {
        if (slot != null) {
            board.clearSlot(slot);
        }
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, e -> new Score());
    }

    /** The entries whose score is set, highest first. */
    public List<String> getEntriesByScore() {
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, Score> e : scores.entrySet()) {
            if (e.getValue().isScoreSet()) {
                entries.add(e.getKey());
            }
        }
        entries.sort((a, b) -> Integer.compare(scores.get(b).getScore(), scores.get(a).getScore()));
        return entries;
    }
}
