/*
 * Carries the game id and key sent with onInitSuc. The fields are public, so they can be set
 * without the accessors.
 */
package com.sky.framework.data;

public class InitData {
    public String gameid;
    public String gamekey;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamekey() {
        return gamekey;
    }

    public void setGamekey(String gamekey) {
        this.gamekey = gamekey;
    }
}
