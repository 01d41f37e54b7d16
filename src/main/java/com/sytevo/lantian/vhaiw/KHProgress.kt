package com.sytevo.lantian.vhaiw

/**
 * Progress of SDK init; the description holds the step in hand, or the reason it stopped.
 */
class KHProgress {
    private var mMax: Int = 0
    private var mProgress: Int = 0
    private var mDesc: String = ""

    fun incrementMax(aCount: Int) {
        mMax += aCount
    }

    fun incrementProgress(aCount: Int) {
        mProgress += aCount
    }

    fun setDesc(aDesc: String) {
        mDesc = aDesc
    }

    fun getDesc(): String {
        return mDesc
    }
}
