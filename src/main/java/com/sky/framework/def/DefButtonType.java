/*
 * Integer button codes. They start at 1, so an unset int of 0 matches neither.
 */
package com.sky.framework.def;

public class DefButtonType {
    public final static int Back = 1;//返回按钮
    public final static int Home = 2;//Home
}
