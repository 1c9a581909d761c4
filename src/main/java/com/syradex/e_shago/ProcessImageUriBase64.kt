package com.syradex.e_shago

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Convertit l'image sélectionnée (URI) en Base64 pour le backend
 */
private fun ParametresActivity.processImageUriBase64(uri: Uri): String {
    // The stream is closed only after decoding, because decodeStream reads from it.
    val inputStream = contentResolver.openInputStream(uri)
    val bitmap = BitmapFactory.decodeStream(inputStream)
    inputStream?.close()

    // Redimensionner si trop grand (max 500px)
    val resizedBitmap = resizeBitmap(bitmap ?: throw IOException("Format d'image non reconnu"), 500)

    // Convertir en Base64
    val outputStream = ByteArrayOutputStream()
    // JPEG at quality 80 keeps the payload small; any alpha channel is lost in this format.
    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
    val imageBytes = outputStream.toByteArray()

    // NO_WRAP keeps the Base64 on one line, so no line breaks end up in the form field.
    return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
}
