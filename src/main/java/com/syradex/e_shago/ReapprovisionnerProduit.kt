package com.syradex.e_shago

import android.widget.EditText
import android.widget.Toast

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.TypeMouvement

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restocks a product by qty, records the matching stock movement, and reports the outcome by
 * toast; any exception is caught and shown, never thrown.
 */
suspend fun GererProduitsActivity.reapprovisionnerProduit(
    activity: GererProduitsActivity,
    produit: Produit,
    qty: Int,
    etMotif: EditText,
) {
    try {
        val db = AppDatabase.getDatabase(activity)
        val now = System.currentTimeMillis()
        val stockAvant = produit.stock
        val stockApres = stockAvant + qty

        // Bumping version and clearing isSynced marks the row as changed locally so it gets picked
        // up for sync.
        val updatedProduit = produit.copy(
            stock = stockApres,
            version = produit.version + 1,
            isSynced = false,
            dateModification = now
        )

        val mouvement = MouvementStock(
            uuidProduit = produit.uuid,
            idProduit = produit.id,
            nomProduit = produit.nomProduit,
            typeMouvement = TypeMouvement.ENTREE_AJUSTEMENT,
            quantite = qty,
            stockAvant = stockAvant,
            stockApres = stockApres,
            prixUnitaire = produit.prixAchat ?: 0.0,
            valeur = (produit.prixAchat ?: 0.0) * qty,
            referenceType = "REAPPRO",
            referenceNumero = "REAPPRO-${SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())}",
            notes = etMotif.text.toString().trim(),
            dateCreation = now
        )

        // The product update and the movement are written in one DAO call, off the main thread.
        withContext(Dispatchers.IO) {
            db.produitDao().enregistrerReapprovisionnement(updatedProduit, mouvement)
        }

        Toast.makeText(
            activity,
            getString(R.string.reappro_succes, stockAvant, stockApres),
            Toast.LENGTH_SHORT
        ).show()
    } catch (e: Exception) {
        Toast.makeText(activity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
