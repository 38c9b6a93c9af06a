package com.dorrezo.dorrezo.event;

/**
 * Posted by WXEntryActivity once WeChat sign-in gave the user's openId, nickname and avatar.
 */
public class SuccussEvent {
    private String openId;
    private String name;
    private String headImg;

    public SuccussEvent(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
