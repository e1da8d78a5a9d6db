package net.pelderex.lightlobbysystem.selector;

/**
 * The JSON of a Server List Ping's status response, as far as it is read.
 */
public class StatusResult {
    private Players players;

    public Players getPlayers() {
        return players;
    }

    public static class Players {
        private int online;

        public int getOnline() {
            return online;
        }
    }
}
