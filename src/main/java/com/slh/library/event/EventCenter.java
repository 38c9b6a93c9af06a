package com.slh.library.event;

/**
 * Event posted on EventBus to {@link com.slh.library.base.BaseLazyFragment}: a code telling what
 * happened and optional data.
 */
public class EventCenter {

    private final int eventCode;
    private final Object data;

    public EventCenter(int eventCode, Object data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public Object getData() {
        return data;
    }
}
