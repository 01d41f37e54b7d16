/*
 * Fixed indexes into CommonManager's config list, which match the order of the array in the local
 * config file. AppConf (0) and LinePath (14) hold the request URLs.
 */
package com.sky.files;

public class DataType {

    // APP配置相关 0
    public static final int AppConf = 0;

    public static final int MultiCenter = 1; //中心服多条线

    public static final int MultiLanguage = 2;

    public static final int CenterPath = 3; //中心服的path
    public static final int CenterPort = 4; //中心服的端口
    public static final int BuglyID = 5;

    public static final int StoreID = 6; //存储服的id
    public static final int StorePath = 7; //存储服的path
    public static final int StorePort = 8; //存储服的端口

    public static final int Verify = 9; //审核开关
    public static final int ApplePay = 10;

    public static final int DefaultLanguage = 11;

    public static final int PlayDownload = 12; //体育直播先下载再播

    public static final int Line = 13; //线路1
    public static final int LinePath = 14; //线路2

    /**
     * Equals the number of indexes, 0 through 14.
     */
    public static final int Max = 15; // 表示数据长度
}
