package com.syradex.e_shago

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.utils.PrinterManager
import java.io.ByteArrayOutputStream
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowDialog

/** Aides des tests de la vente : données faites par les écrans de l'app, comme un utilisateur. */
object Vente {

    val context: Context get() = RuntimeEnvironment.getApplication()
    val db: AppDatabase get() = AppDatabase.getDatabase(context)

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Session vendeur 1, l'entreprise et un produit en stock 10. */
    fun boutique(): Produit {
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putLong("user_id", 1L).commit()
        val produit = Produit(nomProduit = "Savon", unite = "Pièce", prixVente = 1500.0, stock = 10)
        runBlocking {
            db.entrepriseDao().insertEntreprise(
                Entreprise(nomPrenom = "Awa", tel = "90000000", email = "a@b.ne", nomEntreprise = "Boutique", adresse = "Niamey")
            )
            db.produitDao().insert(produit)
        }
        return produit
    }

    /** Panier passé à FacturationActivity comme l'écran de vente le fait, ses articles chargés. */
    fun facturation(produit: Produit, quantite: Int): FacturationActivity {
        val cart = arrayListOf(hashMapOf<String, Any>("produitUuid" to produit.uuid, "quantity" to quantite))
        val intent = Intent(context, FacturationActivity::class.java).putExtra(FacturationActivity.EXTRA_CART_ITEMS, cart)
        val activity = Robolectric.buildActivity(FacturationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewArticles)
        waitUntil { list.adapter?.itemCount == 1 }
        Thread.sleep(200)
        return activity
    }

    /** « Ajouter client » de la facturation : nom et téléphone saisis dans sa fiche, puis validés. */
    fun saisirClient(activity: FacturationActivity, nom: String, tel: String): AlertDialog {
        activity.findViewById<View>(R.id.btnAddClient).performClick()
        val fiche = ShadowDialog.getLatestDialog() as AlertDialog
        fiche.findViewById<android.widget.EditText>(R.id.etClientNom)!!.setText(nom)
        fiche.findViewById<android.widget.EditText>(R.id.etClientTel)!!.setText(tel)
        fiche.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return fiche
    }

    /** Le panier facturé, puis « Valider » et « Enregistrer ». */
    fun facturer(produit: Produit, quantite: Int): Facture {
        val avant = runBlocking { db.factureDao().getAllFacturesForSync() }.map { it.uuid }.toSet()
        val activity = facturation(produit, quantite)
        activity.findViewById<View>(R.id.btnValiderImprimer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveAndQuit).performClick()
        waitUntil { activity.isFinishing }
        return runBlocking { db.factureDao().getAllFacturesForSync() }.single { it.uuid !in avant }
    }

    /** Imprimante « RPP02 » appairée, dans les ombres Bluetooth de Robolectric. */
    fun imprimanteAppairee(): BluetoothDevice {
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val imprimante = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(imprimante).setName("RPP02")
        val adaptateur = shadowOf(context.getSystemService(BluetoothManager::class.java).adapter)
        adaptateur.setEnabled(true)
        adaptateur.setBondedDevices(setOf(imprimante))
        return imprimante
    }

    /** Dans le choix de l'imprimante (lancé par [intent]) : la ligne de l'imprimante, puis « Utiliser ces réglages ». */
    fun choisirImprimante(intent: Intent? = null) {
        val selection = Robolectric.buildActivity(PrinterSelectionActivity::class.java, intent).setup().get()
        val liste = selection.findViewById<RecyclerView>(R.id.recyclerViewPrinters)
        waitUntil { liste.childCount == 1 }
        liste.getChildAt(0).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { selection.isFinishing }
    }

    /** Le texte que l'imprimante reçoit pendant [imprimer], jusqu'à la déconnexion. */
    fun ticket(imprimante: BluetoothDevice, imprimer: () -> Unit): String {
        // L'ombre garde un seul socket, fermé par le test de connexion : un neuf, comme l'imprimante en accepte un autre
        ShadowBluetoothDevice.reset()
        val socket = imprimante.createRfcommSocketToServiceRecord(PrinterManager.SPP_UUID)
        val recu = ByteArrayOutputStream()
        val lecteur = thread { Shadow.extract<ShadowBluetoothSocket>(socket).outputStreamSink.copyTo(recu) }
        imprimer()
        waitUntil { !lecteur.isAlive }
        return String(recu.toByteArray(), Charsets.ISO_8859_1)
    }

    /** FileProvider garde les dossiers du premier test de la JVM ; chaque test Robolectric a les siens. */
    fun oublierCheminsFileProvider() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** La ligne [position] de la liste, mise à l'écran comme après un défilement. */
    fun ligne(liste: RecyclerView, position: Int): View {
        liste.scrollToPosition(position)
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        liste.layout(0, 0, 1080, 1920)
        return liste.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Chaque test a sa propre Application et aucune fusion de manifeste ne lance le fournisseur de
     * WorkManager : il est remis en place pour elle, comme au démarrage de l'application
     * ([synchrone] : les tâches tournent sur le fil de l'appel).
     */
    fun workManager(synchrone: Boolean = true) {
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        // Sans quoi initialize() reprend l'instance d'un test précédent, liée à son Application
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        val configuration = androidx.work.Configuration.Builder()
        if (synchrone) configuration.setExecutor(androidx.work.impl.utils.SynchronousExecutor())
        androidx.work.WorkManager.initialize(context, configuration.build())
    }
}
