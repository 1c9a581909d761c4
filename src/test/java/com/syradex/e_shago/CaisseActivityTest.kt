/*
 * Checks the cash screen's figures for today. The first test seeds four validated invoices, in
 * cash, cheque and mobile money, plus a paid expense. It then checks today's inflows, the
 * mobile-money share, the outflows and the balance, and opens and closes an expense's detail. The
 * second test checks that a nine-digit sale is shown exactly once the balance animation ends. Both
 * tests write an admin session for user 1 before opening the screen. Expected strings use the
 * French number format, so they match the screen's digit grouping.
 */
package com.syradex.e_shago

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import java.text.NumberFormat
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CaisseActivityTest {

    @Test
    fun soldeDuJourComprendLesVentesValideesMoinsLesDepensesPayees() {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the activity sees the session when it is created.
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 1L).putString("user_role", "admin").commit()
        val db = AppDatabase.getDatabase(context)
        val maintenant = System.currentTimeMillis()
        runBlocking {
            db.factureDao().insertFacture(Facture(codeFacture = "F-1", statut = "validee", modePaiement = "espece", montantTTC = 10000.0, dateCreation = maintenant))
            // Modes de la vente (FacturationActivity) : chèque et MyNita comptent aussi
            db.factureDao().insertFacture(Facture(codeFacture = "F-3", statut = "validee", modePaiement = "cheque", montantTTC = 2000.0, dateCreation = maintenant))
            db.factureDao().insertFacture(Facture(codeFacture = "F-4", statut = "validee", modePaiement = "mynita", montantTTC = 1000.0, dateCreation = maintenant))
            // Shifted back 3 × 24 × 3600 × 1000 = 259 200 000 ms (three days), so this sale is
            // outside today's totals.
            db.factureDao().insertFacture(Facture(codeFacture = "F-2", statut = "validee", modePaiement = "espece", montantTTC = 4000.0, dateCreation = maintenant - 3L * 24 * 3600 * 1000))
            // The expense's userId matches the session's user_id.
            db.depenseDao().insert(Depense(titre = "Transport", montant = 3000.0, statut = "PAYEE", userId = 1L, dateDepense = maintenant))
        }

        val activity = Robolectric.buildActivity(CaisseActivity::class.java).setup().get()
        val fr = NumberFormat.getNumberInstance(Locale.FRANCE)
        val solde = activity.findViewById<TextView>(R.id.tvSoldeCaisse)
        // Each of the 50 rounds advances the main looper by 200 ms and sleeps 50 ms of real time.
        // return@repeat only skips to the next round, so all rounds run; the assertions below do
        // the checking.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (solde.text.toString() == "${fr.format(10000)} FCFA") return@repeat
            Thread.sleep(50)
        }
        // Today's inflows are 10000 + 2000 + 1000 = 13000. The 4000 sale from three days ago is
        // not counted.
        assertEquals("${fr.format(13000)} FCFA", activity.findViewById<TextView>(R.id.tvTotalEntrees).text.toString())
        // Only the mobile-money sale (1000) counts here; cash and cheque do not.
        assertEquals("${fr.format(1000)} FCFA", activity.findViewById<TextView>(R.id.tvVentesMobileMoney).text.toString())
        assertEquals("${fr.format(3000)} FCFA", activity.findViewById<TextView>(R.id.tvTotalSorties).text.toString())
        // The balance is inflows minus paid outflows: 13000 − 3000 = 10000.
        assertEquals("${fr.format(10000)} FCFA", solde.text.toString())

        // Une dépense des dernières transactions s'ouvre en détail, et se ferme
        val liste = activity.findViewById<RecyclerView>(R.id.rvDernieresTransactions)
        // The row is found by its description rather than its position, since the test does not
        // set the order of recent transactions.
        val ligne = (0 until liste.adapter!!.itemCount).map { Vente.ligne(liste, it) }
            .first { it.findViewById<TextView>(R.id.tvDescription)?.text.toString().contains("Transport") }
        ligne.performClick()
        Vente.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val details = ShadowDialog.getLatestDialog()
        assertEquals("Transport", details.findViewById<TextView>(R.id.tvTitre).text.toString())
        details.findViewById<android.view.View>(R.id.btnClose).performClick()
        assertFalse(details.isShowing)
    }

    @Test
    fun soldeDUneGrosseVenteAfficheLeMontantExact() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 1L).putString("user_role", "admin").commit()
        val db = AppDatabase.getDatabase(context)
        runBlocking {
            // 123 456 789 checks that a large amount is formatted with full grouping and no
            // rounding.
            db.factureDao().insertFacture(Facture(codeFacture = "F-1", statut = "validee", modePaiement = "espece", montantTTC = 123456789.0, dateCreation = System.currentTimeMillis()))
        }

        val activity = Robolectric.buildActivity(CaisseActivity::class.java).setup().get()
        val fr = NumberFormat.getNumberInstance(Locale.FRANCE)
        val entrees = activity.findViewById<TextView>(R.id.tvTotalEntrees)
        val solde = activity.findViewById<TextView>(R.id.tvSoldeCaisse)
        // The inflow total is written directly, so it shows the final value before the balance
        // animation ends.
        Vente.waitUntil { entrees.text.toString() == "${fr.format(123456789)} FCFA" }
        // L'animation du solde (1 s) va jusqu'au bout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("${fr.format(123456789)} FCFA", solde.text.toString())
    }
}
