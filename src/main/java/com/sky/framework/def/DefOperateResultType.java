/*
 * Result codes 1 to 4 for an operation. 0 is not among them, so an unset int matches none.
 */
package com.sky.framework.def;

public class DefOperateResultType {
    public final static int OK = 1;//操作成功
    public final static int Fail = 2;//操作失败
    public final static int OtherStatus = 3;//其他状态
    public final static int OtherExc = 4;//操作发生异常
}
