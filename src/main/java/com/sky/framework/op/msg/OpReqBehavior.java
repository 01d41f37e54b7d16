/*
 * Parses an incoming behavior request into its integer "type" and a BehaviorData filled from
 * "eventname" and "properties", and keeps the raw string so toJson returns it unchanged.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.BehaviorData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpReqBehavior.java
 *
 */
public class OpReqBehavior extends OpReqDefault {
    protected BehaviorData behaviorData;
    public OpReqBehavior(String os) {
        super();
        this.originalStr = os;
        // Keys are read in order: invalid JSON or a missing "type" leaves behaviorData null and
        // type 0, and a missing "eventname" leaves behaviorData created but empty; in each case
        // only the stack trace is printed.
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
            behaviorData = new BehaviorData();
            behaviorData.setEventname(jsonObject.getString("eventname"));
            behaviorData.setProperties(jsonObject.getString("properties"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String toJson() {
        return this.originalStr;
    }

    /**
     * @return the behaviorData
     */
    public BehaviorData getBehaviorData() {
        return behaviorData;
    }
}
