/*
 * Parses a request carrying "serverId" and "playerId" into a FaceBookData, along with the integer
 * "type", and keeps the raw string that toJson returns.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.FaceBookData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpReqFaceBook.java
 *
 */
public class OpReqFaceBook extends OpReqDefault {

    protected FaceBookData faceBookData;

    public OpReqFaceBook(String os) {
        super();
        this.originalStr = os;
        // On invalid JSON or a missing key the stack trace is printed and the keys after it stay
        // unset; faceBookData stays null if "type" could not be read.
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
            faceBookData = new FaceBookData();
            faceBookData.setServerId(jsonObject.getString("serverId"));
            faceBookData.setPlayerId(jsonObject.getString("playerId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson() {
        return this.originalStr;
    }

}
