/*
 * Plain holder of a share's title, description and URL; ShareSender joins all three with newlines
 * as the text and uses the title as subject and chooser title.
 */
package com.pelbelia.common.share;

public class ShareParams {

    private String title;
    private String description;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
