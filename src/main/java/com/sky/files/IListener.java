/*
 * Completion callback for FilesManager.init. It is called synchronously when the data is already
 * loaded, and otherwise from the OkHttp response thread.
 */
package com.sky.files;

public interface IListener {
    void onFinishCallback();
}
