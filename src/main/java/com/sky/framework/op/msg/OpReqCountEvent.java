/*
 * Parses an incoming count-event request into its integer "type" and a CountEventData built from
 * "eventType" and "eventContent", and keeps the raw string, which toJson hands back unchanged.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.CountEventData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpReqCountEvent.java
 *
 */
public class OpReqCountEvent extends OpReqDefault {
    protected CountEventData countEventData;
    public OpReqCountEvent(String os) {
        super();
        this.originalStr = os;
        // A JSONException ends parsing at the first bad or missing key and only prints its stack
        // trace, so countEventData is null if "type" failed, or partly filled if an event key is
        // missing.
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
            countEventData = new CountEventData();
            countEventData.setEventType(jsonObject.getString("eventType"));
            countEventData.setEventContent(jsonObject.getString("eventContent"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String toJson() {
        return this.originalStr;
    }

    /**
     * @return the countEventData
     */
    public CountEventData getCountEventData() {
        return countEventData;
    }
}
