/*
 * Shows a small clickable badge with the current LAN role, station prefix and connection state,
 * which opens LanNetworkActivity when tapped. attach places one TextView in the first container it
 * finds and calls refreshBanner once. It then calls refreshBanner again on every ON_RESUME and on
 * every LanSyncEngine live event. Each refresh reads the saved LAN state and the pending outbox
 * count, then sets the text and colours through applyBadgeStyle. The badge, and the pill slot if
 * there is one, stay GONE unless the role is SERVER or CLIENT.
 */
package com.syradex.e_shago.lan

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.LanNetworkActivity
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.service.LanPosServerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ajoute un petit bandeau/pastille **non intrusif** indiquant le rôle LAN courant.
 */
object LanBadgeHelper {

    /**
     * Tag used to find a badge already in the content view, so it is never added twice.
     */
    private const val BANNER_TAG = "eshago_lan_mode_banner"

    fun attach(activity: AppCompatActivity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A second attach on the same activity returns here, so it adds no second badge, lifecycle
        // observer or event collector.
        if (root.findViewWithTag<View>(BANNER_TAG) != null) return

        // The badge starts GONE and becomes visible only after refreshBanner has set its text and
        // style.
        val banner = TextView(activity).apply {
            tag = BANNER_TAG
            textSize = 11f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
            isClickable = true
            isFocusable = true
            setOnClickListener {
                activity.startActivity(Intent(activity, LanNetworkActivity::class.java))
            }
        }

        val pillSlot = activity.findViewById<ViewGroup?>(R.id.lanPillSlot)
        // This choice is fixed for the badge's lifetime and picks the rounded pill style over the
        // flat full-width style.
        val isEmbeddedPill = pillSlot != null
        // Injection : pastille dans le slot dédié, sinon dans l'AppBarLayout, sinon en bandeau sous le header
        val appBar = activity.findViewById<ViewGroup?>(R.id.appBarLayout)
        val topBar = activity.findViewById<View?>(R.id.topBar)
        // Placement order is the dedicated pill slot, then the AppBarLayout, then right after a
        // topBar whose parent is a LinearLayout, then first child of a LinearLayout root.
        if (pillSlot != null) {
            val pillLp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding scales with density; at 2.0 this gives 20 px left and right and 8 px top and
            // bottom.
            val dp = activity.resources.displayMetrics.density
            banner.setPadding((10 * dp).toInt(), (4 * dp).toInt(), (10 * dp).toInt(), (4 * dp).toInt())
            pillSlot.addView(banner, pillLp)
        } else if (appBar != null) {
            // Écrans avec AppBarLayout : insertion dans l'AppBarLayout
            banner.gravity = Gravity.CENTER
            // These padding values are raw pixels and are not scaled by density.
            banner.setPadding(24, 10, 24, 10)
            appBar.addView(
                banner,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        } else if (topBar?.parent is LinearLayout) {
            // Écrans avec topBar : bandeau après le header
            val parent = topBar.parent as LinearLayout
            // Inserting at idx + 1 places the badge directly below the topBar, whatever its
            // position among its siblings.
            val idx = parent.indexOfChild(topBar)
            banner.gravity = Gravity.CENTER
            banner.setPadding(24, 10, 24, 10)
            parent.addView(
                banner,
                idx + 1,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        } else if (root.getChildAt(0) is LinearLayout) {
            // Écrans sans topBar : bandeau inséré en premier enfant du root content
            banner.gravity = Gravity.CENTER
            banner.setPadding(24, 10, 24, 10)
            (root.getChildAt(0) as LinearLayout).addView(
                banner,
                0,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            // No suitable container was found, so the badge is never attached and no refresh,
            // observer or collector is set up.
            return
        }

        // Fills in the badge right away instead of waiting for the first resume.
        refreshBanner(activity, banner, pillSlot, isEmbeddedPill)
        // The observer lives as long as the activity lifecycle, so each resume re-reads the saved
        // state and restarts the auto-sync streams.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshBanner(activity, banner, pillSlot, isEmbeddedPill)
                // Relancer les flux de synchronisation automatique
                LanSyncEngine.ensureAutoSyncStreams(activity.applicationContext)
            }
        })

        // Écouter les événements LAN pour rafraîchir le badge immédiatement
        activity.lifecycleScope.launch {
            // Collection runs until lifecycleScope is cancelled; each event, whatever its content,
            // triggers a full refresh in its own coroutine.
            LanSyncEngine.liveEvents.collect {
                refreshBanner(activity, banner, pillSlot, isEmbeddedPill)
            }
        }
    }

    /**
     * Pill mode draws a rounded outlined shape from all three colours, while banner mode uses only
     * the background and text colours and ignores strokeHex.
     */
    private fun applyBadgeStyle(
        isEmbeddedPill: Boolean,
        activity: AppCompatActivity,
        banner: TextView,
        bgHex: String,
        strokeHex: String,
        textHex: String
    ) {
        if (isEmbeddedPill) {
            val dp = activity.resources.displayMetrics.density
            // A radius far larger than the badge height gives fully rounded ends at any text size.
            val rr = 999f * dp
            val d = GradientDrawable()
            d.shape = GradientDrawable.RECTANGLE
            d.cornerRadius = rr
            d.setColor(Color.parseColor(bgHex))
            d.setStroke((1f * dp).toInt(), Color.parseColor(strokeHex))
            banner.background = d
            banner.setTextColor(Color.parseColor(textHex))
        } else {
            banner.setBackgroundColor(Color.parseColor(bgHex))
            banner.setTextColor(Color.parseColor(textHex))
        }
    }

    private fun refreshBanner(
        activity: AppCompatActivity,
        banner: TextView,
        pillSlot: ViewGroup?,
        isEmbeddedPill: Boolean
    ) {
        // Runs on lifecycleScope, so view updates stay on the main thread and the work is
        // cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            val st = LanStatePrefs.load(activity)
            // STANDALONE hides the pill slot as well as the badge, so an empty slot takes no
            // layout space.
            if (st.role == LanRole.STANDALONE) {
                banner.visibility = View.GONE
                pillSlot?.visibility = View.GONE
                return@launch
            }
            // The outbox is counted off the main thread; any exception counts as 0, so a failed
            // query shows the client as having nothing queued.
            val outboxCount = withContext(Dispatchers.IO) {
                try {
                    AppDatabase.getDatabase(activity).lanDao().countPendingOutbox()
                } catch (e: Exception) {
                    0
                }
            }
            when (st.role) {
                LanRole.SERVER -> {
                    // If no local address is found, the text shows the placeholder LAN instead of
                    // an IP.
                    val ip = LanPosServerService.getLocalIpAddress() ?: "LAN"
                    val srvOk = LanPosServerService.isRunning
                    // While the server service is not running, the port is not shown and the text
                    // reads as starting.
                    banner.text = if (srvOk) {
                        "● LAN Serveur (${st.stationPrefix}) • $ip:${st.serverPort}"
                    } else {
                        "● LAN Serveur (${st.stationPrefix}) • Démarrage..."
                    }
                    if (isEmbeddedPill) {
                        applyBadgeStyle(isEmbeddedPill, activity, banner, "#2910B981", "#6610B981", "#6EE7B7")
                    } else {
                        applyBadgeStyle(isEmbeddedPill, activity, banner, "#DCFCE7", "#86EFAC", "#166534")
                    }
                }
                LanRole.CLIENT -> {
                    // A non-empty outbox takes priority over socket state; for example, 3 pending
                    // entries show "3 en file" even while the WebSocket is connected.
                    if (outboxCount > 0) {
                        banner.text = "● Hors-ligne (${st.stationPrefix}) • $outboxCount en file"
                        if (isEmbeddedPill) {
                            applyBadgeStyle(isEmbeddedPill, activity, banner, "#2EF59E0B", "#73F59E0B", "#FCD34D")
                        } else {
                            applyBadgeStyle(isEmbeddedPill, activity, banner, "#FEF3C7", "#FDE68A", "#B45309")
                        }
                    } else {
                        // With an empty outbox, the live WebSocket state chooses between the
                        // server host text and the reconnecting text.
                        val wsConnected = LanSyncEngine.isWsConnected
                        if (wsConnected) {
                            banner.text = "● LAN (${st.stationPrefix}) → ${st.serverHost}"
                            if (isEmbeddedPill) {
                                applyBadgeStyle(isEmbeddedPill, activity, banner, "#2E3B82F6", "#7360A5FA", "#BFDBFE")
                            } else {
                                applyBadgeStyle(isEmbeddedPill, activity, banner, "#DBEAFE", "#93C5FD", "#1D4ED8")
                            }
                        } else {
                            banner.text = "● LAN (${st.stationPrefix}) • Reconnexion..."
                            if (isEmbeddedPill) {
                                applyBadgeStyle(isEmbeddedPill, activity, banner, "#2EF59E0B", "#73F59E0B", "#FDE68A")
                            } else {
                                applyBadgeStyle(isEmbeddedPill, activity, banner, "#FEF9C3", "#FDE047", "#92400E")
                            }
                        }
                    }
                }
                LanRole.STANDALONE -> {
                    banner.visibility = View.GONE
                    pillSlot?.visibility = View.GONE
                    return@launch
                }
            }
            // Visibility is restored only after text and style are set, and the slot is shown
            // again in case an earlier STANDALONE refresh hid it.
            pillSlot?.visibility = View.VISIBLE
            banner.visibility = View.VISIBLE
        }
    }
}
