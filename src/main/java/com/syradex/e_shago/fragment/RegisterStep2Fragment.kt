package com.syradex.e_shago.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.syradex.e_shago.R
import com.syradex.e_shago.RegisterActivity
import com.syradex.e_shago.databinding.FragmentRegisterStep2Binding
import com.syradex.e_shago.utils.LogoUtils
import java.io.ByteArrayOutputStream

/**
 * Second registration step: edits the company name, address, NIF, RCCM and optional logo held in
 * the host RegisterActivity's formData.
 */
class RegisterStep2Fragment : Fragment() {

    private var _binding: FragmentRegisterStep2Binding? = null
    private val binding get() = _binding!!

    // Le logo choisi est réduit puis encodé en Base64, comme l'attend register_entreprise.php
    private val pickLogoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onLogoSelected(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSelectLogo.setOnClickListener {
            pickLogoLauncher.launch("image/*")
        }

        // Charger les données sauvegardées
        (activity as? RegisterActivity)?.let {
            binding.etNomEntreprise.setText(it.formData.nomEntreprise)
            binding.etAdresse.setText(it.formData.adresse)
            binding.etNif.setText(it.formData.nif)
            binding.etRccm.setText(it.formData.rccm)
            showLogo(it.formData.logoBase64)
        }
    }

    /**
     * Nom de l'entreprise et adresse sont obligatoires ; NIF, RCCM et logo sont facultatifs.
     */
    fun validateAndSaveData(): Boolean {
        val nomEntreprise = binding.etNomEntreprise.text.toString().trim()
        val adresse = binding.etAdresse.text.toString().trim()

        if (nomEntreprise.isEmpty()) {
            binding.etNomEntreprise.error = getString(R.string.error_nom_entreprise_required)
            binding.etNomEntreprise.requestFocus()
            return false
        }

        if (adresse.isEmpty()) {
            binding.etAdresse.error = getString(R.string.error_adresse_required)
            binding.etAdresse.requestFocus()
            return false
        }

        (activity as? RegisterActivity)?.let {
            it.formData.nomEntreprise = nomEntreprise
            it.formData.adresse = adresse
            it.formData.nif = binding.etNif.text.toString().trim()
            it.formData.rccm = binding.etRccm.text.toString().trim()
        }
        return true
    }

    private fun onLogoSelected(uri: Uri) {
        try {
            val bitmap = requireContext().contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            } ?: return
            // Redimensionner si trop grand (max 500px)
            val ratio = minOf(500f / bitmap.width, 500f / bitmap.height, 1f)
            val resized = Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true
            )
            val outputStream = ByteArrayOutputStream()
            resized.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            val logoBase64 = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)

            (activity as? RegisterActivity)?.formData?.logoBase64 = logoBase64
            binding.tvLogoName.text = uri.lastPathSegment ?: getString(R.string.label_logo)
            showLogo(logoBase64)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Erreur logo: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLogo(logoBase64: String?) {
        val bitmap = LogoUtils.loadLogoBitmap(logoBase64)
        if (bitmap != null) {
            binding.ivLogoPreview.setImageBitmap(bitmap)
            binding.ivLogoPreview.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
