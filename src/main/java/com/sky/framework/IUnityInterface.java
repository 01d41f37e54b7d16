/*
 * Declares the calls between Unity and the native layer: string messages in both directions, plus
 * synchronous queries for SDK type, version, memory, bundle, device and config values.
 */
package com.sky.framework;

public interface IUnityInterface {

    void SendMsgToUnity(String msg);

    void OnRecvMsgFromUnity(String msg);

    int GetSDKType();

    int GetVersionCode();// 获取原生包体版本

    int GetUseMemory();// 已使用内存

    int GetRemainMemory();// 剩余内存

    String GetBundleID();

    String GetDeviceID();

    String GetNativeConfig(int key);

}
