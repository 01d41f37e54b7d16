/*
 * Game levels in order: one below zero, then zero to six.
 */
package com.sytevo.lantian.vhaiw

enum class TLGameLevel {
    UNDERZERO, ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX
}
