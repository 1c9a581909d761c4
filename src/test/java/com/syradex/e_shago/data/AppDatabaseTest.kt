/*
 * Exercises AppDatabase DAOs under Robolectric. Each test writes rows through one DAO and reads
 * them back through a query of the same or a related DAO, so both the write and the lookup key are
 * checked. JUnit builds a new test instance for each method, so db is fetched again from
 * AppDatabase.getDatabase after the previous test's @After has called closeDatabase. The last test
 * instead registers two accounts and opens the second one's own database, which it closes itself.
 */
package com.syradex.e_shago.data

import com.syradex.e_shago.data.account.AccountRegistry
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.entity.VersementCreance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db: AppDatabase = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun produitEtFactureAvecArticles() = runBlocking {
        val produit = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 12)
        db.produitDao().insertProduit(produit)
        // The uuid is read from the object before it is stored, so it is set when the Produit is
        // built, and the row is found again by that same value.
        assertEquals(12, db.produitDao().getProduitByUuid(produit.uuid)!!.stock)

        val facture = Facture(codeFacture = "F-001", montantTTC = 1000.0, statut = "validee")
        // insert returns the new row id. The line below is built with only codeFacture "F-001",
        // yet it must be found both by that code and by this id at the end.
        val factureId = db.factureDao().insert(facture)
        db.articleFactureDao().insertAll(listOf(
            ArticleFacture(codeFacture = "F-001", produitUuid = produit.uuid, nomProduit = "Savon",
                unite = "pièce", quantite = 2, prixUnitaire = 500.0, prixTotal = 1000.0)))
        assertEquals(1000.0, db.factureDao().getByUuid(facture.uuid)!!.montantTTC, 0.0)
        assertEquals(2, db.articleFactureDao().getArticlesByFactureSync("F-001").single().quantite)
        assertEquals(produit.uuid, db.articleFactureDao().getArticlesByFactureId(factureId).single().produitUuid)
    }

    @Test
    fun ligneDeFactureSynchroniseePuisSupprimeeEstASynchroniser() = runBlocking {
        val id = db.articleFactureDao().insert(ArticleFacture(codeFacture = "F-002", produitUuid = "p1", nomProduit = "Savon",
            unite = "pièce", quantite = 1, prixUnitaire = 500.0, prixTotal = 500.0, isSynced = true))
        // The line was stored already marked synced. After softDelete it must count as unsynced
        // again and carry isDelete, so the deletion itself is still uploaded. single() also fails
        // if any other unsynced line exists.
        db.articleFactureDao().softDelete(id)
        assertTrue(db.articleFactureDao().getUnsyncedArticles().single().isDelete)
    }

    @Test
    fun quantiteChangeeDUneLigneSynchroniseeEstASynchroniser() = runBlocking {
        val id = db.articleFactureDao().insert(ArticleFacture(codeFacture = "F-003", produitUuid = "p1", nomProduit = "Savon",
            unite = "pièce", quantite = 1, prixUnitaire = 500.0, prixTotal = 500.0, isSynced = true))
        // The caller passes the new total itself (3 × 500.0 = 1500.0). Changing the quantity must
        // also clear the synced flag, or getUnsyncedArticles would return nothing.
        db.articleFactureDao().updateQuantite(id, 3, 1500.0)
        assertEquals(3, db.articleFactureDao().getUnsyncedArticles().single().quantite)
    }

    @Test
    fun creanceAvecVersement() = runBlocking {
        val creance = Creance(codeCreance = "C-001", clientNom = "Awa", clientTelephone = "70000000",
            montantInitial = 3000.0, montantRestant = 3000.0)
        val id = db.creanceDao().insert(creance)
        // The payment points to its debt by both the row id returned by insert and the debt's
        // uuid; the lookup below uses only the uuid.
        db.versementCreanceDao().insert(VersementCreance(creanceId = id, creanceUuid = creance.uuid, montant = 1000.0))
        assertEquals("C-001", db.creanceDao().getByUuid(creance.uuid)!!.codeCreance)
        assertEquals(1000.0, db.versementCreanceDao().getVersementsByCreanceUuid(creance.uuid).single().montant, 0.0)
    }

    @Test
    fun connexionUtilisateur() = runBlocking {
        db.userDao().insertUser(User(nomPrenom = "Caissier", typeCompte = "vendeur", login = "caisse", password = "secret"))
        assertNotNull(db.userDao().authenticateUser("caisse", "secret"))
        // With the same login but a different password, authenticateUser must return null.
        assertNull(db.userDao().authenticateUser("caisse", "faux"))
    }

    @Test
    fun nouveauCompteAnnexeAvecSonAdministrateur() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AccountRegistry.registerOrUpdateAccount(app, "ENT01", "Boutique principale")
        AccountRegistry.registerOrUpdateAccount(app, "ENT02", "Annexe")
        // La base isolée du nouveau compte reçoit son propre compte admin à sa création
        val annexe = AppDatabase.getDatabaseForAccount(app, "ENT02")
        // The admin row of a new account database appears asynchronously, so this waits up to 200
        // × 25 ms = 5 s. Once the row exists, the remaining rounds only query and do not sleep.
        repeat(200) { if (annexe.userDao().getUserByLogin("admin") == null) Thread.sleep(25) }
        assertNotNull(annexe.userDao().authenticateUser("admin", "admin"))
        // This handle comes from getDatabaseForAccount, so it is closed here; the @After hook only
        // calls closeDatabase().
        annexe.close()
    }
}
