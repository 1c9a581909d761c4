package com.syradex.e_shago

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.databinding.ActivityCaisseAnalyticsBinding
import com.syradex.e_shago.databinding.ItemDepenseCategorieSimpleBinding
import com.syradex.e_shago.databinding.ItemModePaiementBinding
import com.syradex.e_shago.databinding.ItemTopProduitGainBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Analyse de la caisse : bénéfice net, remises, gain par période, comparaison de périodes,
 * évolution, top produits et modes de paiement. Ouvert depuis CaisseActivity.
 */
class CaisseAnalyticsActivity : AppCompatActivity() {

    /** Chiffres d'une période : ventes validées, dépenses payées et versements reçus. */
    data class AnalyseData(
        val caTTC: Double = 0.0,
        val caHT: Double = 0.0,
        val totalTVA: Double = 0.0,
        val coutAchat: Double = 0.0,
        val gainBrut: Double = 0.0,
        val margeBrutePct: Double = 0.0,
        val totalRemises: Double = 0.0,
        val nbFacturesAvecRemise: Int = 0,
        val remiseMoyenne: Double = 0.0,
        val nbVentes: Int = 0,
        val panierMoyen: Double = 0.0,
        val ventesGros: Double = 0.0,
        val nbVentesGros: Int = 0,
        val ventesDetail: Double = 0.0,
        val nbVentesDetail: Int = 0,
        val versementsRecus: Double = 0.0,
        val totalEntrees: Double = 0.0,
        val totalSorties: Double = 0.0,
        val soldeNet: Double = 0.0,
        val beneficeNet: Double = 0.0,
        val depensesCategorie: List<DepenseCategorie> = emptyList(),
        val modesPaiement: List<ModePaiementAnalyse> = emptyList(),
        val topProduits: List<TopProduitGain> = emptyList()
    )

    data class DepenseCategorie(val categorie: String, val montant: Double, val nb: Int)
    data class ModePaiementAnalyse(val mode: String, val montant: Double, val nb: Int)
    data class TopProduitGain(val nom: String, val quantite: Int, val ca: Double, val gain: Double)
    data class JourEvolution(val label: String, val entrees: Double, val sorties: Double)

    /** Ligne d'un dialogue de résultat ; un libellé "SEP" trace un séparateur. */
    data class RL(val label: String, val valeur: String = "", val couleur: String = "#555555", val gras: Boolean = false)

    private lateinit var binding: ActivityCaisseAnalyticsBinding
    private lateinit var database: AppDatabase
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    var dateDebut = 0L
    var dateFin = 0L
    private var derniereAnalyse: AnalyseData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaisseAnalyticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        database = AppDatabase.getDatabase(this)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rvTopProduits.layoutManager = LinearLayoutManager(this)
        binding.rvDepensesCategorie.layoutManager = LinearLayoutManager(this)
        setupPeriodes()
        setupCalculs()
        binding.swipeRefreshLayout.setOnRefreshListener { chargerAnalyse() }
        binding.btnPartagerAnalyse.setOnClickListener { partagerAnalyse() }
        binding.chipMois.isChecked = true
        choisirPeriode(binding.chipMois.id)
    }

    // ═══════════════════════════════════════════════════════════════
    // PÉRIODE
    // ═══════════════════════════════════════════════════════════════

    private fun setupPeriodes() {
        binding.chipGroupPeriode.setOnCheckedStateChangeListener { _, ids -> ids.firstOrNull()?.let { choisirPeriode(it) } }
        binding.etDateDebut.setOnClickListener { choisirDate(true) }
        binding.etDateFin.setOnClickListener { choisirDate(false) }
    }

    private fun choisirPeriode(chipId: Int) {
        val cal = Calendar.getInstance()
        debutDuJour(cal)
        binding.layoutDatesPersonnalisees.visibility = if (chipId == binding.chipPersonnalise.id) View.VISIBLE else View.GONE
        when (chipId) {
            binding.chipAujourdhui.id -> Unit
            binding.chipHier.id -> cal.add(Calendar.DAY_OF_MONTH, -1)
            binding.chipSemaine.id -> cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
            binding.chipMois.id -> cal.set(Calendar.DAY_OF_MONTH, 1)
            binding.chipAnnee.id -> cal.set(Calendar.DAY_OF_YEAR, 1)
            else -> return
        }
        dateDebut = cal.timeInMillis
        dateFin = if (chipId == binding.chipHier.id) cal.timeInMillis + 86_399_999L else System.currentTimeMillis()
        chargerAnalyse()
    }

    private fun choisirDate(debut: Boolean) {
        val cal = Calendar.getInstance().apply { timeInMillis = if (debut) dateDebut else dateFin }
        DatePickerDialog(this, { _, y, m, d ->
            cal.set(y, m, d)
            debutDuJour(cal)
            if (debut) {
                dateDebut = cal.timeInMillis
                binding.etDateDebut.setText(dateFormat.format(Date(dateDebut)))
            } else {
                dateFin = cal.timeInMillis + 86_399_999L
                binding.etDateFin.setText(dateFormat.format(Date(dateFin)))
            }
            if (dateDebut <= dateFin) chargerAnalyse()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun debutDuJour(cal: Calendar) {
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
    }

    // ═══════════════════════════════════════════════════════════════
    // CALCULS
    // ═══════════════════════════════════════════════════════════════

    /**
     * Factures validées ou imprimées non supprimées, dépenses PAYEE et versements reçus entre
     * [debut] et [fin], comme la caisse les compte. Le coût d'achat vient du prix d'achat des
     * produits vendus ; gain brut = CA TTC − coût d'achat ; bénéfice net = gain brut − dépenses.
     */
    suspend fun computeForRange(debut: Long, fin: Long): AnalyseData {
        val factures = database.factureDao().getAllFacturesForSync().filter {
            (it.statut == "validee" || it.statut == "imprimee") && !it.isDelete && it.dateCreation in debut..fin
        }
        val depenses = database.depenseDao().getAllDepensesList().filter {
            it.statut == "PAYEE" && !it.isDelete && it.dateDepense in debut..fin
        }
        val versements = database.versementCreanceDao().getAllVersements().filter {
            !it.isDelete && it.dateVersement in debut..fin
        }

        var coutAchat = 0.0
        val produits = mutableMapOf<String, TopProduitGain>()
        for (facture in factures) {
            for (article in database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)) {
                if (article.isDelete) continue
                val prixAchat = database.produitDao().getProduitByUuid(article.produitUuid)?.prixAchat ?: 0.0
                val cout = prixAchat * article.quantite
                coutAchat += cout
                val p = produits[article.produitUuid] ?: TopProduitGain(article.nomProduit, 0, 0.0, 0.0)
                produits[article.produitUuid] = p.copy(
                    quantite = p.quantite + article.quantite,
                    ca = p.ca + article.prixTotal,
                    gain = p.gain + article.prixTotal - cout
                )
            }
        }

        val caTTC = factures.sumOf { it.montantTTC }
        val avecRemise = factures.filter { it.montantRemise > 0 }
        val totalRemises = avecRemise.sumOf { it.montantRemise }
        val gros = factures.filter { it.isVenteEnGros }
        val versementsRecus = versements.sumOf { it.montant }
        val totalEntrees = caTTC + versementsRecus
        val totalSorties = depenses.sumOf { it.montant }
        val gainBrut = caTTC - coutAchat
        return AnalyseData(
            caTTC = caTTC,
            caHT = factures.sumOf { it.montantHT },
            totalTVA = factures.sumOf { it.montantTVA },
            coutAchat = coutAchat,
            gainBrut = gainBrut,
            margeBrutePct = if (caTTC > 0) 100.0 * gainBrut / caTTC else 0.0,
            totalRemises = totalRemises,
            nbFacturesAvecRemise = avecRemise.size,
            remiseMoyenne = if (avecRemise.isNotEmpty()) totalRemises / avecRemise.size else 0.0,
            nbVentes = factures.size,
            panierMoyen = if (factures.isNotEmpty()) caTTC / factures.size else 0.0,
            ventesGros = gros.sumOf { it.montantTTC },
            nbVentesGros = gros.size,
            ventesDetail = caTTC - gros.sumOf { it.montantTTC },
            nbVentesDetail = factures.size - gros.size,
            versementsRecus = versementsRecus,
            totalEntrees = totalEntrees,
            totalSorties = totalSorties,
            soldeNet = totalEntrees - totalSorties,
            beneficeNet = gainBrut - totalSorties,
            depensesCategorie = depenses.groupBy { it.categorie }
                .map { (c, l) -> DepenseCategorie(c, l.sumOf { it.montant }, l.size) }
                .sortedWith(DepenseCategorieMontantDescComparator()),
            modesPaiement = factures.groupBy { it.modePaiement.lowercase(Locale.ROOT) }
                .map { (m, l) -> ModePaiementAnalyse(m, l.sumOf { it.montantTTC }, l.size) }
                .sortedWith(ModePaiementMontantDescComparator()),
            topProduits = produits.values.sortedWith(TopProduitGainDescComparator()).take(10)
        )
    }

    suspend fun computeAnalyseData(): AnalyseData = computeForRange(dateDebut, dateFin)

    /** Entrées et sorties jour par jour sur les 14 derniers jours de la période. */
    suspend fun computeEvolutionData(): List<JourEvolution> {
        val jour = SimpleDateFormat("dd/MM", Locale.FRANCE)
        val cal = Calendar.getInstance().apply { timeInMillis = dateFin }
        debutDuJour(cal)
        val jours = mutableListOf<JourEvolution>()
        while (jours.size < 14 && cal.timeInMillis + 86_399_999L >= dateDebut) {
            val d = computeForRange(cal.timeInMillis, cal.timeInMillis + 86_399_999L)
            jours.add(0, JourEvolution(jour.format(cal.time), d.totalEntrees, d.totalSorties))
            cal.add(Calendar.DAY_OF_MONTH, -1)
        }
        return jours
    }

    // ═══════════════════════════════════════════════════════════════
    // AFFICHAGE
    // ═══════════════════════════════════════════════════════════════

    private fun chargerAnalyse() {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val data = withContext(Dispatchers.IO) { loadAnalyticsData() }
                val evolution = withContext(Dispatchers.IO) { loadEvolutionData() }
                derniereAnalyse = data
                afficher(data)
                afficherEvolution(evolution)
            } catch (e: Exception) {
                Toast.makeText(this@CaisseAnalyticsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private suspend fun loadAnalyticsData(): AnalyseData {
        // Delegates entirely to computeAnalyseData; the suspend signature lets it run off the main
        // thread.
        return computeAnalyseData()
    }

    private suspend fun loadEvolutionData(): List<JourEvolution> {
        // Thin wrapper over computeEvolutionData; it adds no filtering or sorting.
        return computeEvolutionData()
    }

    private fun afficher(d: AnalyseData) = with(binding) {
        tvPeriodeAffichee.text = "${dateFormat.format(Date(dateDebut))} → ${dateFormat.format(Date(dateFin))}"
        tvCaTTC.text = "${formatMontant(d.caTTC)} FCFA"
        tvCaHT.text = "${formatMontant(d.caHT)} FCFA"
        tvTotalTVA.text = "${formatMontant(d.totalTVA)} FCFA"
        tvCoutAchat.text = "${formatMontant(d.coutAchat)} FCFA"
        tvGainBrut.text = "${formatMontant(d.gainBrut)} FCFA"
        tvMargeBrute.text = "${String.format("%.1f", d.margeBrutePct)}%"
        tvBeneficeNet.text = "${formatMontant(d.beneficeNet)} FCFA"
        tvBeneficeNet.setTextColor(Color.parseColor(if (d.beneficeNet >= 0) "#1B5E20" else "#B71C1C"))
        tvBeneficeDetail.text = "Gain brut ${formatMontantCourt(d.gainBrut)} − dépenses ${formatMontantCourt(d.totalSorties)}"
        tvTotalEntrees.text = "${formatMontant(d.totalEntrees)} FCFA"
        tvTotalSorties.text = "${formatMontant(d.totalSorties)} FCFA"
        tvSoldeNet.text = "${formatMontant(d.soldeNet)} FCFA"
        tvDetailEntrees.text = "Ventes ${formatMontantCourt(d.caTTC)} + versements ${formatMontantCourt(d.versementsRecus)}"
        tvDetailSorties.text = "${d.depensesCategorie.sumOf { it.nb }} dépense(s) payée(s)"
        val flux = d.totalEntrees + d.totalSorties
        val pctEntrees = if (flux > 0) (100 * d.totalEntrees / flux).toInt() else 0
        pbRatioEntreesSorties.progress = pctEntrees
        tvPctEntrees.text = "$pctEntrees%"
        tvPctSorties.text = "${if (flux > 0) 100 - pctEntrees else 0}%"
        tvNbVentes.text = "${d.nbVentes}"
        tvNbVentesDetail.text = "${d.nbVentesDetail}"
        tvNbVentesGros.text = "${d.nbVentesGros}"
        tvVentesDetail.text = "${formatMontant(d.ventesDetail)} FCFA"
        tvVentesGros.text = "${formatMontant(d.ventesGros)} FCFA"
        tvPanierMoyen.text = "${formatMontant(d.panierMoyen)} FCFA"
        tvTotalRemises.text = "${formatMontant(d.totalRemises)} FCFA"
        tvRemisesTotal.text = "${formatMontant(d.totalRemises)} FCFA"
        tvNbFacturesAvecRemise.text = "${d.nbFacturesAvecRemise}"
        tvNbFacturesRemise.text = "${d.nbFacturesAvecRemise} facture(s)"
        tvRemiseMoyenne.text = "${formatMontant(d.remiseMoyenne)} FCFA"

        tvNoTopProduits.visibility = if (d.topProduits.isEmpty()) View.VISIBLE else View.GONE
        rvTopProduits.adapter = TopProduitsAdapter(d.topProduits)
        tvNoDepenses.visibility = if (d.depensesCategorie.isEmpty()) View.VISIBLE else View.GONE
        rvDepensesCategorie.adapter = DepensesCategorieAdapter(d.depensesCategorie, d.totalSorties)
        tvNoModesPaiement.visibility = if (d.modesPaiement.isEmpty()) View.VISIBLE else View.GONE
        llModesPaiement.removeAllViews()
        for (m in d.modesPaiement) {
            val row = ItemModePaiementBinding.inflate(layoutInflater, llModesPaiement, false)
            row.tvMode.text = m.mode
            row.tvMontant.text = "${formatMontant(m.montant)} FCFA"
            row.tvCount.text = "${m.nb}"
            llModesPaiement.addView(row.root)
        }
    }

    private fun afficherEvolution(jours: List<JourEvolution>) {
        binding.chartEvolutionContainer.removeAllViews()
        binding.chartEvolutionLabels.removeAllViews()
        val max = jours.maxOfOrNull { maxOf(it.entrees, it.sorties) }?.takeIf { it > 0 } ?: 1.0
        for (j in jours) {
            val barres = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.BOTTOM
                layoutParams = LinearLayout.LayoutParams(0, dpToPx(100), 1f)
            }
            barres.addView(barre(j.entrees / max, "#2E7D32"))
            barres.addView(barre(j.sorties / max, "#C62828"))
            binding.chartEvolutionContainer.addView(barres)
            binding.chartEvolutionLabels.addView(TextView(this).apply {
                text = j.label
                textSize = 9f
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
        }
    }

    private fun barre(part: Double, couleur: String) = View(this).apply {
        setBackgroundColor(Color.parseColor(couleur))
        layoutParams = LinearLayout.LayoutParams(0, maxOf(1, (dpToPx(100) * part).toInt()), 1f)
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    fun formatMontant(montant: Double): String = formatter.format(montant.toLong())

    fun formatMontantCourt(montant: Double): String {
        return when {
            montant >= 1_000_000 -> String.format("%.1fM", montant / 1_000_000)
            montant >= 1_000 -> String.format("%.0fK", montant / 1_000)
            else -> formatter.format(montant.toLong())
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // OUTILS DE CALCUL
    // ═══════════════════════════════════════════════════════════════

    private fun setupCalculs() = with(binding) {
        btnCalcBeneficeNet.setOnClickListener { lifecycleScope.launch { showBeneficeNetCalculation(dateDebut, dateFin) } }
        btnCalcRemises.setOnClickListener { lifecycleScope.launch { computeAndShowRemises(dateDebut, dateFin) } }
        btnCalcGainPeriode.setOnClickListener { lifecycleScope.launch { gainPeriodeDialog(dateDebut, dateFin) } }
        btnCalcGainTotal.setOnClickListener {
            lifecycleScope.launch {
                val d = withContext(Dispatchers.IO) { gainTotalData() }
                showResultDialog("💰 Gain total", "Depuis le début", listOf(
                    RL("CA TTC encaissé", "${formatMontant(d.caTTC)} FCFA", "#1565C0"),
                    RL("Coût d'achat total", "− ${formatMontant(d.coutAchat)} FCFA", "#D32F2F"),
                    RL("SEP"),
                    RL("GAIN BRUT", "${formatMontant(d.gainBrut)} FCFA", if (d.gainBrut >= 0) "#2E7D32" else "#C62828", true)
                ))
            }
        }
        // Période A = la période précédente de même durée, période B = la période affichée.
        btnCalcComparer.setOnClickListener {
            val duree = dateFin - dateDebut
            lifecycleScope.launch { comparerPeriodesDialog(dateDebut - duree - 1, dateDebut - 1, dateDebut, dateFin) }
        }
        btnCalcDifference.setOnClickListener {
            lifecycleScope.launch {
                val duree = dateFin - dateDebut
                val a = withContext(Dispatchers.IO) { computePeriodeA(dateDebut - duree - 1, dateDebut - 1) }
                val b = withContext(Dispatchers.IO) { computePeriodeB(dateDebut, dateFin) }
                val diff = b.beneficeNet - a.beneficeNet
                showResultDialog("➖ Différence de bénéfice net", "Période affichée − période précédente", listOf(
                    RL("Période précédente", "${formatMontant(a.beneficeNet)} FCFA", "#757575"),
                    RL("Période affichée", "${formatMontant(b.beneficeNet)} FCFA", "#1565C0"),
                    RL("SEP"),
                    RL("Différence", "${formatMontant(diff)} FCFA", if (diff >= 0) "#2E7D32" else "#C62828", true)
                ))
            }
        }
    }

    private suspend fun computePeriodeA(debutA: Long, finA: Long): AnalyseData {
        // Period A uses the same range computation as period B, so results compare directly.
        return computeForRange(debutA, finA)
    }

    private suspend fun computePeriodeB(debutB: Long, finB: Long): AnalyseData {
        // Mirrors period A exactly; only the bounds differ.
        return computeForRange(debutB, finB)
    }

    internal suspend fun computeBeneficeNetData(debut: Long, fin: Long): AnalyseData {
        // Same calculation as any other range; debut and fin are epoch milliseconds.
        return computeForRange(debut, fin)
    }

    /** Données de gain sur toute la période, sans AlertDialog */
    suspend fun gainTotalData(): AnalyseData {
        // Starting at 0 and ending a day ahead covers every record up to now.
        val finMs = System.currentTimeMillis() + 86_400_000L   // maintenant + 24 h, en millisecondes
        return computeForRange(0L, finMs)
    }

    fun showLoadingDialog(message: String): AlertDialog {
        val vue = LinearLayout(this).apply {
            setPadding(48, 48, 48, 48)
            gravity = Gravity.CENTER_VERTICAL
            addView(ProgressBar(this@CaisseAnalyticsActivity))
            addView(TextView(this@CaisseAnalyticsActivity).apply { text = message; setPadding(32, 0, 0, 0) })
        }
        return AlertDialog.Builder(this).setView(vue).setCancelable(false).show()
    }

    fun showResultDialog(titre: String, sousTitre: String, lignes: List<RL>) {
        val liste = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(TextView(this@CaisseAnalyticsActivity).apply { text = sousTitre; setTextColor(Color.GRAY) })
        }
        for (l in lignes) {
            if (l.label == "SEP") {
                liste.addView(View(this).apply {
                    setBackgroundColor(Color.LTGRAY)
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2).apply { setMargins(0, 12, 0, 12) }
                })
                continue
            }
            liste.addView(LinearLayout(this).apply {
                addView(TextView(this@CaisseAnalyticsActivity).apply {
                    text = l.label
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                })
                addView(TextView(this@CaisseAnalyticsActivity).apply {
                    text = l.valeur
                    setTextColor(Color.parseColor(l.couleur))
                    if (l.gras) setTypeface(typeface, Typeface.BOLD)
                })
            })
        }
        AlertDialog.Builder(this).setTitle(titre).setView(liste).setPositiveButton("Fermer", null).show()
    }

    private fun partagerAnalyse() {
        val d = derniereAnalyse ?: return
        val texte = "Analyse de caisse ${binding.tvPeriodeAffichee.text}\n" +
            "CA TTC : ${formatMontant(d.caTTC)} FCFA\n" +
            "Gain brut : ${formatMontant(d.gainBrut)} FCFA\n" +
            "Dépenses : ${formatMontant(d.totalSorties)} FCFA\n" +
            "Bénéfice net : ${formatMontant(d.beneficeNet)} FCFA"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, texte)
        }, "Partager l'analyse"))
    }

    private suspend fun showBeneficeNetCalculation(debut: Long, fin: Long) {
        val dialog = showLoadingDialog("Calcul en cours…")
        try {
            // The computation runs on the IO dispatcher so the UI thread stays responsive.
            val data = withContext(Dispatchers.IO) { computeBeneficeNetData(debut, fin) }
            // Dismissed before building the result so the two dialogs never overlap.
            dialog.dismiss()

            val periode = "${dateFormat.format(Date(debut))} → ${dateFormat.format(Date(fin))}"

            // Rows are shown in this order; "SEP" entries act as separators, and only BÉNÉFICE NET
            // passes the true flag.
            val lignes = listOf(
                RL("CA TTC encaissé",     "${formatMontant(data.caTTC)} FCFA",         "#1565C0"),
                RL("Coût d'achat",         "− ${formatMontant(data.coutAchat)} FCFA",   "#D32F2F"),
                RL("= Gain brut",          "${formatMontant(data.gainBrut)} FCFA",      "#2E7D32"),
                RL("SEP"),
                RL("Total dépenses",        "− ${formatMontant(data.totalSorties)} FCFA", "#EF5350"),
                RL("SEP"),
                RL("BÉNÉFICE NET",
                    "${formatMontant(data.beneficeNet)} FCFA",
                    if (data.beneficeNet >= 0) "#1B5E20" else "#B71C1C", true),
                RL("SEP"),
                RL("Solde caisse net",     "${formatMontant(data.soldeNet)} FCFA",      if (data.soldeNet >= 0) "#2E7D32" else "#C62828"),
                RL("Marge brute",          "${String.format("%.1f", data.margeBrutePct)}%", "#388E3C"),
                RL("Nb ventes",            "${data.nbVentes} factures",                 "#555555"),
                RL("Remises accordées",    "${formatMontant(data.totalRemises)} FCFA",  "#E65100")
            )

            showResultDialog("💎 Bénéfice Net", periode, lignes)

        } catch (e: Exception) {
            // The loading dialog is also closed on failure, otherwise it would stay on screen.
            dialog.dismiss()
            // Only the exception message is shown; it may be null.
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Total des remises accordées sur la période.
     */
    internal suspend fun computeAndShowRemises(debut: Long, fin: Long) {
        val loading = showLoadingDialog("Calcul en cours…")
        try {
            // The range is computed on the IO dispatcher, and the dialogs are then built back on the
            // caller's context.
            val data: AnalyseData = withContext(Dispatchers.IO) { computeForRange(debut, fin) }
            loading.dismiss()

            // The guard keeps a zero or negative CA TTC from dividing and shows 0 % instead. Example:
            // 15 000 of remises on 300 000 TTC gives 5.00 %.
            val pctRemises = if (data.caTTC > 0) (100.0 * (data.totalRemises / data.caTTC)) else 0.0
            val periodeLabel = "${dateFormat.format(Date(debut))} → ${dateFormat.format(Date(fin))}"

            val lines = listOf(
                RL("Total remises accordées", "${formatMontant(data.totalRemises)} FCFA", "#E65100", true),
                RL("Nb factures avec remise", "${data.nbFacturesAvecRemise}", "#555555"),
                RL("Remise moyenne / facture",
                    "${formatMontant(data.remiseMoyenne)} FCFA", "#FF8F00"),
                RL("% du CA TTC", "${"%.2f".format(pctRemises)}%", "#E65100"),
                RL("SEP"),
                RL("CA TTC (référence)", "${formatMontant(data.caTTC)} FCFA", "#9E9E9E"),
                RL("CA estimé sans remises",
                    "${formatMontant(data.caTTC + data.totalRemises)} FCFA", "#1565C0")
            )
            showResultDialog("🎁 Total Remises accordées", periodeLabel, lines)
        } catch (e: Exception) {
            // The loading dialog is dismissed here too, since a failure in computeForRange skips the
            // dismiss after it.
            loading.dismiss()
            Toast.makeText(this@CaisseAnalyticsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // GAIN SUR UNE PÉRIODE
    // ═══════════════════════════════════════════════════════════════

    suspend fun gainPeriodeDialog(debut: Long, fin: Long) {
        val pd = showLoadingDialog("Calcul en cours…")
        try {
            // The whole range is computed off the main thread before anything is shown.
            val d = withContext(Dispatchers.IO) { computeForRange(debut, fin) }
            pd.dismiss()

            val periode = "${dateFormat.format(Date(debut))} → ${dateFormat.format(Date(fin))}"
            val lignes = listOf(
                RL("CA TTC encaissé",
                    "${formatMontant(d.caTTC)} FCFA", "#1565C0"),
                RL("Coût d'achat total",
                    "− ${formatMontant(d.coutAchat)} FCFA", "#D32F2F"),
                RL("SEP"),
                            RL("GAIN BRUT",
                                "${formatMontant(d.gainBrut)} FCFA",
                                if (d.gainBrut >= 0) "#2E7D32" else "#C62828", true),
                RL("Marge bénéficiaire",
                    "${String.format("%.1f", d.margeBrutePct)}%",
                    if (d.margeBrutePct >= 0) "#388E3C" else "#C62828"),
                RL("Nb factures",
                    "${d.nbVentes} vente(s)", "#555555"),
                RL("Panier moyen",
                    "${formatMontant(d.panierMoyen)} FCFA", "#555555")
            )
            showResultDialog("💰 Gain sur période", periode, lignes)

        } catch (e: Exception) {
            // The loading dialog is closed on failure too, so it never stays on screen.
            pd.dismiss()
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // COMPARER 2 PÉRIODES
    // ═══════════════════════════════════════════════════════════════

    suspend fun comparerPeriodesDialog(
        debutA: Long, finA: Long,
        debutB: Long, finB: Long
    ) {
        val pd = showLoadingDialog("Comparaison en cours…")
        try {
            // Both ranges are computed one after the other on the IO dispatcher, so the UI thread
            // stays free; B waits for A to finish.
            val dA = withContext(Dispatchers.IO) { computeForRange(debutA, finA) }
            val dB = withContext(Dispatchers.IO) { computeForRange(debutB, finB) }
            // The loading dialog is closed before the rows are built, so a failure after this point
            // dismisses it a second time in the catch block.
            pd.dismiss()

            // Écart B − A avec flèche de tendance
            fun arrow(diff: Double): String {
                val montant = formatMontant(diff)
                // A negative amount already carries its minus sign from formatting, so only a positive
                // or zero gap gets an explicit "+"; zero counts as a rise.
                return if (diff >= 0) "▲ +$montant" else "▼ $montant"
            }

            // The colour follows the same sign rule as the arrow: green for zero or more, red below
            // zero.
            fun col(diff: Double): String = if (diff >= 0) "#2E7D32" else "#C62828"

            val periodes = "A: ${dateFormat.format(Date(debutA))} → ${dateFormat.format(Date(finA))}\n" +
                "B: ${dateFormat.format(Date(debutB))} → ${dateFormat.format(Date(finB))}"

            // Each "Évolution" row is B minus A, so a later period B larger than A shows a rise; for
            // example 150 000 against 120 000 gives "▲ +30 000".
            val lignes = listOf(
                RL("CA TTC  A / B",
                    "${formatMontantCourt(dA.caTTC)} / ${formatMontantCourt(dB.caTTC)}", "#1565C0"),
                RL("  Évolution",
                    arrow(dB.caTTC - dA.caTTC),
                    col(dB.caTTC - dA.caTTC)),
                RL("SEP"),
                RL("Gain brut A / B",
                    "${formatMontantCourt(dA.gainBrut)} / ${formatMontantCourt(dB.gainBrut)}", "#388E3C"),
                RL("  Évolution",
                    arrow(dB.gainBrut - dA.gainBrut),
                    col(dB.gainBrut - dA.gainBrut)),
                RL("SEP"),
                RL("Bénéfice net A / B",
                    "${formatMontantCourt(dA.beneficeNet)} / ${formatMontantCourt(dB.beneficeNet)}", "#1B5E20"),
                RL("  Évolution",
                    arrow(dB.beneficeNet - dA.beneficeNet),
                    col(dB.beneficeNet - dA.beneficeNet)),
                RL("SEP"),
                RL("Remises A / B",
                    "${formatMontantCourt(dA.totalRemises)} / ${formatMontantCourt(dB.totalRemises)}", "#E65100"),
                RL("Nb ventes A / B",
                    "${dA.nbVentes} / ${dB.nbVentes}", "#555555"),
                RL("Marge A / B",
                    "${String.format("%.1f", dA.margeBrutePct)}% / ${String.format("%.1f", dB.margeBrutePct)}%", "#757575")
            )
            showResultDialog("📊 Comparaison de périodes", periodes, lignes)

        } catch (e: Exception) {
            // Any failure in either computation or in building the rows lands here; the message goes
            // to a short toast.
            pd.dismiss()
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // ADAPTERS
    // ═══════════════════════════════════════════════════════════════

    private inner class TopProduitsAdapter(private val items: List<TopProduitGain>) : RecyclerView.Adapter<TopProduitsAdapter.VH>() {
        inner class VH(val b: ItemTopProduitGainBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(ItemTopProduitGainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: VH, position: Int) {
            val p = items[position]
            holder.b.tvRangProduit.text = "${position + 1}"
            holder.b.tvNomProduit.text = p.nom
            holder.b.tvQteProduit.text = "${p.quantite} vendu(s)"
            holder.b.tvCaProduit.text = "${formatMontant(p.ca)} FCFA"
            holder.b.tvGainProduit.text = "${formatMontant(p.gain)} FCFA"
        }
    }

    private inner class DepensesCategorieAdapter(private val items: List<DepenseCategorie>, private val total: Double) :
        RecyclerView.Adapter<DepensesCategorieAdapter.VH>() {
        inner class VH(val b: ItemDepenseCategorieSimpleBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(ItemDepenseCategorieSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: VH, position: Int) {
            val c = items[position]
            holder.b.tvCategorieDepense.text = c.categorie
            holder.b.tvMontantDepenseCat.text = "${formatMontant(c.montant)} FCFA"
            holder.b.tvNbDepenseCat.text = "${c.nb}"
            holder.b.pbPartDepense.progress = if (total > 0) (100 * c.montant / total).toInt() else 0
        }
    }
}
