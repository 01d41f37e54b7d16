package com.sytevo.lantian.vhaiw

/**
 * Receives every event YNYVOY.trigger sends; returning true stops delivery to later listeners.
 */
interface KGEventListener {
    fun eventTriggered(aEvent: KGEvent?): Boolean
}
