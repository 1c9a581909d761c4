/*
 * Lets Room store the TypeDocument and StatutDocument enums as their constant names in text
 * columns and read them back, passing null through unchanged.
 */
package com.syradex.e_shago.data.database

import androidx.room.TypeConverter
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument

class Converters {
    @TypeConverter
    fun fromTypeDocument(value: TypeDocument?): String? {
        return value?.name
    }

    @TypeConverter
    fun toTypeDocument(value: String?): TypeDocument? {
        return value?.let {
            try {
                TypeDocument.valueOf(it)
            } catch (e: IllegalArgumentException) {
                // A stored name matching no TypeDocument constant becomes DEVIS, so reading the
                // row does not throw.
                TypeDocument.DEVIS
            }
        }
    }

    @TypeConverter
    fun fromStatutDocument(value: StatutDocument?): String? {
        return value?.name
    }

    @TypeConverter
    fun toStatutDocument(value: String?): StatutDocument? {
        return value?.let {
            try {
                StatutDocument.valueOf(it)
            } catch (e: IllegalArgumentException) {
                // An unknown stored status likewise falls back to BROUILLON.
                StatutDocument.BROUILLON
            }
        }
    }
}
