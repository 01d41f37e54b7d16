/*
 * Billing backends to choose from; Google is the only one.
 */
package com.sytevo.lantian.vhaiw

enum class KHBillingType {
    Google
}
