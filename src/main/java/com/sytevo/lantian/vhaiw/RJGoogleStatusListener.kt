/*
 * Reports whether the Google setup worked, along with an error that may be null.
 */
package com.sytevo.lantian.vhaiw

interface RJGoogleStatusListener {
    fun onGoogleServerSetup(success: Boolean, error: ZRError?)
}
