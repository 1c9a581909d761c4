/*
 * Exercises the global search screen. A product, an invoice and a debt that all match the text
 * 1500 must each appear under their own header. Tapping a result must open the matching screen
 * with the right search extra. The data is created through the Vente helpers and a debt-entry
 * helper before the search screen is built. A second test checks that a one-character query shows
 * a hint instead of searching.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import org.junit.Assert.assertEquals
import android.widget.TextView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RechercheGlobaleActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun baseNeuve() = AppDatabase.closeDatabase()

    /**
     * Polls up to 250 times, advancing the main-looper clock by 20 ms each round. It returns
     * silently on timeout, so a failure surfaces in the assertion that follows.
     */
    private fun attendre(condition: () -> Boolean) {
        repeat(250) {
            // La recherche part 300 ms après la dernière frappe : l'horloge avance à chaque tour.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun unMontantTrouveProduitFactureEtCreanceQuiOuvrentLeurEcran() {
        // Un savon facturé par l'écran de facturation, puis une créance de 1500 saisie à l'écran des créances
        val produit = Vente.boutique()
        // commit() writes the admin role synchronously, before billing runs.
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putString("user_role", "admin").commit()
        val facture = Vente.facturer(produit, 1)
        saisirCreanceSimple("Awa Traoré", "70112233", "1500")

        val activity = Robolectric.buildActivity(RechercheGlobaleActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etRecherche).setText("1500")
        val liste = activity.findViewById<RecyclerView>(R.id.recyclerViewResultats)
        // En-tête + ligne pour chacun des trois types
        attendre { liste.adapter?.itemCount == 6 }
        assertEquals(6, liste.adapter!!.itemCount)

        fun toucher(position: Int): Intent {
            Vente.ligne(liste, position).performClick()
            return shadowOf(activity).nextStartedActivity
        }
        // Results alternate header and row, so the rows sit at the odd positions 1, 3 and 5. Each
        // toucher call consumes the next started intent.
        val versProduits = toucher(1)
        assertEquals(GererProduitsActivity::class.java.name, versProduits.component?.className)
        assertEquals("Savon", versProduits.getStringExtra("search_query"))
        val versFactures = toucher(3)
        assertEquals(HistoriqueFacturesActivity::class.java.name, versFactures.component?.className)
        assertEquals(facture.codeFacture, versFactures.getStringExtra("search_query"))
        val versCreances = toucher(5)
        assertEquals(DetailClientCreancesActivity::class.java.name, versCreances.component?.className)
        // A debt result opens the client's debt detail keyed by phone number, not by name.
        assertEquals("70112233", versCreances.getStringExtra(DetailClientCreancesActivity.EXTRA_CLIENT_TELEPHONE))

        // L'historique ouvert ainsi se filtre sur la facture trouvée
        val historique = Robolectric.buildActivity(HistoriqueFacturesActivity::class.java, versFactures).setup().get()
        assertEquals(facture.codeFacture, historique.findViewById<EditText>(R.id.etSearch).text.toString())
    }

    @Test
    fun unSeulCaractereNeCherchePas() {
        val activity = Robolectric.buildActivity(RechercheGlobaleActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etRecherche).setText("a")
        // Advances 300 ms, the delay after the last keystroke, so a search would have fired if
        // one-character queries were allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("Saisissez au moins 2 caractères", activity.findViewById<TextView>(R.id.tvEmptyMessage).text.toString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerViewResultats).adapter!!.itemCount)
    }
}
