/*
 * Mirrors the selected page of a ViewPager2 onto a row of dot views and two navigation buttons: on
 * each selection it recolors every dot and adjusts both buttons.
 */
package com.syradex.e_shago

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton

// ================= CLASSES UTILITAIRES =================
class AboutUsPageChangeCallback(
    private val dots: List<View>,
    private val btnPrev: MaterialButton,
    private val btnNext: MaterialButton
) : ViewPager2.OnPageChangeCallback() {
    
    override fun onPageSelected(position: Int) {
        // Mettre à jour les indicateurs
        dots.forEachIndexed { index, dot ->
            dot.setBackgroundResource(
                if (index == position) R.drawable.dot_selected
                else R.drawable.dot_unselected
            )
        }
        
        // Mettre à jour les boutons
        btnPrev.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        // Only position 2 gets the closing label; every other position shows the next label.
        btnNext.text = if (position == 2) "Fermer ✓" else "Suivant ▶"
    }
}
