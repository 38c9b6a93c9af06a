package com.dorrezo.dorrezo.event;

/**
 * A value picked on a sub-screen of the event form: code 1 is the name, code 2 the category.
 */
public class EventDataEvent {
    private int code;
    private String content;

    public EventDataEvent(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
