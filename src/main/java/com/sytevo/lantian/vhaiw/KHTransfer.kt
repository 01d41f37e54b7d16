package com.sytevo.lantian.vhaiw

class KHTransfer {
    private var mSdk: YNYVOY? = null

    fun init(aSdk: YNYVOY) {
        mSdk = aSdk
    }

    fun destroy(aSdk: YNYVOY) {
        mSdk = null
    }
}
