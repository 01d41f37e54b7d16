package com.sytevo.lantian.vhaiw

/**
 * Marker shared by the SDK's classes and plugins.
 */
interface YQConstants
