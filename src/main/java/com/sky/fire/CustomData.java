/*
 * Holds one queued report for FireManager; only the fields matching its type are filled.
 */
package com.sky.fire;

public class CustomData {
    public int type;
    public int backend;
    public String account;
    public String recordType;
    public String recordParam;
    public String roleID;
    public String serverID;
}
