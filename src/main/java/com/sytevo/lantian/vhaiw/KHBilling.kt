/*
 * An empty marker interface with no members to implement.
 */
package com.sytevo.lantian.vhaiw

interface KHBilling
