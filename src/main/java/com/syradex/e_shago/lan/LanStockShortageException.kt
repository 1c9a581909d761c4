/*
 * A plain exception that carries only a message, signalling a stock shortage.
 */
package com.syradex.e_shago.lan

class LanStockShortageException(message: String) : Exception(message)
