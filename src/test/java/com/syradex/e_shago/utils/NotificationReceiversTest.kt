package com.syradex.e_shago.utils

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.Projet
import com.syradex.e_shago.data.entity.StatutCreance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Chaque receiver reçoit l'intent que pose son planificateur dans l'AlarmManager, et poste sa notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiversTest {

    private val ctx = RuntimeEnvironment.getApplication()
    private val jour = 24 * 3600 * 1000L
    private val alarmes get() = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val nm get() = shadowOf(ctx.getSystemService(NotificationManager::class.java))

    @Before
    fun autoriser() {
        AppDatabase.closeDatabase()
        // L'utilisateur a accepté les notifications de l'application
        shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    /** Délivre l'intent de l'alarme à son receiver, comme le fait Android à l'échéance. */
    private fun declencher(intent: Intent) =
        (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver)
            .onReceive(ctx, intent)

    /**
     * Délivre l'intent comme Android (diffusion ordonnée) et rend l'état relevé quand la diffusion
     * se termine : au retour d'onReceive, ou au finish() de son goAsync(). Après ce moment, rien ne
     * garde le processus en vie.
     */
    private fun <T> diffuser(intent: Intent, etat: () -> T): T? {
        var aLaFin: T? = null
        ctx.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { aLaFin = etat() }
        }, null, 0, null, null)
        repeat(100) { if (aLaFin == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        return aLaFin
    }

    private fun titres() = nm.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun rappelDeDepensePlanifiee() = runBlocking {
        val loyer = Depense(id = 12, titre = "Loyer", montant = 75000.0, estPlanifiee = true,
            dateEcheance = System.currentTimeMillis() + 5 * jour, rappelJoursAvant = 1, notificationId = 4242)
        DepenseNotificationManager.scheduleNotification(ctx, loyer)

        val intent = shadowOf(alarmes.single().operation).savedIntent
        declencher(intent)

        val n = nm.getNotification(12)
        assertEquals("💰 Rappel de dépense", n.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT)!!.startsWith("Loyer - 75"))
    }

    @Test
    fun verificationsStockCreancesPlanning() = runBlocking {
        val db = AppDatabase.getDatabase(ctx)
        db.produitDao().insertProduit(Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 2))
        db.creanceDao().insert(Creance(codeCreance = "CR-1", clientNom = "Moussa", clientTelephone = "90111111",
            montantInitial = 20000.0, montantRestant = 20000.0, dateEcheance = System.currentTimeMillis() - jour))
        // Soldée et annulée (statuts enregistrés par l'app) : pas de rappel
        db.creanceDao().insert(Creance(codeCreance = "CR-2", clientNom = "Ali", clientTelephone = "90222222", montantInitial = 5000.0, montantRestant = 0.0,
            statut = StatutCreance.SOLDEE, dateEcheance = System.currentTimeMillis() - 2 * jour))
        db.creanceDao().insert(Creance(codeCreance = "CR-3", clientNom = "Ada", clientTelephone = "90333333", montantInitial = 5000.0, montantRestant = 5000.0,
            statut = StatutCreance.ANNULEE, dateEcheance = System.currentTimeMillis() - 2 * jour))
        db.projetDao().insert(Projet(titre = "Inventaire", dateDebut = System.currentTimeMillis(),
            dateFin = System.currentTimeMillis() + 3 * 3600 * 1000L))

        NotificationScheduler.scheduleAllNotifications(ctx)
        alarmes.forEach { declencher(shadowOf(it.operation).savedIntent) }

        repeat(200) { if (titres().size < 3) Thread.sleep(50) }
        Thread.sleep(300)
        assertEquals(listOf("⚠️ Stock faible", "💰 Rappel Créance", "📅 Rappel Projet").sorted(), titres().sorted())
    }

    @Test
    fun rappelDeProjetPosteAvantLaFinDeLaDiffusion() = runBlocking {
        AppDatabase.getDatabase(ctx).projetDao().insert(Projet(titre = "Inventaire", dateDebut = System.currentTimeMillis(),
            dateFin = System.currentTimeMillis() + 3 * 3600 * 1000L))
        val titresALaFin = diffuser(Intent(ctx, PlanningNotificationReceiver::class.java)) { titres() }
        assertEquals(listOf("📅 Rappel Projet"), titresALaFin)
    }

    @Test
    fun rappelQuotidienDeNoteReprogrammeAvantLaFinDeLaDiffusion() = runBlocking {
        val rappel = System.currentTimeMillis() + 60_000L
        val note = Note(titre = "Payer le loyer", estPlanifie = true, dateRappel = rappel, frequenceRappel = "QUOTIDIEN", notificationId = 77)
        val id = AppDatabase.getDatabase(ctx).noteDao().insert(note)
        NoteNotificationManager.scheduleNoteReminder(ctx, note.copy(id = id))
        val intent = shadowOf(alarmes.single().operation).savedIntent

        // L'alarme du lendemain remplace celle qui vient de sonner
        val alarmeALaFin = diffuser(intent) { alarmes.single().triggerAtTime }
        assertEquals(rappel + jour, alarmeALaFin)
    }
}
