/*
 * Keeps one process-wide invoice; setData replaces it, getData returns it or null, clear resets
 * it.
 */
package com.syradex.e_shago.data.model

object FactureDataHolder {
    var factureData: FactureData? = null

    fun setData(data: FactureData) {
        factureData = data
    }

    fun getData(): FactureData? = factureData

    fun clear() {
        factureData = null
    }
}
