package com.pelbelia.main.bean;

/**
 * Event: a download the page asked for has a new status; param is the page's JSON request.
 */
public class DownloadDone {

    private final String param;
    private final int status;

    public DownloadDone(String param, int status) {
        this.param = param;
        this.status = status;
    }

    public String getParam() {
        return param;
    }

    public int getStatus() {
        return status;
    }
}
