/*
 * Presses calculator buttons in sequence. It checks that multiplication binds tighter than
 * addition and that the result is saved in the history preferences. It also checks that a new
 * number typed after a decimal result takes a decimal comma.
 */
package com.syradex.e_shago

import android.content.Context
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatriceActivityTest {

    @Test
    fun multiplicationPassesBeforeAdditionAndGoesToHistory() {
        val activity = Robolectric.buildActivity(CalculatriceActivity::class.java).setup().get()
        // 2 + 3 × 4 =
        listOf(R.id.btn2, R.id.btnPlus, R.id.btn3, R.id.btnMultiplier, R.id.btn4, R.id.btnEgal)
            .forEach { activity.findViewById<android.view.View>(it).performClick() }

        // With precedence: 2 + 3 × 4 = 2 + 12 = 14. Strict left-to-right evaluation would give 20.
        assertEquals("= 14", activity.findViewById<TextView>(R.id.tvResultat).text.toString())
        val historique = activity.getSharedPreferences("calculatrice_prefs", Context.MODE_PRIVATE)
            .getString("historique", "")!!
        // History is one string whose entries are separated by ";;;", so the result shows up
        // between two separators.
        assertTrue(historique, historique.contains(";;;14;;;"))
    }

    @Test
    fun aNewNumberAfterADecimalResultTakesAComma() {
        val activity = Robolectric.buildActivity(CalculatriceActivity::class.java).setup().get()
        // 1 ÷ 2 = (0,5), puis 3 , 5
        listOf(R.id.btn1, R.id.btnDiviser, R.id.btn2, R.id.btnEgal, R.id.btn3, R.id.btnVirgule, R.id.btn5)
            .forEach { activity.findViewById<android.view.View>(it).performClick() }

        // After 1 ÷ 2 gives 0,5, the digit 3 starts a new expression instead of appending, and the
        // comma key writes a French decimal comma.
        assertEquals("3,5", activity.findViewById<TextView>(R.id.tvExpression).text.toString())
    }
}
