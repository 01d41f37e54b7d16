/*
 * Share targets to choose from; Facebook is the only one.
 */
package com.sytevo.lantian.vhaiw

enum class QDShareType {
    Facebook
}
