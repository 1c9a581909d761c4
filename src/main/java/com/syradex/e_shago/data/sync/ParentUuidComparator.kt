package com.syradex.e_shago.data.sync

/**
 * Comparateur pour trier les éléments par parent (éléments sans parent en premier)
 */
class ParentUuidComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aParentUuid = (a as Map<String, Any>)["parent_uuid"] as? String
        val bParentUuid = (b as Map<String, Any>)["parent_uuid"] as? String
        
        val aHasParent = aParentUuid?.isNotEmpty() ?: false
        val bHasParent = bParentUuid?.isNotEmpty() ?: false
        
        // With false before true, items with no parent or an empty parent_uuid sort first; a
        // non-map element throws ClassCastException.
        return aHasParent.compareTo(bHasParent)
    }
}
