package com.pelbelia.video.event;

/**
 * Posted by the player when it has loaded a further page of the list stored under tag.
 */
public class VideoScrollPageEvent {
    private final String tag;
    private final int pageCount;

    public VideoScrollPageEvent(String tag, int pageCount) {
        this.tag = tag;
        this.pageCount = pageCount;
    }

    public String getTag() {
        return tag;
    }

    public int getPageCount() {
        return pageCount;
    }
}
