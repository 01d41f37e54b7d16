/*
 * The three outcomes of a share, none of which carries any detail.
 */
package com.sytevo.lantian.vhaiw

interface MKShareDelegate {
    fun onShareSuccess()
    fun onShareCancel()
    fun onShareError()
}
