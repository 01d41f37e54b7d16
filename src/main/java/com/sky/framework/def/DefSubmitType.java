/*
 * Codes 1 through 9 for stages of game progress that can be submitted. The same stages are
 * numbered differently in DefUserInfoType, which starts at 0, so the two sets cannot be swapped.
 */
package com.sky.framework.def;

public class DefSubmitType {
    public final static int TYPE_SELECT_SERVER = 1;//选择服务器
    public final static int TYPE_CREATE_ROLE = 2;//创建角色
    public final static int TYPE_ENTER_GAME = 3;//进入游戏
    public final static int TYPE_LEVEL_UP = 4;//等级提升
    public final static int TYPE_EXIT_GAME = 5;//退出游戏
    public final static int TYPE_TASK = 6;//任务
    public final static int TYPE_HONOR = 7;//声望
    public final static int TYPE_VIP_UP = 8;//VIP等级提升
    public final static int TYPE_THIRD_ACTION = 9; //第三方行为
}
