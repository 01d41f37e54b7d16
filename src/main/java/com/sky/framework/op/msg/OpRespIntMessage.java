/*
 * Reply carrying an int result; toJson writes type, stat and message, for example
 * {"type":2,"stat":0,"message":7}.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的msg反馈(Int)
 *
 */
public class OpRespIntMessage extends OpRespDefault {
    protected int message;

    public OpRespIntMessage(int type, int stat, int message) {
        super(type, stat);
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
        // Returned only if building the object throws JSONException; the stack trace has already
        // been printed by then.
        return null;
    }
}
