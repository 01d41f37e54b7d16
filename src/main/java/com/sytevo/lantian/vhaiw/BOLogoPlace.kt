/*
 * Two sides a logo can be placed on: left or right.
 */
package com.sytevo.lantian.vhaiw

enum class BOLogoPlace {
    LEFT, RIGHT
}
