package com.sky.framework.op;

import android.app.Activity;

/**
 * Each operation turns a JSON request into its own message type, acts on it in Handle, and reports
 * back through Callback.
 */
public interface IOp<DefaultOperateRequest, DefaultOperateResponse> {

    /**
     * 处理消息
     *
     * @param activity 活动实例
     * @param dor 消息对象
     */
    void Handle(Activity activity, DefaultOperateRequest dor);

    /**
     * 操作反馈
     *
     * @param dor 反馈信息
     */
    void Callback(DefaultOperateResponse dor);

    /**
     * 清除缓存
     */
    void Clear();

    /**
     * 解析json到继承至DefaultOperateRequest的对象
     *
     * @param json json对象
     * @return 通讯消息对象
     */
    DefaultOperateRequest ParsingJson(String json);
}
