/*
 * Success and failure callbacks for three store steps: fetching products, buying and consuming.
 */
package com.sytevo.lantian.vhaiw

interface QZTradeDelegate {
    fun requestProductsSuccess(products: Array<BKProduct>?)
    fun requestProductsFailure(error: ZRError?)
    /**
     * Wildcards are suppressed so that Java sees Map<String, Object> here.
     */
    fun buyProductSuccess(result: Map<String, @JvmSuppressWildcards Any>?)
    fun buyProductFailure(error: ZRError?)
    fun consumeSuccess(result: Map<String, *>?)
    fun consumeFailure(error: ZRError?)
}
