/*
 * An immutable error pair of an int code and a message that may be null.
 */
package com.sytevo.lantian.vhaiw

class ZRError(val code: Int, val message: String?)
