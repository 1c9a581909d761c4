/*
 * Clamps each edit of a ristourne quantity field to article.quantite, stores it on the
 * RistourneLine, shows the line amount in FCFA and makes the activity recompute totals.
 */
package com.syradex.e_shago

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.syradex.e_shago.data.entity.ArticleFacture

class RistourneQuantityWatcher(
    private val article: ArticleFacture,
    private val etQty: EditText,
    private val line: CreationAvoirActivity.RistourneLine,
    private val tvMontant: TextView,
    private val activity: CreationAvoirActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Empty or non-numeric text counts as 0.
        val value = s.toString().toIntOrNull() ?: 0
        val maxValue = article.quantite
        // Keep the entered quantity within the invoiced quantity
        val validatedValue = value.coerceIn(0, maxValue)
        // For example, with quantite 5 and input 8, the field is rewritten to 5. That setText
        // re-enters this watcher, which then finds no change.
        if (value != validatedValue) {
            etQty.setText(validatedValue.toString())
            etQty.setSelection(etQty.text.length)
        }
        line.quantite = validatedValue
        val montant = article.prixUnitaire * validatedValue
        tvMontant.text = activity.currencyFormat.format(montant) + " FCFA"
        activity.calculateTotals()
    }
}
