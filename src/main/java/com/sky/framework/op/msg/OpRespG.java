/*
 * Reply holding a GData; toJson always writes type and stat, and on success it also copies five
 * GData values under the short keys "la", "cha", "ha", "enx" and "u".
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.GData;
import com.sky.framework.def.DefOperateResultType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpRespG.java
 *
 */
public class OpRespG extends OpRespDefault {
    private GData GData;

    public OpRespG(int type, int stat, GData GData) {
        super(type, stat);
        this.GData = GData;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            // The extra keys are written only when stat equals DefOperateResultType.OK and GData
            // is non-null; a failure stat gives just {"type":..,"stat":..}. A getter that returns
            // null leaves its key out, because put with a null value stores nothing.
            if (this.stat == DefOperateResultType.OK && this.GData != null) {
                jsonObject.put("la", this.GData.getLanguage());
                jsonObject.put("cha", this.GData.getChannel());
                jsonObject.put("ha", this.GData.getHa());
                jsonObject.put("enx", this.GData.getEnx());
                jsonObject.put("u", this.GData.getU());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return the gamedata
     */
    public GData getGData() {
        return GData;
    }
}
