/*
 * Init and destroy hooks that take the SDK and both do nothing.
 */
package com.sytevo.lantian.vhaiw

class KHTransfer {
    fun init(aSdk: YNYVOY) {}

    fun destroy(aSdk: YNYVOY) {}
}
