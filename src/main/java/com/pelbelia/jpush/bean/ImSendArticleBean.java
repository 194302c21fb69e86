/*
 * Immutable carrier of one article, which ChatRoomActivity turns into messages when userId equals
 * its conversation uid. Every field except extraContent goes into a single custom message.
 * extraContent, when non-empty, follows as its own text message.
 */
package com.pelbelia.jpush.bean;

/** A news item or task to send as a custom message (type "2" news, "1" task). */
public class ImSendArticleBean {

    private final String userId;
    private final String title;
    private final String image;
    private final String content;
    private final String hit;
    private final String url;
    private final String extraContent;
    private final String income;
    private final String id;
    private final String type;

    /**
     * Argument order differs from ImManager.createCustomMessage: here extraContent sits between
     * url and income, and it is not passed to that call at all.
     */
    public ImSendArticleBean(String userId, String title, String image, String content, String hit, String url, String extraContent, String income, String id, String type) {
        this.userId = userId;
        this.title = title;
        this.image = image;
        this.content = content;
        this.hit = hit;
        this.url = url;
        this.extraContent = extraContent;
        this.income = income;
        this.id = id;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getHit() {
        return hit;
    }

    public String getUrl() {
        return url;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public String getIncome() {
        return income;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
