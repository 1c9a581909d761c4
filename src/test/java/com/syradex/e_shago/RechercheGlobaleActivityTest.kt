package com.syradex.e_shago

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    @Before
    fun setUp() {
        AppDatabase.closeDatabase()
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 1L).putString("user_role", "admin").commit()
    }

    private fun typeAndWait(text: String, until: (RechercheGlobaleActivity) -> Boolean): RechercheGlobaleActivity {
        val activity = Robolectric.buildActivity(RechercheGlobaleActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etRecherche).setText(text)
        // La recherche part 300 ms après la dernière frappe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(activity)) return activity
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun saisieTrouveLeProduitApresLaPause() {
        val produit = Produit(nomProduit = "Savon Azur", unite = "Pièce", prixVente = 350.0, stock = 4, codeBarre = "6007777")
        runBlocking { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).produitDao().insertProduit(produit) }

        val activity = typeAndWait("azur") { it.findViewById<TextView>(R.id.tvResultCount).text.endsWith("trouvé(s)") }

        assertEquals("1 résultat(s) trouvé(s)", activity.findViewById<TextView>(R.id.tvResultCount).text.toString())
    }

    @Test
    fun unSeulCaractereNeLancePasDeRecherche() {
        val activity = typeAndWait("a") { it.findViewById<TextView>(R.id.tvEmptyMessage).text.startsWith("Saisissez") }

        assertEquals("Saisissez au moins 2 caractères", activity.findViewById<TextView>(R.id.tvEmptyMessage).text.toString())
    }
}
