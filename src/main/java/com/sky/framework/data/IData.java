/*
 * Contract for objects that can render themselves as a JSON string through ToJson.
 */
package com.sky.framework.data;

public interface IData {
    public String ToJson();
}
