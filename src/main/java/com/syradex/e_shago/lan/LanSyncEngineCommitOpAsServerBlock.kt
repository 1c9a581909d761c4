/*
 * Applies one LAN operation on the server and logs it, filling the caller's newSeq and
 * stockUpdatesJson in place instead of returning values. An operation whose opUuid is already in
 * the event log is not applied again: its stored seq and stock updates are handed back. Otherwise
 * the code cancels an invoice (SALE_CANCEL) or upserts a product (PRODUCT_UPSERT), then runs each
 * stock op against the matching product, writing movements and conflict records. It ends by adding
 * an event with the next global seq and updating the calling peer's progress.
 */
package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.SyncConflict
import com.syradex.e_shago.data.entity.TypeMouvement
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Applique côté serveur une opération LAN : annulation de facture, upsert de
 * produit, mouvements de stock, puis journalisation de l'événement.
 * Une opération déjà journalisée (même opUuid) n'est pas rejouée.
 */

internal suspend fun commitOpAsServerBlock(
    db: AppDatabase,
    opUuid: String,
    newSeq: Ref.LongRef,
    opType: String,
    reqJson: JSONObject,
    isReplay: Boolean,
    clientTs: Long,
    authorDevId: String,
    st: LanConfigState,
    serverNow: Long,
    refCode: String,
    authorUserId: Long,
    authorUserName: String,
    stockUpdatesJson: JSONArray,
    session: LanSyncEngine.AuthSessionInfo?

) {
            // Idempotency check. A resent request gets the original seq and stock updates, so
            // stock is never changed twice for the same opUuid.
            val existingEvent = db.lanDao().getEventByOpUuid(opUuid)
            if (existingEvent != null) {
                newSeq.element = existingEvent.seq
                // A stored payload that fails to parse becomes an empty object, so no stock
                // updates are copied and no exception escapes.
                val oldPl = try { JSONObject(existingEvent.payloadJson) } catch (e: Exception) { JSONObject() }
                oldPl.optJSONArray("stock_updates")?.let { arr ->
                    for (i in 0 until arr.length()) stockUpdatesJson.put(arr.get(i))
                }
                return
            }

            // The invoice is cancelled only if the request has a non-blank facture uuid that is
            // found locally. Its stock comes back through the stock_ops loop below as
            // ENTREE_RETOUR.
            if (opType == "SALE_CANCEL") {
                reqJson.optJSONObject("facture")?.optString("uuid")?.takeIf { it.isNotBlank() }?.let { fuuid ->
                    db.factureDao().getByUuid(fuuid)?.let { f ->
                        db.factureDao().updateStatut(f.codeFacture, "annulee", serverNow)
                    }
                }
            }

            if (opType == "PRODUCT_UPSERT") {
                reqJson.optJSONObject("produit")?.let { pJson ->
                    val rawProd = LanSyncEngine.gson.fromJson(pJson.toString(), Produit::class.java)
                    val prodData = LanSyncEngine.sanitizeProduit(rawProd)
                    // Products are matched by uuid first, then by barcode, then by exact name. The
                    // stock loop below uses the same order.
                    val existProd = db.produitDao().getProduitByUuid(prodData.uuid)
                        ?: prodData.codeBarre?.let { db.produitDao().getProduitByCodeBarreSync(it) }
                        ?: db.produitDao().getByNameExact(prodData.nomProduit)
                    if (existProd != null) {
                        // The server keeps its own id, uuid, stock, stockAtLastSync and image and
                        // raises the version by one. The upsert never overwrites stock, which
                        // changes only through stock ops.
                        db.produitDao().updateProduit(prodData.copy(id = existProd.id, uuid = existProd.uuid, stock = existProd.stock, stockAtLastSync = existProd.stockAtLastSync, version = existProd.version + 1, isDeleted = false, imageProduit = existProd.imageProduit, dateModification = serverNow))
                    } else {
                        // A product with no match is inserted with id 0, and its creation and
                        // modification dates are set to server time.
                        db.produitDao().insertProduit(prodData.copy(id = 0, isDeleted = false, dateCreation = serverNow, dateModification = serverNow))
                    }
                    stockUpdatesJson.put(JSONObject().apply { put("produit_uuid", prodData.uuid); put("nom_produit", prodData.nomProduit); put("new_stock", prodData.stock) })
                }
            }

            val stockOps = reqJson.optJSONArray("stock_ops") ?: JSONArray()
            // Any op type not listed, such as a sale, is recorded as SORTIE_VENTE.
            val mvtType = when (opType) {
                "STOCK_RECEPTION" -> TypeMouvement.ENTREE_RECEPTION
                "STOCK_ADJUST" -> TypeMouvement.ENTREE_AJUSTEMENT
                "AVOIR_RETOUR" -> TypeMouvement.ENTREE_RETOUR
                "STOCK_INVENTORY" -> TypeMouvement.INVENTAIRE
                "SALE_CANCEL" -> TypeMouvement.ENTREE_RETOUR
                else -> TypeMouvement.SORTIE_VENTE
            }
            // Stored as the movement's typeOrigine. Unknown op types become OPERATION_LAN.
            val rType = when(opType) { "STOCK_RECEPTION" -> "RECEPTION"; "STOCK_ADJUST" -> "AJUSTEMENT"; "AVOIR_RETOUR" -> "AVOIR_RRR"; "STOCK_INVENTORY" -> "INVENTAIRE"; "SALE_CANCEL" -> "ANNULATION"; else -> "OPERATION_LAN" }

            for (i in 0 until stockOps.length()) {
                val op = stockOps.optJSONObject(i) ?: continue
                // Services are skipped twice: by the op's is_service flag, and again by the
                // product's isPrestationService.
                if (op.optBoolean("is_service", false)) continue
                val pUuid = op.optString("produit_uuid"); val pNom = op.optString("nom_produit"); val pBarcode = op.optString("code_barre")
                var prod = if (!pUuid.isBlank()) db.produitDao().getProduitByUuid(pUuid) else null
                if (prod == null && pBarcode.isNotBlank()) prod = db.produitDao().getProduitByCodeBarreSync(pBarcode)
                if (prod == null && pNom.trim().isNotBlank()) prod = db.produitDao().getByNameExact(pNom.trim())
                // An op matching no product is dropped silently, with no movement, conflict or
                // stock update.
                if (prod == null) continue
                if (prod.isPrestationService) continue

                // absolute_qty is used only for STOCK_INVENTORY. If it is missing or null, absQty
                // falls back to the current stock.
                val delta = op.optInt("delta", 0); val hasAbs = op.has("absolute_qty") && !op.isNull("absolute_qty"); val absQty = if (hasAbs) op.optInt("absolute_qty", prod.stock) else prod.stock

                // For a replayed offline op, this finds an inventory on the product dated after
                // the client timestamp. Inventory ops themselves are never checked.
                val laterInv = if (isReplay && opType != "STOCK_INVENTORY") {
                    db.mouvementStockDao().getByProduitUuid(prod.uuid).firstOrNull { it.typeMouvement == TypeMouvement.INVENTAIRE && it.dateMouvement > clientTs }
                } else null

                val calc: Int
                // When the op is older than a later inventory, the conflict is logged and stock is
                // left as is. A movement is still written, with stockAvant equal to stockApres.
                if (laterInv != null) {
                    // Opération antérieure à un inventaire : conflit journalisé, stock inchangé
                    db.syncConflictDao().insert(SyncConflict(conflictUuid = UUID.randomUUID().toString(), entityTable = "produits", entityUuid = prod.uuid, conflictType = "VENTE_ANTERIEURE_INVENTAIRE", payloadJson = op.toString(), baseVersion = prod.version, dateAction = clientTs, auteurId = authorDevId, serverVersionJson = LanSyncEngine.gson.toJson(laterInv), serverVersionNumber = 1, serverVersionTs = laterInv.dateMouvement, deviceIdServer = st.deviceId, detail = "Opération $opType hors-ligne sur ${prod.nomProduit} antérieure à l'inventaire de ${laterInv.userNom}", codeEntreprise = st.codeEntreprise))
                    calc = prod.stock
                } else {
                    // Example: stock 10 and delta -3 give 7. An inventory with absolute_qty 12
                    // gives 12, whatever the delta.
                    calc = if (opType == "STOCK_INVENTORY" && hasAbs) absQty else prod.stock + delta
                    db.produitDao().updateStockByUuid(prod.uuid, calc, serverNow)
                    // Le stock du produit parent est la somme de ses variantes
                    val parentUuid = prod.parentUuid
                    // The parent is summed after the variant is written, so the total includes the
                    // new value.
                    if (!parentUuid.isNullOrBlank()) {
                        val totalVar = db.produitDao().sumStockVariantes(parentUuid)
                        db.produitDao().updateStockByUuid(parentUuid, totalVar, serverNow)
                    }
                    // Negative stock is still applied. The conflict only records it; for example,
                    // stock 1 with delta -3 stores -2 and logs stock_negative.
                    if (calc < 0) {
                        db.syncConflictDao().insert(SyncConflict(conflictUuid = UUID.randomUUID().toString(), entityTable = "produits", entityUuid = prod.uuid, conflictType = "stock_negative", payloadJson = op.toString(), baseVersion = prod.version, dateAction = clientTs, auteurId = authorDevId, serverVersionJson = LanSyncEngine.gson.toJson(prod), serverVersionNumber = prod.version, serverVersionTs = serverNow, deviceIdServer = st.deviceId, detail = "Stock négatif après $opType sur ${prod.nomProduit} ($calc)", codeEntreprise = st.codeEntreprise))
                    }
                }

                // The uuid is built from opUuid and the op's index, which counts skipped ops too.
                // Running the same operation again therefore never duplicates a movement.
                val movUuid = opUuid + "_" + i
                if (db.mouvementStockDao().getByUuid(movUuid) == null) {
                    // Only STOCK_ADJUST switches direction, to SORTIE_AJUSTEMENT, when delta is
                    // negative.
                    val actualMvtType = if (opType == "STOCK_ADJUST" && delta < 0) TypeMouvement.SORTIE_AJUSTEMENT else mvtType
                    // Pour un inventaire, la quantité journalisée est l'écart
                    // entre l'ancien stock et le nouveau.
                    val qAbs = if (opType == "STOCK_INVENTORY") Math.abs(calc - prod.stock).toDouble() else Math.abs(delta).toDouble()
                    // Without prix_unitaire, the product's sale price is used, and montantTotal is
                    // the quantity times that price.
                    val pu = op.optDouble("prix_unitaire", prod.prixVente)
                    db.mouvementStockDao().insert(
                        MouvementStock(uuid = movUuid, produitUuid = prod.uuid, produitId = prod.id, produitNom = prod.displayName, typeMouvement = actualMvtType, quantiteMouvement = qAbs, stockAvant = prod.stock.toDouble(), stockApres = calc.toDouble(), prixUnitaire = pu, montantTotal = qAbs * pu, typeOrigine = rType, referenceOrigine = refCode, idOrigineMetier = opUuid, motif = op.optString("motif", "$opType LAN ($refCode)"), userId = authorUserId, userNom = authorUserName, dateMouvement = clientTs, deviceId = authorDevId, dateModification = serverNow, dateServeur = serverNow)
                    )
                }
                // client_produit_uuid is added only when the server matched a product under a
                // different uuid, letting the client map its uuid to the server's.
                stockUpdatesJson.put(JSONObject().apply { put("produit_uuid", prod.uuid); if (pUuid.isNotBlank() && pUuid != prod.uuid) put("client_produit_uuid", pUuid); put("nom_produit", prod.nomProduit); put("new_stock", calc) })
            }

            // Seq is the global maximum plus one and is assigned only to new events. Duplicates
            // returned earlier with their original seq.
            newSeq.element = db.lanDao().getGlobalMaxSeq() + 1
            val evPayload = JSONObject().apply {
                put("op_type", opType); put("reference_code", refCode); put("stock_updates", stockUpdatesJson)
                // The product and invoice objects are copied into the event payload, so peers
                // reading the log receive them with the stock updates.
                if (reqJson.has("produit")) put("produit", reqJson.getJSONObject("produit"))
                if (reqJson.has("facture")) put("facture", reqJson.getJSONObject("facture"))
            }
            db.lanDao().insertEvent(LanEventLog(seq = newSeq.element, serverTerm = st.serverTerm, serverEpoch = st.serverEpoch, opUuid = opUuid, opType = opType, entityUuid = reqJson.optString("entity_uuid", opUuid), authorDeviceId = authorDevId, authorUserId = authorUserId, payloadJson = evPayload.toString(), serverTs = serverNow))
            // Runs only when there is a session. It records the new seq for the calling device and
            // marks the peer REVOKED or CONNECTED according to the session.
            if (session != null) db.lanDao().updatePeerProgress(session.deviceId, newSeq.element, if (session.revoked) "REVOKED" else "CONNECTED", serverNow)
        }
