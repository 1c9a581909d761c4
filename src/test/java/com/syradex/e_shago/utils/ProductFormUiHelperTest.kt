package com.syradex.e_shago.utils

import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductFormUiHelperTest {

    @Test
    fun categorieAutreChoisieApresOuverture_montreLeChampDuNom() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Eshago_NoActionBar)
        val categorie = AutoCompleteTextView(ctx).apply { id = R.id.spinnerCategorie; setText("Aucune") }
        val champ = TextInputLayout(ctx).apply { id = R.id.layoutCategoriePersonnalisee; addView(TextInputEditText(ctx).apply { id = R.id.etCategoriePersonnalisee }) }
        val dialog = Dialog(ctx).apply { setContentView(LinearLayout(ctx).apply { addView(categorie); addView(champ) }) }
        ProductFormUiHelper.bindTabsAndValidation(ctx, dialog, isEditMode = false, etNomProduit = null, spinnerUnite = null,
            etUnitePersonnalisee = null, etPrixVente = null, etPrixGrossiste = null, etPrixAchat = null, etTauxTva = null,
            etStock = null, etCodeBarre = null, layoutStock = null, layoutStockMinTva = null, layoutUnitePersonnalisee = null,
            tvPrestationInfo = null, btnEnregistrer = null)
        assertEquals(View.GONE, champ.visibility)

        categorie.setText(ProductFormUiHelper.CATEGORIE_AUTRE_LABEL, false)
        assertEquals(View.VISIBLE, champ.visibility)
    }
}
