/*
 * Holds one row of delete_results counts grouped by statut, from getCountByStatus.
 */
package com.syradex.e_shago.data.dao

data class DeleteStatusCount(val statut: String, val count: Int)
