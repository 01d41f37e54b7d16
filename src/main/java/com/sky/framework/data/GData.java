/*
 * Holds five string values that SDKLogic fills after a requested login and hands to onGSuc.
 * ToString writes them to the log in one line through Debug.e instead of returning a String.
 */
package com.sky.framework.data;

import com.sky.log.Debug;

public class GData {
    /**
     * Every field starts as "" rather than null. A GData with only some setters called, as
     * SDKLogic sends it, still formats and reads back empty strings.
     */
    private String language = "";//语系
    private String channel = "";//渠道号
    private String ha = "";//游戏等级
    private String enx = "";//包名
    private String u = "";//安装时间

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHa() {
        return ha;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }

    public String getEnx() {
        return enx;
    }

    public void setEnx(String enx) {
        this.enx = enx;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void ToString() {
        Debug.e(String.format("GData { language:%s, channel:%s, ha:%s, enx:%s, u:%s }", language, channel, ha, enx, u));
    }
}
