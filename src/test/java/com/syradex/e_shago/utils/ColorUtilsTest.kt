package com.syradex.e_shago.utils

import android.graphics.Color
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.syradex.e_shago.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorUtilsTest {

    @Test
    fun invalidStatusColourFallsBackToReadableText() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(Color.parseColor("#4CAF50"), ColorUtils.parseStatusColor(ColorUtils.StatusColors.SOLDEE, context))
        assertEquals(ContextCompat.getColor(context, R.color.text_primary), ColorUtils.parseStatusColor("pas une couleur", context))
        assertEquals(Color.GRAY, ColorUtils.parseColorSafe(""))
    }
}
