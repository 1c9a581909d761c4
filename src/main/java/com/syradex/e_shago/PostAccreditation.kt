/*
 * Sends one user's access rights to the users manager as a save_accreditation form post and
 * returns the raw reply text. Each Boolean permission of the Accreditation becomes its own field,
 * written as 1 or 0, next to the user id. The company code comes from the Accreditation itself,
 * not from the activity. Any exception raised during the call becomes a null result.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Accreditation

import okhttp3.FormBody
import okhttp3.Request

private suspend fun GestionUsersActivity.postAccreditation(acc: Accreditation): String? {
        // Each field name pairs with one Accreditation flag; for example, accesCaisse = true sends
        // acces_caisse=1 and false sends acces_caisse=0.
        val formBody = FormBody.Builder()
            .add("action", "save_accreditation")
            .add("user_id", acc.userId.toString())
            .add("code_entreprise", acc.codeEntreprise)
            .add("acces_nouvelle_vente", if (acc.accesNouvelleVente) "1" else "0")
            .add("acces_gerer_produits", if (acc.accesGererProduits) "1" else "0")
            .add("acces_ajouter_produit", if (acc.accesAjouterProduit) "1" else "0")
            .add("acces_depenses", if (acc.accesDepenses) "1" else "0")
            .add("acces_creances", if (acc.accesCreances) "1" else "0")
            .add("acces_caisse", if (acc.accesCaisse) "1" else "0")
            .add("acces_factures", if (acc.accesFactures) "1" else "0")
            .add("acces_documents", if (acc.accesDocuments) "1" else "0")
            .add("acces_bon_livraison", if (acc.accesBonLivraison) "1" else "0")
            .add("acces_planning", if (acc.accesPlanning) "1" else "0")
            .add("acces_bloc_notes", if (acc.accesBlocNotes) "1" else "0")
            .add("acces_prospection", if (acc.accesProspection) "1" else "0")
            .add("acces_rapports", if (acc.accesRapports) "1" else "0")
            .add("acces_notifications", if (acc.accesNotifications) "1" else "0")
            .add("acces_parametres", if (acc.accesParametres) "1" else "0")
            .build()

        val request = Request.Builder()
            .url("https://www.backend.example/api/users_manager.php")
            .post(formBody)
            .build()

        // A thrown exception gives null instead of reaching the caller.
        return try {
            client.newCall(request).execute().body?.string()
        } catch (e: Exception) {
            null
        }
    }
