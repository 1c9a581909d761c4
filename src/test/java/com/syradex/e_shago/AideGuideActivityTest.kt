/*
 * Drives the help guide screen. A search term filters the article cards, and a category chip
 * widens the same search. Tapping a card expands its steps. The support button hands off to an
 * email chooser. The assertions read titles from the bound rows of the RecyclerView.
 */
package com.syradex.e_shago

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AideGuideActivityTest {

    /**
     * Gathers the title of every adapter position in order, so an assertion checks the whole
     * filtered list and its ordering.
     */
    private fun titres(liste: RecyclerView): List<String> = (0 until liste.adapter!!.itemCount).map {
        Vente.ligne(liste, it).findViewById<TextView>(R.id.tvGuideTitle).text.toString()
    }

    @Test
    fun rechercheFiltreLesArticlesEtLeSupportPartParEmail() {
        val activity = Robolectric.buildActivity(AideGuideActivity::class.java).setup().get()
        val liste = activity.findViewById<RecyclerView>(R.id.rvGuideArticles)

        // « QR » dans les nouveautés : la planche A4 (titre) et le relais LAN (étapes)
        activity.findViewById<EditText>(R.id.etSearchGuide).setText(" QR ")
        // The query has spaces around it and still matches two articles within the category
        // selected at start.
        assertEquals(
            listOf("Planche QR & Code-barres A4 (6 colonnes par défaut)", "Relais Réseau LAN (Radar tactique dynamique)"),
            titres(liste)
        )
        // Toutes catégories : la vente (scan code-barres/QR) s'y ajoute
        activity.findViewById<ChipGroup>(R.id.chipGroupGuideCat).check(R.id.chipGuideAll)
        // The same query across all categories picks up one more article, giving three.
        assertEquals(3, titres(liste).size)

        // Une carte touchée montre ses étapes
        Vente.ligne(liste, 0).performClick()
        // Runs pending main-thread work so the expanded state is applied before the row is read
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 is fetched again because the click may cause the adapter to rebind it.
        val carte = Vente.ligne(liste, 0)
        assertEquals(View.VISIBLE, carte.findViewById<TextView>(R.id.tvGuideSteps).visibility)
        assertEquals("Masquer ▲", carte.findViewById<TextView>(R.id.tvGuideExpandLabel).text.toString())

        activity.findViewById<View>(R.id.btnSupportEmail).performClick()
        val choix = shadowOf(activity).nextStartedActivity
        // The button must open a chooser that wraps an ACTION_SENDTO intent, read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, choix.action)
        val email = choix.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:support@company.example", email.data.toString())
    }
}
