/*
 * Runs the main dashboard screen. It plays staggered entry animations, opens the navigation drawer
 * and wires every menu card, badge, KPI card and button to its handler. Before it opens a feature,
 * it checks the role, the accreditation and the licence or freemium state. All listeners read the
 * state fields at click time, so later changes take effect without registering the listeners
 * again. The contact helpers hand a wa.me, tel, sms or mailto URI to another app. The binding
 * field must be set before the animation, listener or drawer code runs.
 */
package com.syradex.e_shago

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding

class DashboardActivity : AppCompatActivity() {

    // Déclaration du binding
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Read only when isLicenceValid is false. It then decides whether a feature falls back to a
     * freemium check or a block message, or shows the expired-licence message instead.
     */
    private var isFreemiumMode = false
    /**
     * When this is null, every user who is not an admin is refused the stock, add-product and
     * expense menus.
     */
    private var userAccreditation: Accreditation? = null
    /**
     * The default role matches neither "admin" nor "administrateur", so the accreditation checks
     * apply until this is changed.
     */
    private var userRole: String = "Utilisateur"

    /**
     * Starts true, so every licence-gated action is allowed until something clears it.
     */
    private var isLicenceValid = true
    // Contacts
    private val WHATSAPP_SYRADEX = "22790000000"
    private val PHONE_SYRADEX = "22790000000"
    private val EMAIL_SYRADEX = "info@support.example"

    // ========================================
    // MÉTHODES DES BOUTONS LOGOUT ET CONTACTS
    // ========================================

    private fun onLogoutClick(activity: DashboardActivity, view: View) {
        // Logout is deferred until the drawer has had time to close.
        activity.closeDrawerAndExecute {
            activity.logout()
        }
    }

    private fun onWhatsAppClick(activity: DashboardActivity, view: View) {
        activity.openWhatsApp(WHATSAPP_SYRADEX)
    }

    private fun onPhoneClick(activity: DashboardActivity, view: View) {
        activity.makePhoneCall(PHONE_SYRADEX)
    }

    private fun onSmsClick(activity: DashboardActivity, view: View) {
        activity.sendSMS(PHONE_SYRADEX)
    }

    private fun onEmailClick(activity: DashboardActivity, view: View) {
        activity.sendEmail(EMAIL_SYRADEX)
    }

    private fun showToast(message: String) {
        // Every message gets the " - A venir" suffix appended.
        Toast.makeText(this, "$message - A venir", Toast.LENGTH_SHORT).show()
    }

    // ========================================
    // FONCTIONS CONTACTS
    // ========================================

    private fun openWhatsApp(phoneNumber: String) {
        // If startActivity throws, for example when no app can handle the URL, the user sees a
        // toast instead of a crash.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://wa.me/$phoneNumber")
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp non installe", Toast.LENGTH_SHORT).show()
        }
    }

    private fun makePhoneCall(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:+$phoneNumber")
        }
        startActivity(intent)
    }

    private fun sendSMS(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("sms:+$phoneNumber")
        }
        startActivity(intent)
    }

    private fun sendEmail(email: String) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
        }
        startActivity(intent)
    }

    // ========================================
    // FONCTIONS UTILITAIRES
    // ========================================

    private fun closeDrawerAndExecute(action: () -> Unit) {
        // closeDrawer only starts the slide animation, so the action is posted 250 ms later to run
        // after the drawer has moved away.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        binding.drawerLayout.postDelayed({ action() }, 250)
    }

    // ========================================
    // ANIMATIONS
    // ========================================

    private fun animateElements() {
        // The header starts fully transparent and 50 px too high, then fades and slides into place
        // over 600 ms.
        binding.headerContainer.alpha = 0f
        binding.headerContainer.translationY = -50f
        binding.headerContainer.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(600)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // The welcome card starts 200 ms after the header, sliding in from 100 px to the left.
        binding.welcomeCard.alpha = 0f
        binding.welcomeCard.translationX = -100f
        binding.welcomeCard.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(600)
            .setStartDelay(200)
            .setInterpolator(DecelerateInterpolator())
            .start()

        val menuCards: Array<CardView> = arrayOf(
            binding.menuNouvelleVente,
            binding.menuGererProduits,
            binding.menuAjouterProduit,
            binding.menuDepenses,
            binding.menuCreances,
            binding.menuCaisse
        )

        // Animer uniquement les cartes visibles
        val visibleMenuCards = menuCards.filter { it.visibility == View.VISIBLE }

        // Each delay is 400 ms plus 80 ms per visible position. For example, the third visible
        // card (index 2) starts at 400 + 160 = 560 ms.
        visibleMenuCards.forEachIndexed { index, card ->
            card.alpha = 0f
            card.scaleX = 0.8f
            card.scaleY = 0.8f
            card.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setStartDelay(400L + index * 80L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    // ========================================
    // CONFIGURATION DES CLICKS
    // ========================================

    private fun setupClickListeners() {
        binding.btnMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.btnProfile.setOnClickListener { showProfileDialog() }
        binding.btnHelp.setOnClickListener { showHelpDialog() }

        binding.btnNotifications.setOnClickListener {
            val intent = Intent(this, NotificationsActivity::class.java)
            startActivity(intent)
        }

        // ==========================================
        // RECHERCHE - GESTION UNIQUE (clic + focus)
        // ==========================================

        binding.etSearch.setOnClickListener {
            // Clicks and focus changes go through the same licence check, so the search opens
            // whichever event the tap delivers.
            if (isLicenceValid) {
                openRechercheGlobale()
            } else {
                showLicenceExpiredMessage()
            }
        }

        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (isLicenceValid) {
                    openRechercheGlobale()
                } else {
                    // Clearing focus lets a later tap fire the focus listener again. Otherwise the
                    // field would keep focus and the block message would not reappear.
                    binding.etSearch.clearFocus()
                    showLicenceExpiredMessage()
                }
            }
        }

        // Scan QR Code
        binding.btnScanQR.setOnClickListener {
            if (isLicenceValid) {
                openQRScanner()
            } else {
                showLicenceExpiredMessage()
            }
        }

        // With a valid licence the sale opens directly. Otherwise freemium users go through
        // checkFreemiumAndOpenVente, and everyone else sees the expired-licence message.
        binding.menuNouvelleVente.setOnClickListener {
            if (isLicenceValid) {
                onMenuNouvelleVenteClick()
            } else {
                if (isFreemiumMode) {
                    checkFreemiumAndOpenVente()
                } else {
                    showLicenceExpiredMessage()
                }
            }
        }
        // A role of "admin" or "administrateur", in any case, skips the accreditation check. Other
        // roles need accesGererProduits on a non-null accreditation.
        binding.menuGererProduits.setOnClickListener {
            // Vérifier l'accréditation
            if (!userRole.equals("admin", ignoreCase = true) &&
                !userRole.equals("administrateur", ignoreCase = true)) {
                if (userAccreditation == null || !userAccreditation!!.accesGererProduits) {
                    Toast.makeText(this, "Vous n'avez pas l'autorisation d'accéder à la gestion de stock", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // Vérifier le freemium/licence
            if (!isLicenceValid && !isFreemiumMode) {
                showLicenceExpiredMessage()
                return@setOnClickListener
            }
            onMenuGererProduitsClick()
        }
        // Even with a valid licence, adding a product goes through
        // checkLicenceLimitAndOpenAjoutProduit rather than opening straight away.
        binding.menuAjouterProduit.setOnClickListener {
            // Vérifier l'accréditation
            if (!userRole.equals("admin", ignoreCase = true) &&
                !userRole.equals("administrateur", ignoreCase = true)) {
                if (userAccreditation == null || !userAccreditation!!.accesAjouterProduit) {
                    Toast.makeText(this, "Vous n'avez pas l'autorisation d'ajouter des produits", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            if (isLicenceValid) {
                checkLicenceLimitAndOpenAjoutProduit()
            } else {
                if (isFreemiumMode) {
                    checkFreemiumAndOpenAjoutProduit()
                } else {
                    showLicenceExpiredMessage()
                }
            }
        }
        // For example, role "Vendeur" with accesDepenses true, an invalid licence and freemium on
        // leads to showFreemiumBlockedMessage("Dépenses").
        binding.menuDepenses.setOnClickListener {
            // Vérifier l'accréditation
            if (!userRole.equals("admin", ignoreCase = true) &&
                !userRole.equals("administrateur", ignoreCase = true)) {
                if (userAccreditation == null || !userAccreditation!!.accesDepenses) {
                    Toast.makeText(this, "Vous n'avez pas l'autorisation d'accéder aux dépenses", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            if (isLicenceValid) {
                onMenuDepensesClick()
            } else {
                if (isFreemiumMode) {
                    showFreemiumBlockedMessage("Dépenses")
                } else {
                    showLicenceExpiredMessage()
                }
            }
        }
        // These handlers receive the activity and the clicked view. No role, accreditation or
        // licence check is made here before calling them.
        binding.menuCreances.setOnClickListener { onMenuCreancesClick(this, it) }
        binding.menuCaisse.setOnClickListener { onMenuCaisseClick(this, it) }

        binding.badgeProduits.setOnClickListener { onBadgeProduitsClick(this, it) }
        binding.menuCalculatrice.setOnClickListener { onMenuCalculatriceClick(this, it) }
        binding.badgeCA.setOnClickListener { onBadgeCAClick(this, it) }
        binding.badgeFactures.setOnClickListener { onBadgeFacturesClick(this, it) }

        binding.tvVoirToutActivite.setOnClickListener { onVoirToutActiviteClick(this, it) }
        binding.cardKpiStock.setOnClickListener { onCardKpiStockClick(this, it) }
        binding.cardKpiCreances.setOnClickListener { onCardKpiCreancesClick(this, it) }
        binding.cardKpiCaMois.setOnClickListener { onCardKpiCaMoisClick(this, it) }
        binding.cardKpiDepenses.setOnClickListener { onCardKpiDepensesClick(this, it) }
        binding.cardKpiSoldeCaisse.setOnClickListener { onCardKpiSoldeCaisseClick(this, it) }
        binding.cardKpiMargeNette.setOnClickListener { onCardKpiMargeNetteClick(this, it) }

        // The floating button has its own handler and skips the licence and freemium checks that
        // menuNouvelleVente applies.
        binding.fabNouvelleVente.setOnClickListener { onFabNouvelleVenteClick(this, it) }
    }
}
