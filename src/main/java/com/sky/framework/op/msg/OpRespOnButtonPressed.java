/*
 * Reply for a pressed button; toJson writes type, stat and buttonId, for example
 * {"type":4,"stat":0,"buttonId":2}.
 */
package com.sky.framework.op.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpRespOnButtonPressed.java
 *
 */
public class OpRespOnButtonPressed extends OpRespDefault {
    protected int buttonId;

    public OpRespOnButtonPressed(int type, int stat, int buttonId) {
        super(type, stat);
        this.buttonId = buttonId;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            jsonObject.put("buttonId", this.buttonId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if a put throws JSONException; callers of toJson must then handle null.
        return null;
    }
}
