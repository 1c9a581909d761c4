package com.syradex.e_shago.ui.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Histogramme simple : une barre par libellé, hauteur proportionnelle à la plus grande valeur. */
class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    data class BarData(val label: String, val value: Double)

    private var data: List<BarData> = emptyList()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1976D2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; textAlign = Paint.Align.CENTER; textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setData(data: List<BarData>) {
        this.data = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) {
            canvas.drawText("Aucune donnée", width / 2f, height / 2f, textPaint)
            return
        }
        val max = data.maxOf { it.value }.takeIf { it > 0 } ?: 1.0
        val labelHeight = textPaint.textSize * 1.5f
        val chartHeight = height - paddingTop - paddingBottom - labelHeight
        val slot = (width - paddingLeft - paddingRight).toFloat() / data.size
        data.forEachIndexed { i, bar ->
            val left = paddingLeft + i * slot + slot * 0.15f
            val right = paddingLeft + (i + 1) * slot - slot * 0.15f
            val barHeight = (bar.value.coerceAtLeast(0.0) / max * chartHeight).toFloat()
            canvas.drawRect(left, paddingTop + chartHeight - barHeight, right, paddingTop + chartHeight, barPaint)
            canvas.drawText(bar.label, (left + right) / 2f, height - paddingBottom - textPaint.textSize * 0.3f, textPaint)
        }
    }
}
