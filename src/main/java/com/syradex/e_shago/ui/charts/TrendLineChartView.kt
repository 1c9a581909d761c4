package com.syradex.e_shago.ui.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Courbes de tendance : chiffre d'affaires et bénéfice par point (jour, semaine ou mois). */
class TrendLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    data class TrendPoint(val label: String, val ca: Double, val benefice: Double)

    private var points: List<TrendPoint> = emptyList()
    private val caPaint = linePaint(Color.parseColor("#1976D2"))
    private val beneficePaint = linePaint(Color.parseColor("#4CAF50"))
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; textAlign = Paint.Align.CENTER; textSize = 11f * resources.displayMetrics.scaledDensity
    }

    private fun linePaint(c: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = c; style = Paint.Style.STROKE; strokeWidth = 3f * resources.displayMetrics.density
    }

    fun setData(points: List<TrendPoint>) {
        this.points = points
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) {
            canvas.drawText("Aucune donnée", width / 2f, height / 2f, textPaint)
            return
        }
        val max = points.maxOf { maxOf(it.ca, it.benefice) }.takeIf { it > 0 } ?: 1.0
        val min = minOf(0.0, points.minOf { minOf(it.ca, it.benefice) })
        val chartHeight = height - paddingTop - paddingBottom - textPaint.textSize * 1.5f
        val step = (width - paddingLeft - paddingRight).toFloat() / points.size
        fun x(i: Int) = paddingLeft + step * (i + 0.5f)
        fun y(v: Double) = (paddingTop + chartHeight - (v - min) / (max - min) * chartHeight).toFloat()
        for (i in 1 until points.size) {
            canvas.drawLine(x(i - 1), y(points[i - 1].ca), x(i), y(points[i].ca), caPaint)
            canvas.drawLine(x(i - 1), y(points[i - 1].benefice), x(i), y(points[i].benefice), beneficePaint)
        }
        points.forEachIndexed { i, p ->
            canvas.drawCircle(x(i), y(p.ca), caPaint.strokeWidth, caPaint)
            canvas.drawCircle(x(i), y(p.benefice), beneficePaint.strokeWidth, beneficePaint)
            canvas.drawText(p.label, x(i), height - paddingBottom - textPaint.textSize * 0.3f, textPaint)
        }
    }
}
