package com.syradex.e_shago

// Ordre décroissant des catégories de dépense selon leur montant
class DepenseMontantComparator : java.util.Comparator<CaisseActivity.CategorieDepense> {
    override fun compare(o1: CaisseActivity.CategorieDepense, o2: CaisseActivity.CategorieDepense): Int {
        // Arguments are swapped so larger amounts sort first; equal amounts return zero, keeping
        // their relative order under a stable sort.
        return o2.montant.compareTo(o1.montant)
    }
}
