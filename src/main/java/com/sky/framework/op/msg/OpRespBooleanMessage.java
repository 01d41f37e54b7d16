/*
 * Reply carrying a boolean result; toJson writes type, stat and message, for example
 * {"type":5,"stat":0,"message":true}.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的msg反馈(Boolean)
 *
 */
public class OpRespBooleanMessage extends OpRespDefault {
    protected boolean message;

    public OpRespBooleanMessage(int type, int stat, boolean message) {
        super(type, stat);
        this.type = type;
        this.stat = stat;
        this.message = message;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            jsonObject.put("message", this.message);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when building the object throws JSONException, so a caller of toJson can
        // receive null instead of a string.
        return null;
    }
}
