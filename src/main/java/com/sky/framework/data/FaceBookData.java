package com.sky.framework.data;

/**
 * Share request parsed by OpReqFaceBook; nothing reads it back yet.
 */
public class FaceBookData {
    private String serverId;//服务器Id
    private String playerId;//玩家Id

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
