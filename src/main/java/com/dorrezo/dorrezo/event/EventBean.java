package com.dorrezo.dorrezo.event;

/**
 * An event's saved values, posted after an edit so the details page re-renders: time is the date in
 * seconds and isShow is "1" when the event is shown on top of the home screen, else "0".
 */
public class EventBean {
    private String title;
    private String time;
    private String isShow;

    public EventBean(String title, String time, String isShow) {
        this.title = title;
        this.time = time;
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getIsShow() {
        return isShow;
    }
}
