/*
 * Overwrites local product stock with server values from a JSON payload. Each entry is matched to
 * a local row by uuid, then by barcode, then by exact trimmed name, and entries with pending keys
 * are skipped.
 */
package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Applique à la base locale les stocks des produits reçus dans [root].
 *
 * Les produits dont l'uuid ou le nom normalisé figure dans [pendingKeys]
 * sont ignorés. [changed] passe à `true` dès qu'un stock est mis à jour.
 */
internal suspend fun syncProduitStock(
    root: JSONObject,
    db: AppDatabase,
    pendingKeys: Set<String>,
    changed: Ref.BooleanRef
) {
    val produitsArr = root.optJSONArray("produits") ?: return
    val produitDao = db.produitDao()
    val localProduits = produitDao.getAllProduitsForSync()
    val localByUuid = localProduits.associateBy { it.uuid }

    for (i in 0 until produitsArr.length()) {
        val p = produitsArr.optJSONObject(i) ?: continue
        val uuid = p.optString("uuid")
        val nom = p.optString("nom_produit")

        if (uuid in pendingKeys) continue
        if (nom.trim().lowercase() in pendingKeys) continue

        // Int.MIN_VALUE acts as a sentinel, so a missing or unparsable "stock" leaves the local
        // row untouched instead of setting it to zero.
        val serverStock = p.optInt("stock", Int.MIN_VALUE)
        if (serverStock == Int.MIN_VALUE) continue

        // The barcode lookup runs only when no row has this uuid. The name lookup runs only when
        // the barcode is blank or matched nothing.
        var localP = localByUuid[uuid]
        if (localP == null) {
            p.optString("code_barre").takeIf { it.isNotBlank() }?.let { barcode ->
                localP = produitDao.getProduitByCodeBarreSync(barcode)
            }
            if (localP == null && nom.isNotBlank()) {
                localP = produitDao.getByNameExact(nom.trim())
            }
        }

        localP?.let { exp ->
            if (exp.stock != serverStock) {
                // The update uses the local row's uuid, so a row matched by barcode or name keeps
                // its own uuid.
                produitDao.updateStockByUuid(exp.uuid, serverStock, System.currentTimeMillis())
                // The stock delta is cleared on every overwrite. An equal stock leaves both the
                // delta and changed untouched.
                produitDao.resetStockDeltaByUuid(exp.uuid)
                changed.element = true
            }
        }
    }
}
