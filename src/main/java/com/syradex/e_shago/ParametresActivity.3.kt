package com.syradex.e_shago

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ParametresActivity : AppCompatActivity() {

    // --- Variables locales ---
    private var nomEntreprise: String = ""
    private var nomPrenom: String = ""
    private var telephone: String = ""
    private var email: String = ""
    private var adresse: String = ""
    private var nif: String = ""
    private var rccm: String = ""
    private var logo: String = ""
    private var deviceId: String = ""
    private var tempLogoBase64: String = ""

    // --- Gestionnaires de résultats pour le Logo ---
    private lateinit var galleryLauncher: ActivityResultLauncher<String>
    private lateinit var cameraLauncher: ActivityResultLauncher<Uri>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    private var currentPhotoUri: Uri? = null

    private fun restoreEntrepriseFromCloud() {
        showLoading(true, "Téléchargement en cours...")

        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    fetchEntrepriseFromCloud()
                }

                if (result != null) {
                    val json = JSONObject(result)

                    if (json.optBoolean("success", false)) {
                        val data = json.optJSONObject("data")

                        if (data != null) {
                            val newNomEntreprise = data.optString("nom_entreprise", "")
                            val newNomPrenom = data.optString("nom_prenom", "")
                            val newTel = data.optString("tel", "")
                            val newEmail = data.optString("email", "")
                            val newAdresse = data.optString("adresse", "")
                            val newNif = data.optString("nif", "")
                            val newRccm = data.optString("rccm", "")
                            val newLogo = data.optString("logo", "")
                            // Falls back to the current deviceId when the server omits device_id,
                            // so the saved record keeps this device's id instead of an empty one.
                            val newDeviceId = data.optString("device_id", deviceId)

                            // Sauvegarder en local
                            withContext(Dispatchers.IO) {
                                // The restored values are written locally before the fields are
                                // updated, so the screen only shows data that has already been
                                // saved.
                                saveRestoredEntreprise(
                                    newNomEntreprise, newNomPrenom, newTel, newEmail,
                                    newAdresse, newNif, newRccm, newLogo, newDeviceId
                                )
                            }

                            // Mettre à jour l'interface
                            nomEntreprise = newNomEntreprise
                            nomPrenom = newNomPrenom
                            telephone = newTel
                            email = newEmail
                            adresse = newAdresse
                            nif = newNif
                            rccm = newRccm
                            logo = newLogo

                            // updateBadge and the success dialog read the fields assigned just
                            // above, so these assignments must stay before them.
                            updateBadge()
                            showLoading(false)
                            showRestoreSuccessDialog()
                        } else {
                            showLoading(false)
                            Toast.makeText(this@ParametresActivity, "❌ Aucune donnée trouvée", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        showLoading(false)
                        val message = json.optString("message", "Entreprise non trouvée")
                        Toast.makeText(this@ParametresActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                } else {
                    showLoading(false)
                    Toast.makeText(this@ParametresActivity, "❌ Pas de réponse du serveur", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showRestoreSuccessDialog() {
        AlertDialog.Builder(this)
            .setTitle("✅ Restauration réussie")
            .setMessage(
                "Les informations de l'entreprise ont été téléchargées avec succès depuis le cloud.\n\n" +
                        "• Nom: $nomEntreprise\n" +
                        "• Responsable: $nomPrenom\n" +
                        "• Téléphone: $telephone\n" +
                        "• Email: $email\n" +
                        if (logo.isNotBlank()) "• Logo: ✅ Restauré" else "• Logo: ❌ Non défini"
            )
            .setPositiveButton("OK", null)
            .show()
    }

    // =========================================================================
    // GESTION DU LOGO
    // =========================================================================

    private fun showImagePickerDialog() {
        val options = arrayOf(
            "📷 Prendre une photo",
            "🖼️ Choisir depuis la galerie",
            "🗑️ Supprimer le logo"
        )

        AlertDialog.Builder(this)
            .setTitle("Modifier le logo")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> checkCameraPermissionAndOpen()
                    1 -> openGallery()
                    2 -> removeLogo()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun checkCameraPermissionAndOpen() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            // Once the permission is requested, opening the camera depends on the result callback
            // of cameraPermissionLauncher.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun openCamera() {
        val photoFile = createImageFile()
        if (photoFile != null) {
            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoFile
            )
            // The URI is kept in a field because the camera result only reports success, not where
            // the photo was written.
            currentPhotoUri = uri
            cameraLauncher.launch(uri)
        }
    }

    private fun createImageFile(): File? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The timestamp prefix plus createTempFile's random suffix keep file names unique even
            // for two photos taken in the same second.
            File.createTempFile("LOGO_${timeStamp}_", ".jpg", storageDir)
        } catch (e: Exception) {
            // A failure to create the file returns null, and openCamera then does nothing without
            // telling the user.
            null
        }
    }

    private fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    private fun processImageUri(uri: Uri) {
        lifecycleScope.launch {
            try {
                showLoading(true)

                val base64 = withContext(Dispatchers.IO) {
                    encodeImageToBase64(uri)
                }

                // The logo is kept both as the current value and as a temporary copy; removeLogo
                // clears both together.
                logo = base64
                tempLogoBase64 = base64

                displayLogo()
                // Saving starts its own coroutine, so the loader in finally can close before the
                // save or sync has finished.
                saveLogoToDatabase()

            } catch (e: Exception) {
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                showLoading(false)
            }
        }
    }

    private fun encodeImageToBase64(uri: Uri): String {
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        // decodeStream returns null when the stream can't be opened or isn't a decodable image;
        // that null then fails in resizeBitmap and the exception reaches processImageUri's catch,
        // which shows it as a toast.
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream?.close()

        // Redimensionner si nécessaire
        val resizedBitmap = resizeBitmap(bitmap, 512)

        val outputStream = ByteArrayOutputStream()
        // Quality 80 JPEG keeps the stored string small; any transparency in the source is lost in
        // JPEG.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val byteArray = outputStream.toByteArray()

        // NO_WRAP keeps the encoded logo on one line with no line breaks, so it can be stored or
        // sent as a single string value.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    private fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // Images already within maxSize on both sides are returned as is, so small logos are never
        // upscaled.
        if (width <= maxSize && height <= maxSize) {
            return bitmap
        }

        val ratio = width.toFloat() / height.toFloat()
        val newWidth: Int
        val newHeight: Int

        if (width > height) {
            newWidth = maxSize
            // Landscape case: width is clamped to maxSize and height follows the ratio, e.g.
            // 2048x1536 gives ratio 1.333 and a 512x384 result.
            newHeight = (maxSize / ratio).toInt()
        } else {
            newHeight = maxSize
            // Portrait or square case: height is clamped, e.g. 1000x2000 gives ratio 0.5 and a
            // 256x512 result; toInt truncates, so a very thin image can round a side to 0.
            newWidth = (maxSize * ratio).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    private fun removeLogo() {
        AlertDialog.Builder(this)
            .setTitle("Supprimer le logo")
            .setMessage("Voulez-vous vraiment supprimer le logo ?")
            .setPositiveButton("Supprimer") { _, _ ->
                logo = ""
                tempLogoBase64 = ""
                showPlaceholderLogo()
                saveLogoToDatabase()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun saveLogoToDatabase() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The local save always runs first, so the logo is kept even when there is no
                    // network or the online sync fails.
                    saveLogoLocally()
                }

                // Offline, only the local copy is written; syncLogoOnline runs only when the
                // network is available.
                if (!isNetworkAvailable()) {
                    Toast.makeText(this@ParametresActivity, "✅ Logo sauvegardé localement", Toast.LENGTH_SHORT).show()
                } else {
                    syncLogoOnline()
                }
            } catch (e: Exception) {
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
