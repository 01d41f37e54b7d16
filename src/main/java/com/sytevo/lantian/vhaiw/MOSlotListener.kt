/*
 * Told when the slot with the given ID is handled, along with optional arguments.
 */
package com.sytevo.lantian.vhaiw

interface MOSlotListener {
    fun slotHandled(aId: String, aArgs: Map<String, Any>?)
}
