/*
 * Receives CommonManager's result, which is "1", "" or null after a parse failure.
 */
package com.sky.files;

public interface ILoadListener {
    void onFinishCallback(String res);
}
