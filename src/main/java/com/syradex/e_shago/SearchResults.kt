/*
 * Forwards a search query unchanged to searchAll, keeping its inferred return type.
 */
package com.syradex.e_shago

private suspend fun RechercheGlobaleActivity.searchResults(query: String) = searchAll(query)
