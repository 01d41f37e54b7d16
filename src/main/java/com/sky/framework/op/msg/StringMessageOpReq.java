/*
 * Parses a request carrying a single "message" string along with its integer "type", and keeps the
 * raw string, which toJson returns unchanged.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StringMessageOpReq.java
 *
 */
public class StringMessageOpReq extends OpReqDefault {
    protected String message;
    public StringMessageOpReq(String os) {
        super();
        this.originalStr = os;
        // A missing "message" key, or invalid JSON, leaves message null and only prints the stack
        // trace.
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
            this.message = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson() {
        return this.originalStr;
    }

    /**
     * @return the Data
     */
    public String getMessage() {
        return message;
    }
}
