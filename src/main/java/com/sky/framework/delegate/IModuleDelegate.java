/*
 * Lets a module be given a name and report it back.
 */
package com.sky.framework.delegate;

public interface IModuleDelegate {
    void setModuleName(String name);

    String getModuleName();
}
