package com.syradex.e_shago.ui.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Camembert : une part par entrée, proportionnelle à sa valeur. */
class PieChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    data class PieData(val label: String, val value: Double, val color: Int = 0)

    private var data: List<PieData> = emptyList()
    private val palette = intArrayOf(
        Color.parseColor("#1976D2"), Color.parseColor("#4CAF50"), Color.parseColor("#FF9800"),
        Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"), Color.parseColor("#009688")
    )
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; textSize = 11f * resources.displayMetrics.scaledDensity
    }
    private val oval = RectF()

    fun setData(data: List<PieData>) {
        this.data = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = data.sumOf { it.value.coerceAtLeast(0.0) }
        if (total <= 0.0) {
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("Aucune donnée", width / 2f, height / 2f, textPaint)
            return
        }
        val size = minOf(width / 2, height - paddingTop - paddingBottom).toFloat()
        oval.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + size, paddingTop + size)
        var start = -90f
        textPaint.textAlign = Paint.Align.LEFT
        data.forEachIndexed { i, part ->
            val sweep = (part.value.coerceAtLeast(0.0) / total * 360.0).toFloat()
            slicePaint.color = if (part.color != 0) part.color else palette[i % palette.size]
            canvas.drawArc(oval, start, sweep, true, slicePaint)
            start += sweep
            // Légende à droite du disque
            val y = paddingTop + (i + 1) * textPaint.textSize * 1.6f
            canvas.drawRect(oval.right + 16f, y - textPaint.textSize, oval.right + 16f + textPaint.textSize, y, slicePaint)
            canvas.drawText("${part.label} (${(part.value / total * 100).toInt()}%)", oval.right + 24f + textPaint.textSize, y, textPaint)
        }
    }
}
