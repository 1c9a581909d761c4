package com.syradex.e_shago

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

class ParametresActivity : AppCompatActivity() {

    companion object

    /**
     * Held as a string on the activity, starting empty; the adapter shown sets logos from drawable
     * resources and never reads it.
     */
    private var logo: String = ""

    // ========================================
    // ABOUT SLIDES ADAPTER
    // ========================================

    inner class AboutSlidesAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<AboutSlidesAdapter.SlideViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
            // Passing parent with attachToRoot false keeps the layout params of item_about_slide
            // while letting the RecyclerView attach the view itself.
            val view = LayoutInflater.from(context).inflate(R.layout.item_about_slide, parent, false)
            return SlideViewHolder(view)
        }

        /**
         * Slides are chosen by adapter position alone, so the order 0, 1, 2 here fixes the order
         * the user swipes through; a position outside 0..2 binds nothing and would leave whatever
         * a recycled holder last showed.
         */
        override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
            when (position) {
                0 -> bindSyradexSlide(holder)
                1 -> bindAssougSlide(holder)
                2 -> bindEshagoSlide(holder)
            }
        }

        /**
         * Must stay equal to the number of branches in onBindViewHolder; raising it without adding
         * a branch shows stale or empty slides.
         */
        override fun getItemCount(): Int = 3

        private fun bindSyradexSlide(holder: SlideViewHolder) {
            holder.ivLogo.setImageResource(R.drawable.logo_syradex)
            holder.tvTitle.text = "EXEMPLE DIGITAL"
            holder.tvSubtitle.text = "Solutions Numériques Sur Mesure"
            // trimIndent strips the common leading whitespace so the raw string can be indented
            // with the code without that indentation showing on screen.
            holder.tvDescription.text = """
                🏢 EXEMPLE DIGITAL est une entreprise spécialisée dans le développement de solutions numériques innovantes et personnalisées.
                
                💼 Nos Services:
                • Applications Android & iOS
                • Applications Windows (.exe)
                • Sites Web & E-commerce
                • Gestion de Bases de Données
                • Solutions Cloud
                • Conseil & Formation IT
                
                📋 Informations Légales:
                • NIF: 00000/X
                • RCCM: XX-XXX-0000-X-0000
            """.trimIndent()

            // Afficher les boutons de contact
            holder.layoutContactButtons.visibility = View.VISIBLE
            // Every bind sets all four listeners again, because holders are recycled across slides
            // and a listener left from another position would contact the wrong party.
            holder.btnWhatsApp.setOnClickListener { openWhatsApp("+22700000000") }
            holder.btnCall.setOnClickListener { makePhoneCall("+22700000000") }
            holder.btnEmail.setOnClickListener { sendEmail("contact@exemple-digital.example") }
            holder.btnWebsite.setOnClickListener { openWebsite("https://www.exemple-digital.example") }

            // Lien cliquable vers le site web
            holder.tvWebsiteLink.visibility = View.VISIBLE
            holder.tvWebsiteLink.text = "🌐 www.exemple-digital.example"
            holder.tvWebsiteLink.setOnClickListener { openWebsite("https://www.exemple-digital.example") }
        }

        private fun bindAssougSlide(holder: SlideViewHolder) {
            holder.ivLogo.setImageResource(R.drawable.logo_assoug)
            holder.tvTitle.text = "MARCHE EXEMPLE"
            holder.tvSubtitle.text = "Plateforme E-Commerce du Niger"
            holder.tvDescription.text = """
                🛒 MARCHE EXEMPLE est la plateforme e-commerce de référence au Niger, permettant aux vendeurs et acheteurs de se connecter facilement.
                
                ✨ Fonctionnalités:
                • Vente en ligne sécurisée
                • Large catalogue de produits
                • Livraison dans tout le Niger
                • Paiement à la livraison
                • Interface simple et intuitive
                
                🎯 Notre Mission:
                Démocratiser le commerce en ligne au Niger et en Afrique de l'Ouest, en offrant une plateforme fiable et accessible à tous.
                
                📦 Catégories:
                Électronique, Mode, Maison, Beauté, Sports et bien plus...
            """.trimIndent()

            // Afficher les boutons de contact
            holder.layoutContactButtons.visibility = View.VISIBLE
            holder.btnWhatsApp.setOnClickListener { openWhatsApp("+22700000000") }
            holder.btnCall.setOnClickListener { makePhoneCall("+22700000000") }
            holder.btnEmail.setOnClickListener { sendEmail("contact@marche-exemple.example") }
            holder.btnWebsite.setOnClickListener { openWebsite("https://www.marche-exemple.example") }

            // Lien cliquable vers le site web
            holder.tvWebsiteLink.visibility = View.VISIBLE
            holder.tvWebsiteLink.text = "🛒 www.marche-exemple.example"
            holder.tvWebsiteLink.setOnClickListener { openWebsite("https://www.marche-exemple.example") }
        }

        private fun bindEshagoSlide(holder: SlideViewHolder) {
            holder.ivLogo.setImageResource(R.drawable.logo)
            holder.tvTitle.text = "E-SHAGO"
            holder.tvSubtitle.text = "Gestion Commerciale Intelligente"
            holder.tvDescription.text = """
                📊 E-SHAGO est votre solution complète de gestion commerciale, conçue pour les entrepreneurs et PME au Niger.
                
                🚀 Fonctionnalités Clés:
                • Facturation rapide (A4, Ticket POS)
                • Gestion des stocks en temps réel
                • Suivi des créances clients
                • Gestion des dépenses
                • Tableau de bord analytique
                • Synchronisation Cloud
                • Multi-utilisateurs
                • Mode hors-ligne
                
                💡 Avantages:
                • Simple et intuitif
                • Fonctionne sans internet
                • Sauvegarde automatique
                • Support réactif
                
                🏆 Fait avec ❤️ par EXEMPLE DIGITAL
            """.trimIndent()

            // Afficher les boutons de contact
            holder.layoutContactButtons.visibility = View.VISIBLE
            holder.btnWhatsApp.setOnClickListener { openWhatsApp("+22700000000") }
            holder.btnCall.setOnClickListener { makePhoneCall("+22700000000") }
            holder.btnEmail.setOnClickListener { sendEmail("support@exemple-digital.example") }
            holder.btnWebsite.setOnClickListener { openWebsite("https://www.exemple-digital.example") }

            // Lien cliquable vers le Play Store
            holder.tvWebsiteLink.visibility = View.VISIBLE
            holder.tvWebsiteLink.text = "📱 Voir sur le Play Store"
            // This slide links to the store listing instead of a website, so its link goes through
            // openPlayStoreFallback while the website button still opens the company site.
            holder.tvWebsiteLink.setOnClickListener { openPlayStoreFallback() }
        }

        /**
         * Inner so it is tied to this adapter; it looks every view up once at creation, so the
         * layout item_about_slide must contain all ten ids or inflation of a holder fails on first
         * bind.
         */
        inner class SlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivLogo: ImageView = itemView.findViewById(R.id.ivSlideLogo)
            val tvTitle: TextView = itemView.findViewById(R.id.tvSlideTitle)
            val tvSubtitle: TextView = itemView.findViewById(R.id.tvSlideSubtitle)
            val tvDescription: TextView = itemView.findViewById(R.id.tvSlideDescription)
            val layoutContactButtons: LinearLayout = itemView.findViewById(R.id.layoutContactButtons)
            val btnWhatsApp: View = itemView.findViewById(R.id.btnWhatsApp)
            val btnCall: View = itemView.findViewById(R.id.btnCall)
            val btnEmail: View = itemView.findViewById(R.id.btnEmail)
            val btnWebsite: View = itemView.findViewById(R.id.btnWebsite)
            val tvWebsiteLink: TextView = itemView.findViewById(R.id.tvWebsiteLink)
        }
    }
}
