/*
 * Reply to an init request; toJson writes type and stat, and adds "gameid" and "gamekey" from the
 * InitData only on success.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.InitData;
import com.sky.framework.def.DefOperateResultType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpRespInit.java
 *
 */
public class OpRespInit extends OpRespDefault {
    private InitData initData;

    public OpRespInit(int type, int stat, InitData initData) {
        super(type, stat);
        this.initData = initData;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            // Both conditions must hold: if stat is not DefOperateResultType.OK, or initData is
            // null, the output has only type and stat, even when initData carries values. A null
            // getter result leaves that key out.
            if (this.stat == DefOperateResultType.OK && this.initData != null) {
                jsonObject.put("gameid", this.initData.getGameid());
                jsonObject.put("gamekey", this.initData.getGamekey());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return the InitData
     */
    public InitData getInitData() {
        return initData;
    }
}
