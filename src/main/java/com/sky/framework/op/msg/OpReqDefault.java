/*
 * Base class for incoming requests: it stores the raw JSON string and its integer "type", and
 * toJson returns that same string instead of rebuilding it.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpReqDefault.java
 *
 */
public class OpReqDefault implements IOpMsg {
    protected int type;
    protected String originalStr;

    public OpReqDefault(String os) {
        this.originalStr = os;
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses call this constructor and then set originalStr and type themselves while parsing
     * their own keys.
     */
    public OpReqDefault() {
        super();
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public String toJson() {
        return this.originalStr;
    }

    @Override
    public int getType() {
        return this.type;
    }
}
