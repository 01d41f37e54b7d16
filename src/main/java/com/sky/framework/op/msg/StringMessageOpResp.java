/*
 * Reply carrying a string result; toJson writes type, stat and message in one JSON object.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StringMessageOpResp.java
 *
 */
public class StringMessageOpResp extends OpRespDefault {
    protected String message;

    public StringMessageOpResp(int type, int stat, String message) {
        super(type, stat);
        this.message = message;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            // A null message leaves the "message" key out, because put with a null value stores
            // nothing; the output is then just type and stat.
            jsonObject.put("message", this.message);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
