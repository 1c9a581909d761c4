package com.syradex.e_shago.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.utils.A4LabelSheetGenerator
import com.syradex.e_shago.utils.A4LabelSheetGenerator.CodeMode

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Aperçu d’une planche d’étiquettes A4 (même rendu que le PDF exporté).
 *
 * Multi-colonnes (2–8), QR / Code-barres / Les deux. Le PDF final est exporté en
 * A4 pour impression système ou partage. Les produits sans code-barres reçoivent
 * un code auto-généré ; l’option « enregistrer les codes » les persiste pour scan
 * ultérieur.
 */
class A4LabelPrintDialog(
    context: Context,
    private val selectedProduits: List<Produit>,
    private val variantMap: Map<String, List<Produit>>,
    private val companyName: String = "E-SHAGO",
    private val onCodesPersisted: (() -> Unit)? = null
) : Dialog(context) {

    /**
     * These are assigned in onCreate, so setColumns and rebuildPreview must not run before
     * onCreate has assigned them.
     */
    private lateinit var tvSummary: TextView
    private lateinit var tvColumnsValue: TextView
    private lateinit var ivPreview: ImageView
    private lateinit var chipColGroup: ChipGroup

    /**
     * Handlers never mutate this; each one assigns a copy, and a rebuild or export uses whatever
     * value is current when it runs. The starting value of 6 columns lies inside the 2–8 range
     * that setColumns enforces.
     */
    private var config = A4LabelSheetGenerator.A4Config(
        columns = 6,
        codeMode = CodeMode.QR_CODE,
        copiesPerProduct = 1,
        useStockAsCopies = false,
        showPrice = true
    )
    /**
     * Only exportAndRun reads this, which is why toggling its switch does not rebuild the preview.
     */
    private var autoSaveCodes = true
    /**
     * Stays empty until the first rebuild finishes, so an export tapped before then only shows the
     * "no product" toast.
     */
    private var currentItems: List<A4LabelSheetGenerator.LabelItem> = emptyList()
    /**
     * Runs on the Main dispatcher, so code placed after withContext can update views directly;
     * onDetachedFromWindow cancels it.
     */
    private val dialogScope = CoroutineScope(Dispatchers.Main + Job())
    private var previewJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_a4_labels, null)
        setContentView(view)
        // Sizes the window after setContentView; for example, a screen 1080 px wide gives a dialog
        // 1026 px wide.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.95).toInt(),
            (context.resources.displayMetrics.heightPixels * 0.88).toInt()
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        tvSummary = view.findViewById(R.id.tvA4Summary)
        tvColumnsValue = view.findViewById(R.id.tvColumnsValue)
        ivPreview = view.findViewById(R.id.ivA4Preview)
        chipColGroup = view.findViewById(R.id.chipGroupCols)

        view.findViewById<ImageView>(R.id.btnCloseA4Dialog).setOnClickListener { dismiss() }

        // Mode de code
        val chipModeGroup = view.findViewById<ChipGroup>(R.id.chipGroupCodeMode)
        // ids is empty when the selection is cleared; the handler then returns and keeps the
        // previous mode. Any id not matched below falls back to QR_CODE.
        chipModeGroup.setOnCheckedStateChangeListener { _, ids ->
            val id = ids.firstOrNull() ?: return@setOnCheckedStateChangeListener
            config = config.copy(
                codeMode = when (id) {
                    R.id.chipModeBarcode -> CodeMode.BARCODE
                    R.id.chipModeBoth -> CodeMode.BOTH
                    else -> CodeMode.QR_CODE
                }
            )
            rebuildPreview()
        }

        // Stepper + presets de colonnes
        view.findViewById<ImageButton>(R.id.btnColMinus).setOnClickListener { setColumns(config.columns - 1) }
        // setColumns clamps the value, so minus at 2 columns or plus at 8 columns changes nothing.
        view.findViewById<ImageButton>(R.id.btnColPlus).setOnClickListener { setColumns(config.columns + 1) }
        view.findViewById<Chip>(R.id.chipCol3).setOnClickListener { setColumns(3) }
        view.findViewById<Chip>(R.id.chipCol4).setOnClickListener { setColumns(4) }
        view.findViewById<Chip>(R.id.chipCol5).setOnClickListener { setColumns(5) }
        view.findViewById<Chip>(R.id.chipCol6).setOnClickListener { setColumns(6) }
        view.findViewById<Chip>(R.id.chipCol8).setOnClickListener { setColumns(8) }

        // Exemplaires
        val chipCopiesGroup = view.findViewById<ChipGroup>(R.id.chipGroupCopies)
        chipCopiesGroup.setOnCheckedStateChangeListener { _, ids ->
            val id = ids.firstOrNull() ?: return@setOnCheckedStateChangeListener
            // The stock option forces copies to 1 and sets stock to true; buildLabelItems decides
            // how that changes the number of labels. Any other chip resets to one copy without
            // stock.
            config = when (id) {
                R.id.chipCopy2 -> config.copy(copiesPerProduct = 2, useStockAsCopies = false)
                R.id.chipCopy3 -> config.copy(copiesPerProduct = 3, useStockAsCopies = false)
                R.id.chipCopyStock -> config.copy(copiesPerProduct = 1, useStockAsCopies = true)
                else -> config.copy(copiesPerProduct = 1, useStockAsCopies = false)
            }
            rebuildPreview()
        }

        // Switches
        view.findViewById<SwitchMaterial>(R.id.switchAutoSaveCodes).setOnCheckedChangeListener { _, checked ->
            autoSaveCodes = checked
        }
        view.findViewById<SwitchMaterial>(R.id.switchShowPriceA4).setOnCheckedChangeListener { _, checked ->
            config = config.copy(showPrice = checked)
            rebuildPreview()
        }

        view.findViewById<MaterialButton>(R.id.btnPrintA4Pdf).setOnClickListener { exportAndRun(shareOnly = false) }
        view.findViewById<MaterialButton>(R.id.btnShareA4Pdf).setOnClickListener { exportAndRun(shareOnly = true) }

        // The first rebuild fills currentItems and the preview before the user touches anything.
        rebuildPreview()
    }

    /**
     * Clamps to 2..8 and returns early when nothing changes. For example, plus at 8 asks for 9,
     * which clamps back to 8, so no rebuild runs. There is no preset chip for 7 columns, so for 7
     * the chip group is cleared instead of checked.
     */
    private fun setColumns(newCols: Int) {
        val clamped = newCols.coerceIn(2, 8)
        if (clamped == config.columns) return
        config = config.copy(columns = clamped)
        tvColumnsValue.text = clamped.toString()
        // Sélectionne le chip correspondant si présent, sinon aucun.
        val chipId = when (clamped) {
            3 -> R.id.chipCol3; 4 -> R.id.chipCol4; 5 -> R.id.chipCol5
            6 -> R.id.chipCol6; 8 -> R.id.chipCol8; else -> -1
        }
        if (chipId != -1) chipColGroup.check(chipId) else chipColGroup.clearCheck()
        rebuildPreview()
    }

    /**
     * Every call cancels the previous rebuild and launches a new coroutine, so only the latest
     * rebuild sets currentItems and the preview. Only page index 0 is rendered as the
     * preview.
     */
    private fun rebuildPreview() {
        previewJob?.cancel()
        previewJob = dialogScope.launch {
            val result = withContext(Dispatchers.Default) {
                val items = A4LabelSheetGenerator.buildLabelItems(selectedProduits, variantMap, config)
                val bmp = A4LabelSheetGenerator.renderPagePreviewBitmap(items, config, companyName, 0, 840)
                items to bmp
            }
            currentItems = result.first
            // The same computePageCount call supplies the page count that printing reports in
            // onLayout.
            val pages = A4LabelSheetGenerator.computePageCount(result.first.size, config)
            tvColumnsValue.text = config.columns.toString()
            // For example, 6 columns, 30 items and 2 pages give "6 col. · 30 étiquette(s) · 2
            // page(s) A4".
            tvSummary.text = "${config.columns} col. · ${result.first.size} étiquette(s) · $pages page(s) A4"
            ivPreview.setImageBitmap(result.second)
        }
    }

    /**
     * Barcodes are saved before the PDF is written, so onCodesPersisted runs before the print or
     * share step. An exception from saving, writing, printing or sharing is caught and shown as a
     * long toast.
     */
    private fun exportAndRun(shareOnly: Boolean) {
        if (currentItems.isEmpty()) {
            Toast.makeText(context, "Aucun produit sélectionné", Toast.LENGTH_SHORT).show()
            return
        }
        dialogScope.launch {
            try {
                if (autoSaveCodes) {
                    val saved = persistMissingBarcodes()
                    // The callback fires only when at least one product was actually updated.
                    if (saved) onCodesPersisted?.invoke()
                }
                val pdfFile = withContext(Dispatchers.IO) {
                    A4LabelSheetGenerator.generateA4PdfFile(context, currentItems, config, companyName)
                }
                if (shareOnly) sharePdf(pdfFile) else launchSystemPrint(pdfFile)
            } catch (e: Exception) {
                Toast.makeText(context, "Erreur génération A4 : ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Products are de-duplicated by uuid because the same product can appear in several items.
     * Each product whose code is null or blank gets a generated code. If another product already
     * owns that code, the product is skipped and keeps no code. Every update raises version by
     * one, clears isSynced and stamps the same timestamp, now.
     */
    private suspend fun persistMissingBarcodes(): Boolean = withContext(Dispatchers.IO) {
        val db = AppDatabase.getDatabase(context)
        val dao = db.produitDao()
        val now = System.currentTimeMillis()
        var changed = false

        val produits = currentItems.map { it.produit }.distinctBy { it.uuid }
        for (p in produits) {
            if (p.codeBarre.isNullOrBlank()) {
                val newCode = A4LabelSheetGenerator.generateAutoBarcode(p)
                // N'attribue le code que s'il n'est pas déjà pris par un autre produit.
                val existing = dao.getProduitByCodeBarre(newCode)
                // A match on the same uuid means the stored product already has this code even
                // though the in-memory copy is blank, so it is written again.
                if (existing == null || existing.uuid == p.uuid) {
                    dao.updateProduit(
                        p.copy(codeBarre = newCode, version = p.version + 1, isSynced = false, dateModification = now)
                    )
                    changed = true
                }
            }
        }
        changed
    }

    /**
     * Falls back to sharing when no PrintManager is available. The adapter streams a file that is
     * already written, so it does no rendering of its own.
     */
    private fun launchSystemPrint(pdfFile: File) {
        val pm = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager
        if (pm == null) { sharePdf(pdfFile); return }

        val modeSuffix = config.columns.let { "$it col" }
        val jobName = "E-SHAGO Etiquettes A4 ($modeSuffix)"
        val adapter = object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: android.print.PrintAttributes?,
                newAttributes: android.print.PrintAttributes,
                cancellationSignal: CancellationSignal?,
                callback: LayoutResultCallback,
                metadata: Bundle?
            ) {
                // Reports the page count from the current items and config, and passes true to say
                // the layout changed.
                if (cancellationSignal?.isCanceled == true) { callback.onLayoutCancelled(); return }
                callback.onLayoutFinished(
                    PrintDocumentInfo.Builder(pdfFile.name)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(A4LabelSheetGenerator.computePageCount(currentItems.size, config))
                        .build(),
                    true
                )
            }
            override fun onWrite(
                pages: Array<PageRange>?,
                destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal?,
                callback: WriteResultCallback
            ) {
                try {
                    // The requested page ranges are ignored: the whole file is copied and
                    // ALL_PAGES is reported.
                    pdfFile.inputStream().use { input ->
                        FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
                    }
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: Exception) {
                    callback.onWriteFailed(e.message)
                }
            }
        }
        // Preselects the A4 paper size in the system print dialog.
        val attrs = android.print.PrintAttributes.Builder()
            .setMediaSize(android.print.PrintAttributes.MediaSize.ISO_A4)
            .build()
        pm.print(jobName, adapter, attrs)
    }

    private fun sharePdf(pdfFile: File) {
        // getUriForFile throws if no FileProvider is registered under this authority;
        // exportAndRun's try block catches that.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", pdfFile)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "Planche étiquettes A4 E-SHAGO (${config.columns} col.)")
            // The read grant lets the receiving app open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, "Partager la planche A4 (PDF)"))
    }

    /**
     * Cancels pending rebuilds and exports so they do not touch views after the dialog is gone;
     * the scope cannot launch anything afterward.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialogScope.cancel()
    }
}
