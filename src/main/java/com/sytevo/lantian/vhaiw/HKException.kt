/*
 * An unchecked wrapper whose message is the cause's toString, as Throwable(cause) sets it.
 */
package com.sytevo.lantian.vhaiw

class HKException(cause: Throwable) : RuntimeException(cause)
