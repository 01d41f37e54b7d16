/*
 * Builds a context for a given locale from a copy of the base configuration.
 */
package com.sytevo.lantian.vhaiw

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object HWAppLanguageUtils {
    /**
     * A context whose resources use aLocale.
     */
    @JvmStatic
    fun attachBaseContext(aBase: Context, aLocale: Locale): Context? {
        // Copies the configuration so that the base context's own resources keep their locale.
        val config = Configuration(aBase.resources.configuration)
        config.setLocale(aLocale)
        return aBase.createConfigurationContext(config)
    }
}
