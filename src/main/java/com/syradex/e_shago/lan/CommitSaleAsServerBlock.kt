package com.syradex.e_shago.lan

import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.SyncConflict
import com.syradex.e_shago.data.entity.TypeMouvement
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

private suspend fun commitSaleAsServer(
    opUuid: String?,
    isReplay: Boolean,
    session: LanSyncEngine.AuthSessionInfo?,
    clientTs: Long,
    authorDevId: String,
    authorUserId: Long,
    authorUserName: String,
    facture: Facture,
    factureObj: JSONObject,
    articles: List<ArticleFacture>,
    serviceFlagsArr: JSONArray?,
    stockUpdatesJson: JSONArray,
    db: AppDatabase,
    st: LanConfigState,
    outNewSeq: Ref.LongRef
) {
    val existingEvent = db.lanDao().getEventByOpUuid(opUuid!!)
    val existingFacture = db.factureDao().getByUuid(facture.uuid)

    // Sale already committed: report the known sequence instead of applying it twice
    if (existingEvent != null || existingFacture != null) {
        if (existingEvent != null) {
            outNewSeq.element = existingEvent.seq
        } else {
            outNewSeq.element = db.lanDao().getGlobalMaxSeq()
        }
        return
    }

    if (session != null && session.revoked && isReplay) {
        db.syncConflictDao().insert(
            SyncConflict(
                uuid = UUID.randomUUID().toString(),
                type = "OPERATEUR_REVOQUE",
                table = "factures",
                recordUuid = facture.uuid,
                localDataJson = factureObj.toString(),
                localVersion = 1,
                localTimestamp = clientTs,
                localDeviceId = authorDevId,
                serverDataJson = "{}",
                serverVersion = 1,
                serverTimestamp = System.currentTimeMillis(),
                serverDeviceId = st.deviceId,
                description = "Vente hors-ligne rejouée par ${session.user.nomPrenom} après révocation du compte",
                codeEntreprise = st.codeEntreprise
            )
        )
    }

    val serverNow = System.currentTimeMillis()
    val srvFacture = facture.copy(
        id = 0,
        userId = authorUserId,
        deviceId = authorDevId,
        isSynced = false,
        dateModification = serverNow
    )

    db.factureDao().insert(srvFacture)
    val srvArticles = mutableListOf<ArticleFacture>()
    for (a in articles) {
        srvArticles.add(a.copy(id = 0, factureId = 0))
    }
    db.articleFactureDao().insertAll(srvArticles)

    val canSell = if (session != null) {
        LanStatePrefs.roleRank(session.user.typeCompte) >= 2
    } else {
        true
    }

    for (i in 0 until articles.size) {
        val a = articles[i]
        val isService = serviceFlagsArr?.optBoolean(i, false) == true
        if (isService) {
            continue
        }
        var prod: Produit? = null
        if (a.produitUuid.isNotBlank()) {
            prod = db.produitDao().getProduitByUuid(a.produitUuid)
        }
        // Fall back to an exact name match when the client's product uuid is unknown here
        if (prod == null) {
            val name = a.nomProduit.trim()
            if (name.isNotBlank()) {
                prod = db.produitDao().getByNameExact(name)
            }
        }

        if (prod == null) {
            Log.w("LanSyncEngine", "Produit introuvable sur Serveur pour ${a.nomProduit} (${a.produitUuid})")
            continue
        }

        val prod2 = prod!!

        if (!canSell) {
            val liquidationThreshold = prod2.prixVente * 0.99
            if (a.prixUnitaire < (prod2.prixGrossiste ?: prod2.prixVente) * 0.99 && a.prixUnitaire < liquidationThreshold) {
                db.syncConflictDao().insert(
                    SyncConflict(
                        uuid = UUID.randomUUID().toString(),
                        type = "PRIX_HORS_CATALOGUE",
                        table = "articles_factures",
                        recordUuid = a.uuid,
                        localDataJson = LanSyncEngine.gson.toJson(a),
                        localVersion = 1,
                        localTimestamp = clientTs,
                        localDeviceId = authorDevId,
                        serverDataJson = LanSyncEngine.gson.toJson(prod2),
                        serverVersion = prod2.version,
                        serverTimestamp = prod2.dateModification,
                        serverDeviceId = st.deviceId,
                        description = "Prix unitaire abaissé (${a.prixUnitaire} vs ${prod2.prixVente}) sur ${prod2.nomProduit} par $authorUserName",
                        codeEntreprise = st.codeEntreprise
                    )
                )
            }
        }

        if (!isReplay && prod2.stock < a.quantite) {
            throw LanStockShortageException(
                "Stock insuffisant pour ${prod2.nomProduit} (disponible : ${prod2.stock}, demandé : ${a.quantite})"
            )
        }

        // A replayed offline sale older than a later inventory must not change the counted stock
        var impactedInventaire: MouvementStock? = null
        if (isReplay) {
            val mvts = db.mouvementStockDao().getByProduitUuid(prod2.uuid)
            impactedInventaire = mvts.firstOrNull { m ->
                m.typeMouvement == TypeMouvement.INVENTAIRE && m.dateMouvement > clientTs
            }
        }

        val newStock: Int
        if (impactedInventaire != null) {
            db.syncConflictDao().insert(
                SyncConflict(
                    uuid = UUID.randomUUID().toString(),
                    type = "VENTE_ANTERIEURE_INVENTAIRE",
                    table = "produits",
                    recordUuid = prod2.uuid,
                    localDataJson = LanSyncEngine.gson.toJson(a),
                    localVersion = prod2.version,
                    localTimestamp = clientTs,
                    localDeviceId = authorDevId,
                    serverDataJson = LanSyncEngine.gson.toJson(impactedInventaire),
                    serverVersion = 1,
                    serverTimestamp = impactedInventaire.dateMouvement,
                    serverDeviceId = st.deviceId,
                    description = "Vente hors-ligne (${a.quantite} × ${prod2.nomProduit}) antérieure à l'inventaire de ${impactedInventaire.userNom} — stock conservé à ${prod2.stock}",
                    codeEntreprise = st.codeEntreprise
                )
            )
            newStock = prod2.stock
        } else {
            newStock = prod2.stock - a.quantite
            db.produitDao().updateStockByUuid(prod2.uuid, newStock, serverNow)
            // Keep the parent product's stock equal to the sum of its variants
            if (!prod2.parentUuid.isNullOrBlank()) {
                val sumV = db.produitDao().sumStockVariantes(prod2.parentUuid!!).toInt()
                db.produitDao().updateStockByUuid(prod2.parentUuid!!, sumV, serverNow)
            }
            if (newStock < 0) {
                db.syncConflictDao().insert(
                    SyncConflict(
                        uuid = UUID.randomUUID().toString(),
                        type = "stock_negative",
                        table = "produits",
                        recordUuid = prod2.uuid,
                        localDataJson = LanSyncEngine.gson.toJson(a),
                        localVersion = prod2.version,
                        localTimestamp = clientTs,
                        localDeviceId = authorDevId,
                        serverDataJson = LanSyncEngine.gson.toJson(prod2),
                        serverVersion = prod2.version,
                        serverTimestamp = serverNow,
                        serverDeviceId = st.deviceId,
                        description = "Survente hors-ligne détectée : ${prod2.nomProduit} passé à $newStock",
                        codeEntreprise = st.codeEntreprise
                    )
                )
            }
        }

        // Deterministic movement uuid so a replayed sale never records the same movement twice
        val movUuid = "${facture.uuid}_${a.uuid}"
        val existingMov = db.mouvementStockDao().getByUuid(movUuid)
        if (existingMov == null) {
            val historiqueDetail = if (impactedInventaire != null) {
                "Vente LAN antérieure inventaire ${srvFacture.codeFacture}"
            } else {
                "Vente LAN ${srvFacture.codeFacture}"
            }
            val mvt = MouvementStock(
                uuid = movUuid,
                produitUuid = prod2.uuid,
                produitServerId = prod2.id,
                nomProduit = prod2.displayName,
                typeMouvement = TypeMouvement.SORTIE_VENTE,
                quantite = a.quantite.toDouble(),
                stockAvant = prod2.stock.toDouble(),
                stockApres = newStock.toDouble(),
                prixUnitaire = a.prixUnitaire,
                prixTotal = a.prixTotal,
                reference = "FACTURE_VENTE",
                codeFacturePro = srvFacture.codeFacture,
                factureUuid = srvFacture.uuid,
                detail = historiqueDetail,
                dateMouvement = clientTs,
                userId = authorUserId,
                userNom = authorUserName,
                deviceId = authorDevId,
                dateCreation = serverNow,
                dateModification = serverNow
            )
            db.mouvementStockDao().insert(mvt)
        }

        val delta = JSONObject().apply {
            put("produit_uuid", prod2.uuid)
            val potentialClientUuid = a.produitUuid
            if (potentialClientUuid.isNotBlank() && potentialClientUuid != prod2.uuid) {
                put("client_produit_uuid", potentialClientUuid)
            }
            put("nom_produit", prod2.nomProduit)
            put("new_stock", newStock)
        }
        stockUpdatesJson.put(delta)
    }

    outNewSeq.element = db.lanDao().getGlobalMaxSeq() + 1

    val eventPayloadJson = JSONObject().apply {
        put("facture", JSONObject(LanSyncEngine.gson.toJson(srvFacture)))
        put("articles", JSONArray(LanSyncEngine.gson.toJson(articles.map { it.copy(id = 0) })))
        put("stock_updates", stockUpdatesJson)
    }
    db.lanDao().insertEvent(
        LanEventLog(
            seq = outNewSeq.element,
            serverTerm = st.serverTerm,
            serverEpoch = st.serverEpoch,
            opUuid = opUuid!!,
            eventType = "SALE_COMMIT",
            entityUuid = srvFacture.uuid,
            originDeviceId = authorDevId,
            originUserId = authorUserId,
            payloadJson = eventPayloadJson.toString(),
            createdAt = serverNow
        )
    )

    if (session != null) {
        db.lanDao().updatePeerProgress(
            session.deviceId,
            outNewSeq.element,
            if (session.revoked) "REVOKED" else "CONNECTED",
            serverNow
        )
    }
}
