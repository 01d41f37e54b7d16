/*
 * An empty marker interface that declares no methods.
 */
package com.sytevo.lantian.vhaiw

interface NHWAccountBindDelegate
