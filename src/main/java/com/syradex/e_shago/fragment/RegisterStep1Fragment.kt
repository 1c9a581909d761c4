/*
 * Holds the first registration step, which collects a name, a phone number and an email in fields
 * shared with the host RegisterActivity through its formData. When the view is created, the fields
 * are filled from formData, so values typed earlier come back after moving between steps. The host
 * must call validateAndSaveData, and only after the view exists. It writes the trimmed values back
 * to formData only when every check passes.
 */
package com.syradex.e_shago.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syradex.e_shago.R
import com.syradex.e_shago.RegisterActivity

class RegisterStep1Fragment : Fragment() {

    /**
     * These fields are set in onViewCreated, so calling validateAndSaveData before that throws.
     */
    private lateinit var etNomPrenom: EditText
    private lateinit var etTel: EditText
    private lateinit var etEmail: EditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialiser les vues
        etNomPrenom = view.findViewById(R.id.etNomPrenom)
        etTel = view.findViewById(R.id.etTel)
        etEmail = view.findViewById(R.id.etEmail)

        val tvLogin = view.findViewById<TextView>(R.id.tvLogin)
        // Finishes the whole registration activity, not just this step.
        tvLogin?.setOnClickListener {
            activity?.finish()
        }

        // Charger les données sauvegardées
        val registerActivity = activity as? RegisterActivity
        // If the host is not a RegisterActivity, the fields stay blank.
        registerActivity?.let {
            etNomPrenom.setText(it.formData.nomPrenom)
            etTel.setText(it.formData.tel)
            etEmail.setText(it.formData.email)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which marks that field, focuses
     * it and returns false without saving.
     */
    fun validateAndSaveData(): Boolean {
        val nomPrenom = etNomPrenom.text.toString().trim()
        val tel = etTel.text.toString().trim()
        val email = etEmail.text.toString().trim()

        // Validation du nom et prénom
        if (nomPrenom.isEmpty()) {
            etNomPrenom.error = getString(R.string.error_nom_prenom_required)
            etNomPrenom.requestFocus()
            return false
        }

        // Validation du téléphone
        if (tel.isEmpty()) {
            etTel.error = getString(R.string.error_tel_required)
            etTel.requestFocus()
            return false
        }

        // Validation de l'email
        if (email.isEmpty()) {
            etEmail.error = getString(R.string.error_email_required)
            etEmail.requestFocus()
            return false
        }

        // For example, "user@" fails here even though it is not empty.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.error = getString(R.string.error_email_invalid)
            etEmail.requestFocus()
            return false
        }

        // Sauvegarder dans la RegisterActivity
        val registerActivity = activity as? RegisterActivity
        // If the host is not a RegisterActivity, nothing is saved, yet the method still returns
        // true.
        registerActivity?.let {
            it.formData.nomPrenom = nomPrenom
            it.formData.tel = tel
            it.formData.email = email
        }

        return true
    }
}
