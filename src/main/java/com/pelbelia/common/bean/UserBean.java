/*
 * User record that UserManager stores as JSON and parses back on every access; id and token decide
 * whether the user counts as logged in.
 */
package com.pelbelia.common.bean;

public class UserBean {
    /**
     * Kept as a string; UserManager treats null as an empty uid.
     */
    private String id;
    /**
     * A null or empty token makes UserManager.isLogin return false.
     */
    private String token;
    private String userNiceName;
    private String avatar;
    private String avatarThumb;
    /**
     * Int fields default to 0 when the stored JSON lacks them.
     */
    private int agentLevel;
    private int isAttention;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
