/*
 * Tests the receivables list, which groups receivables by client with counts and totals, and
 * defines helpers that other test classes share. ouvrirSession writes the session preferences and
 * saisirCreanceSimple goes through the real form. vueEcran finds screen views while ignoring list
 * cards, and fcfa builds the expected amount text. Each test starts with three receivables for two
 * clients and opens the list through ouvrirListe, which waits for the two client rows. It then
 * checks totals, navigation, search, tabs and period chips.
 */
package com.syradex.e_shago

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Session ouverte comme après la connexion (même clés que DepensesActivityTest). */
internal fun ouvrirSession() {
    // Closing first makes the next getDatabase call open a fresh instance.
    AppDatabase.closeDatabase()
    // commit() writes synchronously, so the session is in place before any activity reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
        .putLong("user_id", 1L).putString("user_role", "admin").commit()
}

/** Saisit une créance simple dans son formulaire, comme l'utilisateur. */
internal fun saisirCreanceSimple(nom: String, telephone: String, montant: String) {
    val form = Robolectric.buildActivity(CreanceSimpleActivity::class.java).setup().get()
    form.findViewById<EditText>(R.id.etNomClient).setText(nom)
    form.findViewById<EditText>(R.id.etTelephone).setText(telephone)
    form.findViewById<EditText>(R.id.etMontant).setText(montant)
    form.findViewById<View>(R.id.btnEnregistrer).performClick()
    // The form finishes only after its save, so the row is stored when this returns.
    waitUntil { form.isFinishing }
}

/**
 * Vue de l'écran lui-même : les cartes générées de certaines listes portent aussi des ids de
 * l'écran, que findViewById trouverait d'abord une fois la liste remplie.
 */
internal fun <T : View> vueEcran(activity: android.app.Activity, id: Int): T {
    // A depth-first search that returns the first view carrying the id. RecyclerView subtrees are
    // skipped, so a card inside a list never wins over the screen's own view.
    fun chercher(v: View): View? = when {
        v is RecyclerView -> null
        v.id == id -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { chercher(v.getChildAt(it)) }
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    return chercher(activity.window.decorView) as T
}

/**
 * Formats the amount with Locale.FRANCE grouping and appends " FCFA"; the assertions match only if
 * the screen formats amounts the same way.
 */
internal fun fcfa(montant: Double) = "${NumberFormat.getNumberInstance(Locale.FRANCE).format(montant)} FCFA"

@RunWith(RobolectricTestRunner::class)
class CreancesActivityTest {

    /** La base est un singleton : la fermer pour que la classe de test suivante reparte à vide. */
    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Before
    fun setUp() {
        ouvrirSession()
        // Awa gets 25000 + 5000 = 30000 over two receivables and Moussa 10000 over one. That gives
        // 3 receivables, 40000 outstanding and 2 client rows.
        saisirCreanceSimple("Awa Traoré", "70112233", "25000")
        saisirCreanceSimple("Moussa Diallo", "90112233", "10000")
        saisirCreanceSimple("Awa Traoré", "70112233", "5000")
    }

    private fun ouvrirListe(): Pair<CreancesActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(CreancesActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerViewCreances)
        // Two rows means one row per client, not one per receivable.
        waitUntil { rv.adapter?.itemCount == 2 }
        return activity to rv
    }

    @Test
    fun creancesGroupeesParClientAvecTotaux() {
        val (activity, rv) = ouvrirListe()
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals("3 créances", vueEcran<TextView>(activity, R.id.tvTotalCreances).text.toString())
        assertEquals(fcfa(40000.0), vueEcran<TextView>(activity, R.id.tvTotalRestant).text.toString())

        // Le client qui doit le plus vient en premier, avec ses deux créances réunies
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        // The layout pass above creates the view holders. Row 0 is Awa because her 30000
        // outstanding exceeds Moussa's 10000.
        val carte = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Awa Traoré", carte.findViewById<TextView>(R.id.tvClientNom).text.toString())
        assertEquals("2", carte.findViewById<TextView>(R.id.tvNbCreances).text.toString())

        carte.findViewById<View>(R.id.cardClientCreance).performClick()
        // The tap must start the client detail screen, with the client identified by phone number
        // in client_telephone.
        val suivante = shadowOf(activity).nextStartedActivity
        assertEquals(DetailClientCreancesActivity::class.java.name, suivante.component!!.className)
        assertEquals("70112233", suivante.getStringExtra("client_telephone"))
    }

    @Test
    fun rechercheEtOngletsFiltrentLesClients() {
        // Adds an invoice-linked receivable for Moussa; it joins his existing row, so the list
        // still shows 2 clients.
        runBlocking { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).creanceDao().insert(Creance(codeCreance = "CRE-F1",
            typeCreance = "FACTURE", clientNom = "Moussa Diallo", clientTelephone = "90112233", montantInitial = 8000.0, codeFacture = "FAC-0007")) }
        val (activity, rv) = ouvrirListe()
        val recherche = activity.findViewById<EditText>(R.id.etRechercheCreance)
        recherche.setText("Moussa")
        waitUntil { rv.adapter?.itemCount == 1 }
        assertEquals(1, rv.adapter!!.itemCount)

        recherche.setText("")
        waitUntil { rv.adapter?.itemCount == 2 }
        // A lower-case query still matches FAC-0007, so the search ignores case and also looks at
        // linked invoice numbers.
        recherche.setText("fac-0007") // le numéro de la facture liée
        waitUntil { rv.adapter?.itemCount == 1 }
        assertEquals(1, rv.adapter!!.itemCount)
        recherche.setText("")
        waitUntil { rv.adapter?.itemCount == 2 }
        // Tab index 2 lists settled receivables; none are settled, so the list empties and the
        // empty message becomes visible.
        activity.findViewById<TabLayout>(R.id.tabLayoutCreances).getTabAt(2)!!.select()
        val vide = activity.findViewById<TextView>(R.id.tvEmptyMessage)
        waitUntil { rv.adapter?.itemCount == 0 }
        assertEquals("Aucune créance soldée", vide.text.toString())
        assertEquals(View.VISIBLE, vide.visibility)
    }

    @Test
    fun pucesDePeriodeFiltrentLesClients() {
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).creanceDao()
        runBlocking {
            val ancienne = dao.getAllCreancesList().single { it.clientNom == "Moussa Diallo" }
            // Moves Moussa's receivable 40 days back while both of Awa's stay dated today.
            dao.update(ancienne.copy(dateCreation = ancienne.dateCreation - 40L * 24 * 3600 * 1000))
        }
        val (activity, rv) = ouvrirListe()

        // "Today" keeps only Awa; "All" then brings Moussa back.
        activity.findViewById<View>(R.id.chipPeriodToday).performClick()
        waitUntil { rv.adapter?.itemCount == 1 }
        assertEquals(1, rv.adapter!!.itemCount)
        activity.findViewById<View>(R.id.chipPeriodAll).performClick()
        waitUntil { rv.adapter?.itemCount == 2 }
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun puceCeMoisCommenceAuPremierDuMoisPasAuMoisDuLundi() {
        // « Aujourd'hui » placé, par le décalage du fuseau par défaut, à midi le 1er d'un mois proche
        // tombant du mardi au samedi : la semaine a alors commencé le mois précédent (sinon, pas de décalage)
        val zone = java.util.TimeZone.getDefault()
        val maintenant = System.currentTimeMillis()
        val jour = java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(1)
        // Takes the 1st of this month and of next month in UTC and keeps those falling Tuesday to
        // Saturday. For each it computes noon minus now, drops gaps that do not fit an Int, and
        // keeps the smallest. With none left, the offset is 0.
        val decalage = listOf(jour, jour.plusMonths(1))
            .filter { it.dayOfWeek in java.time.DayOfWeek.TUESDAY..java.time.DayOfWeek.SATURDAY }
            .map { it.atTime(12, 0).toInstant(java.time.ZoneOffset.UTC).toEpochMilli() - maintenant }
            .filter { kotlin.math.abs(it) < Int.MAX_VALUE }.minByOrNull { kotlin.math.abs(it) } ?: 0L
        // A SimpleTimeZone whose raw offset equals that gap makes local time read noon on the
        // chosen 1st. Its offset is an Int of milliseconds, about 24.8 days at most, which is why
        // larger gaps were dropped.
        java.util.TimeZone.setDefault(java.util.SimpleTimeZone(decalage.toInt(), "Test"))
        try {
            // La créance de Moussa date de la veille du 1er de ce mois
            val debutDuMois = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0); set(java.util.Calendar.DAY_OF_MONTH, 1)
            }.timeInMillis
            val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).creanceDao()
            runBlocking {
                val ancienne = dao.getAllCreancesList().single { it.clientNom == "Moussa Diallo" }
                // Midnight on the 1st of this month minus 12 hours is noon on the last day of the
                // previous month. Since the 1st is not a Monday, that instant still lies inside
                // the current week.
                dao.update(ancienne.copy(dateCreation = debutDuMois - 12L * 3600 * 1000))
            }
            val (activity, rv) = ouvrirListe()

            // "This month" must drop Moussa; a start taken from the month of the week's Monday
            // would keep him.
            activity.findViewById<View>(R.id.chipPeriodMonth).performClick()
            waitUntil { rv.adapter?.itemCount == 1 }
            assertEquals(1, rv.adapter!!.itemCount)
            rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
            assertEquals("Awa Traoré", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvClientNom).text.toString())
        } finally {
            // Restores the default zone even when an assertion fails, so later tests run in the
            // real zone.
            java.util.TimeZone.setDefault(zone)
        }
    }
}
