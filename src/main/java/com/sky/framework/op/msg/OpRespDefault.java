/*
 * Base class for outgoing replies: it holds a type and a status code, and subclasses add their own
 * keys by building the whole JSON object again in their toJson.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpRespDefault.java
 *
 */
public class OpRespDefault implements IOpMsg {
    protected int type;
    protected int stat;

    public OpRespDefault(int type, int stat) {
        this.type = type;
        this.stat = stat;
    }

    /**
     * For example, type 3 and stat 0 give {"type":3,"stat":0}; key order depends on the JSON
     * library, and null comes back only if a put throws.
     */
    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getType() {
        return this.type;
    }
}
