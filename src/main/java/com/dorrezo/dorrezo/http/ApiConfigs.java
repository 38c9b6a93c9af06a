/*
 * Builds every server address once, when the class loads, from two system properties, and holds
 * the WeChat app credentials.
 */
package com.dorrezo.dorrezo.http;

public class ApiConfigs {
    // BASE_URL is a setting (system property dorrezo.api); the default points at the API stand-in on this machine.
    public static final String BASE_URL = System.getProperty("dorrezo.api", "http://127.0.0.1:8765/");
    /**
     * Falls back to BASE_URL when dorrezo.wxapi is unset, so the WeChat calls then go to the same
     * host.
     */
    public static final String WX_BASE_URL = System.getProperty("dorrezo.wxapi", BASE_URL);

    /**
     * Paths are appended without a leading slash, so BASE_URL must end with "/"; changing a
     * property after class load moves none of these addresses.
     */
    public static final String TOKEN_LOGIN = BASE_URL + "api/user/tokenLogin";
    public static final String WECHAT_LOGIN = BASE_URL + "api/user/wechatLogin";
    public static final String SCHEDULELIST = BASE_URL + "api/schedule/list";
    public static final String SEARCH_SCHEDULE = BASE_URL + "api/schedule/search";
    public static final String ADD_SCHEDULE = BASE_URL + "api/schedule/add";
    public static final String EDIT_SCHEDULE = BASE_URL + "api/schedule/edit";
    public static final String EXIT_LOGIN = BASE_URL + "api/user/exitLogin";
    public static final String ADD_ADVICE = BASE_URL + "api/advice/add";

    public static final String WX_ACCESS_TOKEN = WX_BASE_URL + "sns/oauth2/access_token";
    public static final String WX_USER_INFO = WX_BASE_URL + "sns/userinfo";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
