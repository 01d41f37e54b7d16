package com.sky.tools;

import com.sytevo.lantian.vhaiw.TLGameLevel;

/**
 * Turns the SDK game level into a number: UNDERZERO gives -1, ZERO to SIX give 0 to 6.
 */
public class LTool {

    private LTool() {}

    public static int GetInt(TLGameLevel level) {
        switch (level) {
            case ZERO:
                return 0;
            case ONE:
                return 1;
            case TWO:
                return 2;
            case THREE:
                return 3;
            case FOUR:
                return 4;
            case FIVE:
                return 5;
            case SIX:
                return 6;
            case UNDERZERO:
            default:
                return -1;
        }
    }
}
