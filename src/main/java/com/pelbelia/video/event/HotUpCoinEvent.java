package com.pelbelia.video.event;

/**
 * The user's new coin total.
 */
public class HotUpCoinEvent {
    private final String coin;

    public HotUpCoinEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
