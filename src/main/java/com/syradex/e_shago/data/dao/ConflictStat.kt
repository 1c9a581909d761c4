/*
 * Holds one result row: a count per table name and conflict type, mapped from columns.
 */
package com.syradex.e_shago.data.dao

import androidx.room.ColumnInfo

data class ConflictStat(
    @ColumnInfo(name = "table_name")
    val tableName: String? = null,

    @ColumnInfo(name = "conflict_type")
    val conflictType: String? = null,

    @ColumnInfo(name = "count")
    val count: Int
)
