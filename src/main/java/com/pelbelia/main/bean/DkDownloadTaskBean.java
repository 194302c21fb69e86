package com.pelbelia.main.bean;

/**
 * Event: a download task is done; data is the JSON handed back to the page.
 */
public class DkDownloadTaskBean {

    private final String data;

    public DkDownloadTaskBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
