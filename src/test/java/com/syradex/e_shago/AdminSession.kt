package com.syradex.e_shago

import android.os.Looper
import android.widget.EditText
import androidx.work.WorkManager
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.repository.EntrepriseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pour les écrans d'administration : une base neuve, une entreprise enregistrée par le dépôt de
 * l'inscription, le réseau présent, WorkManager mis en place comme Android le ferait, puis la
 * connexion de l'administrateur (admin / admin, créé par la base) par l'écran de connexion.
 */
object AdminSession {

    /** Avec [serveur], la doublure du serveur est lancée et l'entreprise y est inscrite, comme à l'inscription. */
    fun connecter(serveur: Boolean = false): Entreprise {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.closeDatabase()
        val db = AppDatabase.getDatabase(app)
        runBlocking {
            EntrepriseRepository(db.entrepriseDao()).insertEntreprise(
                Entreprise(nomPrenom = "Awa Diallo", tel = "90000000", email = "awa@boutique.example",
                    nomEntreprise = "Boutique Awa", adresse = "Niamey")
            )
        }
        waitFor { runBlocking { db.userDao().getUserByLogin("admin") } != null }

        StandIn.reseau()
        Vente.workManager()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUsername).setText("admin")
        login.findViewById<EditText>(R.id.etPassword).setText("admin")
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
        waitFor { login.isFinishing }
        check(login.isFinishing) { "connexion admin échouée" }
        val ent = runBlocking { db.entrepriseDao().getFirstEntreprise()!! }
        if (serveur) {
            StandIn.start()
            serveur("register_entreprise.php", "code_entreprise" to ent.codeEntreprise, "nom_prenom" to ent.nomPrenom,
                "nom_entreprise" to ent.nomEntreprise, "email" to ent.email, "tel" to ent.tel, "login" to "admin", "password" to "admin")
        }
        return ent
    }

    fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
    }

    /** Interroge la doublure du serveur (stubs/server) comme le ferait le serveur réel. */
    fun serveur(script: String, vararg params: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url("https://sync.example/backend_shago/$script").post(body).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }
}
