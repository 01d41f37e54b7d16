package com.sky.framework.data;

/**
 * Event parsed by OpReqCountEvent; both values are text, null until set.
 */
public class CountEventData {
    private String eventType;//事件类型
    private String eventContent;//事件内容

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }
}
