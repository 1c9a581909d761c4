package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.User
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

private suspend fun syncWithServerNowBody(
    isFull: Boolean,
    root: JSONObject,
    db: AppDatabase,
    appliedCount: Ref.IntRef
) {
    if (isFull) {
        root.optJSONArray("produits")?.let { arr ->
            val existing = db.produitDao()
                .getAllProduitsForSync()
                .associateBy { it.uuid }
            for (i in 0 until arr.length()) {
                try {
                    val incoming = LanSyncEngine.gson.fromJson(arr.getJSONObject(i).toString(), Produit::class.java)
                        .let(LanSyncEngine::sanitizeProduit)
                    // Match a local product by uuid, then by barcode, then by exact name
                    val current = existing[incoming.uuid]
                        ?: incoming.codeBarre?.let { db.produitDao().getProduitByCodeBarreSync(it) }
                        ?: db.produitDao().getByNameExact(incoming.nomProduit)
                    if (current == null) {
                        db.produitDao().insertProduit(
                            incoming.copy(
                                id = 0, stock = incoming.stock
                            )
                        )
                    } else {
                        db.produitDao().updateStockByUuid(current.uuid, incoming.stock, System.currentTimeMillis())
                        db.produitDao().resetStockDeltaByUuid(current.uuid)
                        if (current.uuid == incoming.uuid) {
                            db.produitDao().updateProduit(
                                incoming.copy(
                                    id = current.id,
                                    imageProduit = current.imageProduit,
                                    stock = incoming.stock
                                )
                            )
                        }
                    }
                    appliedCount.element++
                } catch (_: Exception) { }
            }
        }
        root.optJSONArray("users")?.let { arr ->
            val list = (0 until arr.length()).map {
                LanSyncEngine.gson.fromJson(arr.getJSONObject(it).toString(), User::class.java)
            }
            db.userDao().insertUsers(list)
        }
        root.optJSONArray("accreditations")?.let { arr ->
            for (i in 0 until arr.length()) {
                val a = LanSyncEngine.gson.fromJson(arr.getJSONObject(i).toString(), Accreditation::class.java)
                db.accreditationDao().insert(a)
            }
        }
    } else {
        val events = root.optJSONArray("events") ?: JSONArray()
        for (i in 0 until events.length()) {
            val ev = events.getJSONObject(i)
            val payload = ev.optJSONObject("payload") ?: continue
            when (ev.optString("entity_type")) {
                "SALE_COMMIT" -> payload.optJSONObject("facture")?.let { fJson ->
                    try {
                        val facture = LanSyncEngine.gson.fromJson(fJson.toString(), Facture::class.java)
                            .let(LanSyncEngine::sanitizeFacture)
                        val existing = db.factureDao().getByUuid(facture.uuid)
                        if (existing == null) {
                            db.factureDao().insert(facture)
                            payload.optJSONArray("articles")?.let { aArr ->
                                val articles = (0 until aArr.length()).map {
                                    LanSyncEngine.gson.fromJson(aArr.getJSONObject(it).toString(), ArticleFacture::class.java)
                                        .let { article -> LanSyncEngine.sanitizeArticle(article, facture.codeFacture) }
                                }
                                db.articleFactureDao().insertAll(articles)
                            }
                        }
                    } catch (_: Exception) { }
                }
                else -> Unit
            }
            LanSyncEngine.applyStockUpdatesJson(db, payload.optJSONArray("stock_updates"), true)
            appliedCount.element++
        }
    }
}
