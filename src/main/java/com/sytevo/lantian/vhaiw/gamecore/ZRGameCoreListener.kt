/*
 * An interface with no members, so implementing it requires nothing.
 */
package com.sytevo.lantian.vhaiw.gamecore

interface ZRGameCoreListener
