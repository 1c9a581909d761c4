package com.syradex.e_shago.data.sync

import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    private val service = SyncService(RuntimeEnvironment.getApplication())

    @Test
    fun documentAvecTypeEtStatutInconnusRevientEnDevisBrouillon() {
        val doc = service.mapToDocumentAdministratif(
            mapOf("uuid" to "d-1", "type_document" to "INCONNU", "statut" to "???", "montant_total" to 1500.0, "is_delete" to 1)
        )
        assertEquals(TypeDocument.DEVIS, doc.typeDocument)
        assertEquals(StatutDocument.BROUILLON, doc.statut)
        assertEquals(1500.0, doc.montantTotal, 0.0)
        assertEquals(1, doc.isDelete)
    }

    @Test
    fun utilisateurEtAccreditationDuServeur() {
        val user = service.mapToUser(
            mapOf("id" to 7.0, "login" to "caisse", "date_creation" to "2024-01-05 14:30:00", "is_delete" to "1")
        )
        assertEquals(7L, user.id)
        assertEquals("invite", user.typeCompte)
        assertTrue(user.isDelete)
        val attendu = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2024-01-05 14:30:00")!!.time
        assertEquals(attendu, user.dateCreation)

        // Un droit n'est accordé que pour la valeur 1 ; absent ou autre valeur = refusé
        val acc = service.mapToAccreditation(mapOf("acces_caisse" to 1, "acces_factures" to 2))
        assertTrue(acc.accesCaisse)
        assertFalse(acc.accesFactures)
        assertFalse(acc.accesParametres)
    }
}
