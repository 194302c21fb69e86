/*
 * Plain holder of a cash account's string id, int type and user name. The setters do no checks,
 * and unset fields stay null or 0.
 */
package com.pelbelia.main.bean;

public class CashAccountBean {
    private String id;
    private int type;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
