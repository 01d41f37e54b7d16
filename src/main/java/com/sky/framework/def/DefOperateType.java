package com.sky.framework.def;

/**
 * Operation codes are unique and run from Start (0) to End (38) inclusive.
 */
public class DefOperateType {
    public final static int Start = 0;//begin
    public final static int Init = 1;//初始化
    public final static int Login = 2;//登录
    public final static int UserInfo = 3;//角色信息
    public final static int SwitchAccount = 4;//切换账号
    public final static int Logout = 5;//注销
    public final static int Recharge = 6;//充值
    public final static int ExitGame = 7;//退出游戏
    public final static int CountEvent = 8;//数数sdk
    public final static int Other = 9; //Extend
    public final static int GType = 10;//G数据获取
    public final static int DeviceID = 11;//获取设备唯一标识
    public final static int UseMemory = 12;//获取程序已经占用多少内存
    public final static int RemainMemory = 13;//获取剩余内存
    public final static int ExitBox = 14;//是否显示退出弹框
    public final static int ReadFileText = 15;//读取推送消息内容
    public final static int SType = 16;//s数据存储
    public final static int VersionCode = 17;//获取版本号
    public final static int ShowNotify = 18;//显示推送消息
    public final static int ClearNotify = 19;//清理推送消息
    public final static int BundleID = 20;//获取包名
    public final static int OpenURL = 21;//打开网页
    public final static int Behavior = 22;//行为数据采集
    public final static int FaceBook = 23;//分享
    public final static int FAQ = 24;//打开FAQ
    public final static int ContactService = 25;//打开客服界面
    public final static int PriceList = 26;//获取商品信息
    public final static int SpecialRecharge = 27;//特殊商品购买
    public final static int RoleLogin = 28;//角色登录
    public final static int OnButtonPressed = 29;//获取按钮点击
    public final static int ShowFloatView = 30;//显示喇叭
    public final static int HideFloatView = 31;//隐藏喇叭
    public final static int PressButton = 32;//通知按钮点击事件
    public final static int Push = 33;//推送
    public final static int Permission = 34;//权限
    public final static int Update = 35;//获取cdn更新
    public final static int DeleteAccount = 36;//注销账号
    public final static int UserCenter = 37;//用户中心
    public final static int AccountLogin = 38;//账号登录
    /**
     * End equals the last real code, AccountLogin, so a new type needs 39 and End must move with
     * it.
     */
    public final static int End = 38;//end
}
