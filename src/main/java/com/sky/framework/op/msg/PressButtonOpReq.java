/*
 * Parses a button-press request into its integer "type" and a PressButtonData holding "buttonId",
 * and keeps the raw string for toJson.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.PressButtonData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PressButtonOpReq.java
 *
 */
public class PressButtonOpReq extends OpReqDefault {
    protected PressButtonData pressButtonData;
    public PressButtonOpReq(String os) {
        super();
        this.originalStr = os;
        // Invalid JSON or a missing "type" leaves pressButtonData null; a missing or non-integer
        // "buttonId" leaves it created with no id set. In both cases only the stack trace is
        // printed.
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
            pressButtonData = new PressButtonData();
            pressButtonData.setButtonId(jsonObject.getInt("buttonId"));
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
    public PressButtonData getNativeButtonActionData() {
        return pressButtonData;
    }
}
