/*
 * Codes 0 to 5 for user-info stages. The same stages carry other numbers in DefSubmitType:
 * CreateRole is 1 here and TYPE_CREATE_ROLE is 2 there.
 */
package com.sky.framework.def;

public class DefUserInfoType {
    public final static int Login = 0;//登录
    public final static int CreateRole = 1;//角色创建
    public final static int LevelUp = 2;//等级提升
    public final static int ExitGame = 3;//退出游戏
    public final static int SelectServer = 4;//服务器选择
    public final static int IntoGame = 5;//进入游戏
}
