/*
 * Every constant is built once, when the class is first loaded, by appending a fixed h5 path to
 * HOST.
 */
package com.pelbelia.common;

/** The API host comes from the setting api_host; every page is a path on it. */
public class AppUrls {
    /**
     * Reads AppContext.sInstance while the class initialises, so AppUrls must not be touched
     * before Application.onCreate has run. The paths have no leading slash, so api_host must end
     * with one.
     */
    public static final String HOST = AppContext.sInstance.getString(R.string.api_host);

    /**
     * Ends in uid=, so the caller appends the user id.
     */
    public static final String shareBaseUrl = HOST + "h5/share?uid=";
    public static final String INVITE_URL = HOST + "h5/invite?from=app";
    public static final String SHARE_URL = HOST + "h5/shareVideo?from=app";
    public static final String COPY_URL = HOST + "h5/copy";
    public static final String HELP_URL = HOST + "h5/help";
    public static final String PLATFORM_TUTORIAL_URL = HOST + "h5/tutorial";
    public static final String FAQ_URL = HOST + "h5/faq";
    public static final String FEEDBACK_URL = HOST + "h5/feedback";
    public static final String UNTITLED_PAGE_URL = HOST + "h5/page";
    public static final String CUSTOMER_SERVICE_URL = HOST + "h5/service";
    public static final String TREASURE_CENTER_URL = HOST + "h5/treasure";
    public static final String MONEY_TIPS_URL = HOST + "h5/moneyTips";
    public static final String APPRENTICE_MATERIAL_URL = HOST + "h5/apprentice";
    public static final String DAILY_MONEY_URL = HOST + "h5/dailyMoney";
}
