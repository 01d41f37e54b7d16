/*
 * Mutable record of one behavior event: its name, a property string, an occurrence count and an
 * expected level. Only the name and the properties have accessors.
 */
package com.sky.framework.data;

public class BehaviorData {
    private String eventname;//事件名
    private String properties;//属性字符串类型
    private int eventCount;//事件发生次数
    private String eventLevel;//事件预计等级

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

}
