package com.syradex.e_shago

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.model.FactureData
import com.syradex.e_shago.data.model.FactureDataHolder
import com.syradex.e_shago.utils.DirectPrintHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacturationActivity : AppCompatActivity() {

    var currentUserName: String? = null
    var entreprise: Entreprise? = null

    /**
     * Format d'impression sélectionné
     * "a4" = Impression A4, "pos" = Impression Ticket
     */
    private var selectedPrintFormat: String? = null
    private var clientEmail: String? = null
    private var clientNom: String? = null

    /**
     * Both views are nullable so the caller can pass findViewById results directly; a missing view
     * is simply skipped.
     */
    private fun loadEntrepriseLogoInDialog(ivLogo: ImageView?, ivIcon: ImageView?) {
        lifecycleScope.launch {
            try {
                Log.d("MODALE_LOGO", "=== DÉBUT CHARGEMENT LOGO MODALE ===")
                Log.d("MODALE_LOGO", "Entreprise: ${entreprise?.nomEntreprise}")
                val logo = entreprise?.logo
                Log.d("MODALE_LOGO", "Logo string: ${logo?.take(50)}...")
                
                // With no logo, both views keep their layout visibility, so the icon placeholder
                // remains.
                if (logo.isNullOrEmpty()) {
                    Log.w("MODALE_LOGO", "⚠️ Logo string vide ou null")
                } else {
                    Log.d("MODALE_LOGO", "✓ Logo présent, chargement...")
                    
                    // Décodage du logo (base64) hors du thread principal
                    val logoBitmap = withContext(kotlinx.coroutines.Dispatchers.IO) {
                        val bytes = Base64.decode(logo, Base64.DEFAULT)
                        // decodeByteArray returns null for bytes that are not a readable image;
                        // that case is logged below and the default icon stays visible.
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    }
                    
                    if (logoBitmap != null) {
                        Log.d("MODALE_LOGO", "✓ Bitmap chargé: ${logoBitmap.width}x${logoBitmap.height}")
                        ivLogo?.setImageBitmap(logoBitmap)
                        ivLogo?.visibility = View.VISIBLE
                        ivIcon?.visibility = View.GONE
                        Log.d("MODALE_LOGO", "✅ Logo affiché dans la modale")
                    } else {
                        Log.e("MODALE_LOGO", "❌ Bitmap null après chargement")
                    }
                }
                
                Log.d("MODALE_LOGO", "=== FIN CHARGEMENT LOGO MODALE ===")
            } catch (e: Exception) {
                // A malformed base64 string makes Base64.decode throw IllegalArgumentException,
                // which is caught here so the dialog still opens without a logo.
                Log.e("MODALE_LOGO", "❌ Exception: ${e.message}", e)
            }
        }
    }

    // ===== VALIDATION AVANT IMPRESSION =====

    /**
     * Valide la facture et imprime directement un TICKET
     */
    private fun validateAndPrintTicket() {
        selectedPrintFormat = "pos"
        proceedWithValidation()
    }

    /**
     * Valide la facture et imprime directement en A4
     */
    private fun validateAndPrintA4() {
        selectedPrintFormat = "a4"
        proceedWithValidation()
    }

    /**
     * Procède à la validation de la facture avant impression
     */
    private fun proceedWithValidation() {
        val factureData: FactureData
        try {
            // Invoice data is built on the main thread before any coroutine starts; if it fails,
            // nothing is saved and stock is left untouched.
            factureData = buildFactureData()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur données: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
            return
        }

        lifecycleScope.launch {
            try {
                // The invoice is saved and stock updated before anything prints; if either throws,
                // the catch below shows a toast and no print dialog opens, so nothing is printed
                // for an unsaved invoice.
                val facture = saveFacture()
                updateStocks()
                Toast.makeText(this@FacturationActivity, getString(R.string.facture_validee), Toast.LENGTH_SHORT).show()

                // Stocker les données de la facture dans le FactureDataHolder pour l'impression
                FactureDataHolder.setData(factureData)
                Log.d("FacturationActivity", "✅ Données stockées dans FactureDataHolder (validation)")

                // Récupérer les articles de la facture
                val database = AppDatabase.getDatabase(this@FacturationActivity)
                // Articles are read back from the database by the saved invoice id rather than
                // reused from memory, so the print shows what was actually stored.
                val articles = withContext(Dispatchers.IO) {
                    database.articleFactureDao().getArticlesByFactureId(facture.id)
                }

                // Afficher directement le dialogue d'impression
                withContext(Dispatchers.Main) {
                    showPrintDialog(facture, articles)
                }
            } catch (e: Exception) {
                Toast.makeText(this@FacturationActivity, "Erreur validation: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Lance l'impression de la facture selon le format choisi (A4 ou TICKET)
     */
    internal fun showPrintDialog(facture: Facture, articles: List<ArticleFacture>) {
        val printHelper = DirectPrintHelper(this)
        val printCallback = object : DirectPrintHelper.PrintCallback {
            override fun onPrintStarted() {
                Toast.makeText(this@FacturationActivity, "✅ Facture validée - Impression en cours...", Toast.LENGTH_SHORT).show()
            }
            override fun onPrintFinished() {
                // Every print outcome, finished, cancelled or failed, returns the same result code
                // 100 and closes the screen, because the invoice is already saved at this point.
                setResult(100)
                finish()
            }
            override fun onPrintCancelled() {
                setResult(100)
                finish()
            }
            override fun onPrintFailed(error: String) {
                Toast.makeText(this@FacturationActivity, "Erreur: $error", Toast.LENGTH_SHORT).show()
                setResult(100)
                finish()
            }
        }

        // Any value other than "pos" or "a4", including null, matches no branch: nothing prints,
        // no callback fires and the activity stays open.
        when (selectedPrintFormat) {
            "pos" -> printHelper.printTicket(facture, articles, entreprise, currentUserName, printCallback)
            "a4" -> printHelper.printFacture(facture, articles, entreprise, currentUserName, printCallback)
        }
    }

    // ===== ENVOI PAR EMAIL =====

    /**
     * Envoie la facture actuelle par email
     */
    private fun sendFactureByEmail() {
        showEmailInputDialog()
    }

    private fun showEmailInputDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_email_input, null)

        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etEmail)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        // Prefills from the last known client values; null shows an empty field.
        etEmail.setText(clientEmail ?: "")
        etNom.setText(clientNom ?: "")

        AlertDialog.Builder(this)
            .setTitle(" Envoyer par Email")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val email = etEmail.text.toString().trim()
                // An empty name falls back to "Client", so the name field is optional while the
                // email is not.
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                // The check runs inside the button handler, so an invalid address shows a toast
                // and the dialog still closes; the user must reopen it to try again.
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(this, "Email invalide", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                proceedWithEmailSend(email, nom)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
}
