/*
 * Reply carrying a float result; toJson writes type, stat and message in one JSON object.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的msg反馈(Float)
 *
 */
public class OpRespFloatMessage extends OpRespDefault {
    protected float message;

    public OpRespFloatMessage(int type, int stat, float message) {
        super(type, stat);
        this.message = message;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A NaN or infinite message makes the put throw JSONException, so toJson prints the
            // stack trace and returns null instead of a string.
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            jsonObject.put("message", this.message);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
