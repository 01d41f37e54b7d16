package com.sytevo.lantian.vhaiw

/**
 * The values HWUtil.buildParams adds to every platform request. Never null.
 */
class QEHttpHeaders private constructor() {
    var pname: String = ""
    var versionCode: String = ""
    var versionName: String = ""
    var deviceID: String = ""

    fun getmPlatform(): String {
        return "android"
    }

    companion object {
        private val gInstance = QEHttpHeaders()

        @JvmStatic
        fun instance(): QEHttpHeaders {
            return gInstance
        }
    }
}
