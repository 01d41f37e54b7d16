package com.sky.framework.op.msg;

/**
 * IMessage msg 的interface
 */
public interface IOpMsg {

    /**
     * op msg 序列化
     * @return
     */
    public String toJson();

    /**
     * 获取消息类型
     * @return
     */
    public int getType();
}
