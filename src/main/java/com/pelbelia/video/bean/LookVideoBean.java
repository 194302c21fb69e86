package com.pelbelia.video.bean;

/**
 * Event: a video the page asked to be watched is done; data is the JSON handed back to the page.
 */
public class LookVideoBean {

    private final String data;

    public LookVideoBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
