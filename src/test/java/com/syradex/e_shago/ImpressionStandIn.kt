package com.syradex.e_shago

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Robolectric n'a pas de service d'impression : ce stand-in garde chaque travail confié à PrintManager.print. */
@Implements(PrintManager::class)
class ImpressionStandIn {
    @Implementation
    fun print(nom: String, adaptateur: PrintDocumentAdapter, attributs: PrintAttributes?): PrintJob? {
        TRAVAUX += nom to adaptateur
        return null
    }

    companion object {
        val TRAVAUX = mutableListOf<Pair<String, PrintDocumentAdapter>>()

        /** Le document de [adaptateur], mis en page puis écrit dans [fichier] comme le service d'impression le demande, puis le dialogue fermé, sauf pour un [apercu]. */
        fun ecrire(adaptateur: PrintDocumentAdapter, fichier: File, apercu: Boolean = false): ByteArray {
            val extras = Bundle().apply { putBoolean(PrintDocumentAdapter.EXTRA_PRINT_PREVIEW, apercu) }
            adaptateur.onLayout(null, PrintAttributes.Builder().build(), null, object : PrintDocumentAdapter.LayoutResultCallback() {}, extras)
            // Le descripteur est fermé par l'écriture de l'adaptateur ; le refermer ici passe par un champ privé de java.io que la JVM des tests n'ouvre pas
            val destination = ParcelFileDescriptor.open(fichier, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
            adaptateur.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
            if (!apercu) adaptateur.onFinish()
            return fichier.readBytes()
        }
    }
}
