/*
 * Shows a product label preview, lets the user pick barcode or QR mode and a copy count, then
 * either prints the label over Bluetooth or shares it as a PNG image. The label is rendered off
 * the main thread and kept in currentBitmap, which both print and share read; each of them does
 * nothing until the first render has finished. Every coroutine runs in dialogScope on the main
 * dispatcher, and that scope is cancelled when the dialog's window detaches, so no view is updated
 * after the dialog closes.
 */
package com.syradex.e_shago.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.R
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.utils.BarcodeLabelGenerator
import com.syradex.e_shago.utils.PrinterManager

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BarcodeLabelDialog(
    context: Context,
    private val produit: Produit,
    private val companyName: String = "E-SHAGO"
) : Dialog(context) {

    private val printerManager = PrinterManager(context)
    /**
     * A plain Job parents every coroutine launched here, so a single cancel in
     * onDetachedFromWindow stops pending renders and print jobs together.
     */
    private val dialogScope = CoroutineScope(Dispatchers.Main + Job())

    private lateinit var ivPreview: ImageView
    private lateinit var switchQr: SwitchMaterial
    private lateinit var tvQty: TextView
    private lateinit var btnMinus: ImageButton
    private lateinit var btnPlus: ImageButton
    private lateinit var btnPrint: MaterialButton
    private lateinit var btnShare: MaterialButton
    private lateinit var btnClose: MaterialButton

    /**
     * Stays null until the first render completes and is replaced on every mode toggle, so print
     * and share always use the latest preview that finished.
     */
    private var currentBitmap: Bitmap? = null
    private var currentCopies: Int = 1
    private var isQrCodeMode: Boolean = false
    private var renderJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_barcode_label, null)
        setContentView(view)

        // Configure dialog window
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.92).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Bind views
        ivPreview = view.findViewById(R.id.ivLabelPreview)
        switchQr = view.findViewById(R.id.switchQrCodeMode)
        tvQty = view.findViewById(R.id.tvLabelQuantity)
        btnMinus = view.findViewById(R.id.btnQtyMinus)
        btnPlus = view.findViewById(R.id.btnQtyPlus)
        btnPrint = view.findViewById(R.id.btnPrintBluetooth)
        btnShare = view.findViewById(R.id.btnShareLabel)
        btnClose = view.findViewById(R.id.btnCloseLabelDialog)

        // Setup Quantity buttons
        btnMinus.setOnClickListener {
            // The count stays within 1..99: minus does nothing at 1 and plus does nothing at 99.
            if (currentCopies > 1) {
                currentCopies--
                tvQty.text = currentCopies.toString()
            }
        }
        btnPlus.setOnClickListener {
            if (currentCopies < 99) {
                currentCopies++
                tvQty.text = currentCopies.toString()
            }
        }

        // Setup Toggle
        switchQr.setOnCheckedChangeListener { _, isChecked ->
            isQrCodeMode = isChecked
            // Changing the mode re-renders immediately, so the preview and currentBitmap match the
            // switch state.
            generateAndDisplayPreview()
        }

        // Bind actions
        btnPrint.setOnClickListener { printBluetooth() }
        btnShare.setOnClickListener { shareLabelImage() }
        btnClose.setOnClickListener { dismiss() }

        // Generate initial bitmap
        generateAndDisplayPreview()
    }

    private fun generateAndDisplayPreview() {
        renderJob?.cancel()
        renderJob = dialogScope.launch {
            // The bitmap is built on the Default dispatcher with width argument 384, then the
            // coroutine resumes on Main to set the ImageView.
            val bmp = withContext(Dispatchers.Default) {
                BarcodeLabelGenerator.buildLabelBitmap(
                    produit,
                    companyName,
                    384,
                    isQrCodeMode
                )
            }
            currentBitmap = bmp
            ivPreview.setImageBitmap(bmp)
        }
    }

    private fun printBluetooth() {
        // If no bitmap has been rendered yet, the click is ignored without any message.
        val bitmap = currentBitmap ?: return
        if (!printerManager.isBluetoothAvailable()) {
            Toast.makeText(context, "Veuillez activer le Bluetooth", Toast.LENGTH_SHORT).show()
            return
        }

        val devices = printerManager.getPairedPrinters()
        if (devices.isEmpty()) {
            Toast.makeText(context, "Aucune imprimante Bluetooth appairée trouvée", Toast.LENGTH_LONG).show()
            return
        }

        // Use the first paired printer
        val device = devices.first()

        // The button is disabled while the job runs so a second tap cannot start a parallel
        // connection; it is re-enabled after every outcome.
        btnPrint.isEnabled = false
        btnPrint.text = "Impression en cours..."
        val copies = currentCopies

        dialogScope.launch {
            val connected = printerManager.connectToPrinter(device)
            if (connected) {
                // The result is a Result, so a print failure arrives as a value and its exception
                // message is shown in the toast.
                val result = printerManager.printLabelBitmap(bitmap, copies)
                if (result.isSuccess) {
                    Toast.makeText(context, "✅ $copies étiquette(s) imprimée(s)", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "❌ Erreur impression: ${result.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
                }
                // The printer is disconnected only after a successful connection, whether the
                // print succeeded or failed.
                printerManager.disconnect()
            } else {
                Toast.makeText(context, "❌ Impossible de se connecter à l'imprimante", Toast.LENGTH_SHORT).show()
            }
            btnPrint.isEnabled = true
            btnPrint.text = "🖨️ Imprimer en Bluetooth (ESC/POS)"
        }
    }

    private fun shareLabelImage() {
        val bitmap = currentBitmap ?: return
        try {
            val cachePath = File(context.cacheDir, "labels")
            cachePath.mkdirs()
            // The file name depends only on the product id, so sharing the same product again
            // overwrites the same cached file.
            val file = File(cachePath, "etiquette_${produit.id}.png")
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()

            // FileProvider only returns a URI if this authority matches a provider declared for
            // the app.
            val contentUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, contentUri)
                putExtra(Intent.EXTRA_SUBJECT, "Étiquette: ${produit.nomProduit}")
                // Without this flag the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Partager l'étiquette"))
        } catch (e: Exception) {
            // Any failure while writing the file or starting the chooser is shown as a toast
            // instead of crashing the dialog.
            Toast.makeText(context, "Erreur lors du partage: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialogScope.cancel()
    }
}
