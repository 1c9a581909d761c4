/*
 * Animates falling snow: a fixed set of white, slightly transparent circles drifts down the view
 * and wraps back to the top. onSizeChanged rebuilds the flakes for the current size. onDraw both
 * paints and moves them, so the speed is per frame rather than per unit of time.
 */
package com.syradex.e_shago.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/** Flocons de neige qui tombent en continu tant que la vue est visible (décor saisonnier). */
class SnowfallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Position is mutable because onDraw moves the flake in place. Radius (px) and speed (px per
     * frame) stay fixed for the flake's lifetime.
     */
    private class Flake(var x: Float, var y: Float, val radius: Float, val speed: Float)

    private val flakes = mutableListOf<Flake>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = 200 }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        flakes.clear()
        // With a zero dimension the list stays empty, and onDraw then stops scheduling frames.
        if (w == 0 || h == 0) return
        val density = resources.displayMetrics.density
        repeat(40) {
            // Radius is 1.5–4 dp and speed 1–3 dp per frame, scaled by density; at density 2 that
            // is 3–8 px and 2–6 px.
            flakes += Flake(Random.nextFloat() * w, Random.nextFloat() * h, (1.5f + Random.nextFloat() * 2.5f) * density, (1f + Random.nextFloat() * 2f) * density)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (f in flakes) {
            canvas.drawCircle(f.x, f.y, f.radius, paint)
            f.y += f.speed
            // A flake wraps only once its top edge is below the view, then restarts just above the
            // top at a new random x.
            if (f.y - f.radius > height) {
                f.y = -f.radius
                f.x = Random.nextFloat() * width
            }
        }
        // The view reschedules itself while visible; once hidden, nothing redraws it until it is
        // invalidated again.
        if (isShown && flakes.isNotEmpty()) postInvalidateOnAnimation()
    }
}
