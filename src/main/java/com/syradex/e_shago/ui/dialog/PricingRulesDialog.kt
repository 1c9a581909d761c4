/*
 * Lets the user set three promotion rules for one product: a lot price, a reduced unit price from
 * a minimum quantity, and a buy-X-get-Y-free rule. On open, it reads the three rules by product
 * UUID and shows each active one as a checked switch with filled inputs. On save, it always writes
 * all three rules in the caller's coroutine scope, creating a rule with a fresh UUID where none
 * exists. Database calls run on Dispatchers.IO and view updates run on Main. After saving, it
 * shows a toast, calls onRulesSaved and dismisses.
 */
package com.syradex.e_shago.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.RegleBogo
import com.syradex.e_shago.data.entity.ReglePrixVolume
import com.syradex.e_shago.data.entity.RegleTarificationLot
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialogue pour configurer les promotions et remises directement sur un produit.
 * Permet de définir :
 * - Prix du lot (ex: 3 pour 500F)
 * - Prix réduit par quantité achetée (ex: 10 sardines = 100F chacune au lieu de 150F)
 * - Achat X donne Y (BOGO, ex: 4 Ciment = 5 Ciment)
 */
class PricingRulesDialog(
    context: Context,
    private val produit: Produit,
    private val scope: CoroutineScope,
    private val onRulesSaved: () -> Unit = {}
) : Dialog(context) {

    // French grouping separates thousands with a space-type separator, so 1500 is shown as "1
    // 500".
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    // Every view lookup, listener and coroutine is set up here, so each one is bound once per
    // dialog creation.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView. Requesting a window feature after content is added
        // throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_pricing_rules)
        // Sets full width and wrap-content height. The default window background is replaced with
        // a transparent one, so only the inflated layout is drawn.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // 1. Liaisons d'interface
        val tvProductName = findViewById<TextView>(R.id.tvPricingDialogProductName)
        val tvStandardPrice = findViewById<TextView>(R.id.tvPricingDialogStandardPrice)
        
        val switchLotActive = findViewById<SwitchMaterial>(R.id.switchLotActive)
        val layoutLotInputs = findViewById<LinearLayout>(R.id.layoutLotInputs)
        val etLotQuantity = findViewById<TextInputEditText>(R.id.etLotQuantity)
        val etLotPrice = findViewById<TextInputEditText>(R.id.etLotPrice)

        val switchVolumeActive = findViewById<SwitchMaterial>(R.id.switchVolumeActive)
        val layoutVolumeInputs = findViewById<LinearLayout>(R.id.layoutVolumeInputs)
        val etVolumeMinQty = findViewById<TextInputEditText>(R.id.etVolumeMinQty)
        val etVolumeUnitPrice = findViewById<TextInputEditText>(R.id.etVolumeUnitPrice)

        val switchBogoActive = findViewById<SwitchMaterial>(R.id.switchBogoActive)
        val layoutBogoInputs = findViewById<LinearLayout>(R.id.layoutBogoInputs)
        val etBogoBuyQty = findViewById<TextInputEditText>(R.id.etBogoBuyQty)
        val etBogoFreeQty = findViewById<TextInputEditText>(R.id.etBogoFreeQty)

        val btnCancel = findViewById<MaterialButton>(R.id.btnCancelPricing)
        val btnSave = findViewById<MaterialButton>(R.id.btnSavePricing)

        // 2. Préremplissage avec le produit
        tvProductName.text = "Produit : ${produit.displayName}"
        // toInt truncates the price, so 1499.9 is shown as "1 499 FCFA".
        tvStandardPrice.text = "Prix standard : ${currencyFormat.format(produit.prixVente.toInt())} FCFA"

        // 3. Gestion de l'affichage à l'activation/désactivation des Switchs
        switchLotActive.setOnCheckedChangeListener { _, isChecked ->
            layoutLotInputs.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // As with the lot switch, hiding a section keeps the values typed in it. Save still reads
        // those values and stores them with isActive false.
        switchVolumeActive.setOnCheckedChangeListener { _, isChecked ->
            layoutVolumeInputs.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        switchBogoActive.setOnCheckedChangeListener { _, isChecked ->
            layoutBogoInputs.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Cancel closes the dialog without writing anything. Rules already in the database stay as
        // they were.
        btnCancel.setOnClickListener {
            dismiss()
        }

        // 4. Chargement des promotions existantes
        scope.launch {
            // The three lookups run one after another on the IO dispatcher. A missing rule or an
            // inactive rule leaves its switch off and its fields empty.
            val db = AppDatabase.getDatabase(context)
            val existingLot = withContext(Dispatchers.IO) {
                db.regleTarificationLotDao().getByProduitUuid(produit.uuid)
            }
            val existingVolume = withContext(Dispatchers.IO) {
                db.reglePrixVolumeDao().getByProduitUuid(produit.uuid)
            }
            val existingBogo = withContext(Dispatchers.IO) {
                db.regleBogoDao().getByProduitUuid(produit.uuid)
            }

            // Setting isChecked fires the listeners above, which already show the inputs. The
            // explicit visibility lines give the same result.
            withContext(Dispatchers.Main) {
                existingLot?.let {
                    if (it.isActive) {
                        switchLotActive.isChecked = true
                        layoutLotInputs.visibility = View.VISIBLE
                        etLotQuantity.setText(it.quantiteLot.toString())
                        // The stored price is shown with its decimals and no trailing zeros. For
                        // example, 499.5 is shown as 499.5 and 500.0 as 500.
                        etLotPrice.setText(it.prixLot.toBigDecimal().stripTrailingZeros().toPlainString())
                    }
                }
                existingVolume?.let {
                    if (it.isActive) {
                        switchVolumeActive.isChecked = true
                        layoutVolumeInputs.visibility = View.VISIBLE
                        etVolumeMinQty.setText(it.quantiteMin.toString())
                        etVolumeUnitPrice.setText(it.prixUnitaireReduit.toBigDecimal().stripTrailingZeros().toPlainString())
                    }
                }
                existingBogo?.let {
                    if (it.isActive) {
                        switchBogoActive.isChecked = true
                        layoutBogoInputs.visibility = View.VISIBLE
                        etBogoBuyQty.setText(it.quantiteAchetee.toString())
                        etBogoFreeQty.setText(it.quantiteOfferte.toString())
                    }
                }
            }
        }

        // 5. Enregistrement des valeurs
        btnSave.setOnClickListener {
            // Every value is read on the main thread before the coroutine starts. Later edits to
            // the fields do not affect this save.
            val isLotActive = switchLotActive.isChecked
            // Blank or non-numeric text falls back to defaults: lot quantity 3, volume minimum 10,
            // and buy 4 get 1. Prices fall back to 0.0. For example, an empty lot quantity is
            // saved as 3.
            val lotQty = etLotQuantity.text.toString().toIntOrNull() ?: 3
            val lotPrice = etLotPrice.text.toString().toDoubleOrNull() ?: 0.0

            val isVolumeActive = switchVolumeActive.isChecked
            val volQty = etVolumeMinQty.text.toString().toIntOrNull() ?: 10
            val volUnitPrice = etVolumeUnitPrice.text.toString().toDoubleOrNull() ?: 0.0

            val isBogoActive = switchBogoActive.isChecked
            val bogoBuy = etBogoBuyQty.text.toString().toIntOrNull() ?: 4
            val bogoFree = etBogoFreeQty.text.toString().toIntOrNull() ?: 1

            scope.launch {
                val db = AppDatabase.getDatabase(context)

                // Récupération du code entreprise
                val entreprise = withContext(Dispatchers.IO) {
                    // The first company row supplies codeEntreprises. It is used only when a new
                    // rule is built, because existing rules keep their own value through copy.
                    db.entrepriseDao().getFirstEntreprise()
                }
                // With no company row, an empty code is stored on any newly created rule.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                withContext(Dispatchers.IO) {
                    // a) Règle de Lot
                    val existingLot = db.regleTarificationLotDao().getByProduitUuid(produit.uuid)
                    // Reusing the existing rule keeps its uuid and company code. Copy overwrites
                    // only the edited fields, stamps dateModification with the current time and
                    // clears isSynced.
                    val regleLot = (existingLot ?: RegleTarificationLot(
                        codeEntreprise = codeEntreprise,
                        produitUuid = produit.uuid,
                        uuid = UUID.randomUUID().toString()
                    )).copy(
                        quantiteLot = lotQty,
                        prixLot = lotPrice,
                        isActive = isLotActive,
                        dateModification = System.currentTimeMillis(),
                        isSynced = false
                    )
                    // The lot rule is written even when its switch is off. An untouched section
                    // therefore still produces a row with default values and isActive false.
                    db.regleTarificationLotDao().insert(regleLot)

                    // b) Règle Prix par Volume
                    val existingVolume = db.reglePrixVolumeDao().getByProduitUuid(produit.uuid)
                    // Built the same way as the lot rule. It is matched by product UUID, so the
                    // one rule found for this product is updated instead of a new one being added.
                    val regleVol = (existingVolume ?: ReglePrixVolume(
                        codeEntreprise = codeEntreprise,
                        produitUuid = produit.uuid,
                        uuid = UUID.randomUUID().toString()
                    )).copy(
                        quantiteMin = volQty,
                        prixUnitaireReduit = volUnitPrice,
                        isActive = isVolumeActive,
                        dateModification = System.currentTimeMillis(),
                        isSynced = false
                    )
                    db.reglePrixVolumeDao().insert(regleVol)

                    // c) Règle BOGO
                    val existingBogo = db.regleBogoDao().getByProduitUuid(produit.uuid)
                    // With the defaults, this stores quantiteAchetee 4 and quantiteOfferte 1
                    // unless the user typed other values.
                    val regleBogo = (existingBogo ?: RegleBogo(
                        codeEntreprise = codeEntreprise,
                        produitUuid = produit.uuid,
                        uuid = UUID.randomUUID().toString()
                    )).copy(
                        quantiteAchetee = bogoBuy,
                        quantiteOfferte = bogoFree,
                        isActive = isBogoActive,
                        dateModification = System.currentTimeMillis(),
                        isSynced = false
                    )
                    // All three writes happen in one IO block. The code after it runs only when
                    // all three inserts have returned.
                    db.regleBogoDao().insert(regleBogo)
                }

                // The toast, the onRulesSaved callback and the dismiss call run on Main, in that
                // order. The caller is therefore notified before the dialog closes.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "✅ Règles tarifaires enregistrées !", Toast.LENGTH_SHORT).show()
                    onRulesSaved()
                    dismiss()
                }
            }
        }
    }
}
