/*
 * Holds a single button id, which is 0 until it is set.
 */
package com.sky.framework.data;

public class PressButtonData{
    private int buttonId = 0;

    public int getButtonId() {
        return buttonId;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }
}
