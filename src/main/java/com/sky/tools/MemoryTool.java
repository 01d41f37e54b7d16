package com.sky.tools;

import android.content.Context;

/**
 * Java heap figures of this process in whole MB (rounded down), taken from Runtime.
 */
public class MemoryTool {

    private static final long MB = 1024L * 1024L;

    private MemoryTool() {}

    /**
     * Heap in use: totalMemory minus freeMemory. The context is not needed.
     */
    public static int GetUseMemory(Context context) {
        return (int) (usedBytes() / MB);
    }

    /**
     * Heap the process may still take: maxMemory minus the heap in use.
     */
    public static int GetRemainMemory() {
        Runtime runtime = Runtime.getRuntime();
        return (int) ((runtime.maxMemory() - usedBytes()) / MB);
    }

    private static long usedBytes() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
