/*
 * Runs the third registration step, which collects a login, a password with its confirmation and a
 * privacy-policy checkbox, and shares these values with the host RegisterActivity through its
 * formData. When the view is created, the fragment sets up its listeners and then restores any
 * earlier entries from formData. The checkbox passes its state to the activity's finish button.
 * Opening the policy page saves the fields first, so they can be restored when the view is
 * rebuilt. The activity is expected to call validateAndSaveData before finishing. If the host is
 * not a RegisterActivity, nothing is saved or restored.
 */
package com.syradex.e_shago.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syradex.e_shago.PrivacyPolicyActivity
import com.syradex.e_shago.R
import com.syradex.e_shago.RegisterActivity

class RegisterStep3Fragment : Fragment() {
    
    private lateinit var etLogin: EditText
    private lateinit var etPassword: EditText
    private lateinit var etConfirmPassword: EditText
    private lateinit var ivTogglePassword: ImageView
    private lateinit var ivToggleConfirmPassword: ImageView
    private lateinit var cbPrivacyPolicy: CheckBox
    private lateinit var tvViewPrivacyPolicy: TextView
    
    /**
     * Both flags start false, matching the masked input. Each click flips its flag before applying
     * it, so the icon and the mask change together.
     */
    private var isPasswordVisible = false
    private var isConfirmPasswordVisible = false
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_step3, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize views
        etLogin = view.findViewById(R.id.etLogin)
        etPassword = view.findViewById(R.id.etPassword)
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword)
        ivTogglePassword = view.findViewById(R.id.ivTogglePassword)
        ivToggleConfirmPassword = view.findViewById(R.id.ivToggleConfirmPassword)
        cbPrivacyPolicy = view.findViewById(R.id.cbPrivacyPolicy)
        tvViewPrivacyPolicy = view.findViewById(R.id.tvViewPrivacyPolicy)
        
        // Set up listeners
        tvViewPrivacyPolicy.setOnClickListener {
            // Save current data before navigating
            saveCurrentData()
            val intent = Intent(requireContext(), PrivacyPolicyActivity::class.java)
            startActivity(intent)
        }
        
        ivTogglePassword.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            togglePasswordVisibility(etPassword, ivTogglePassword, isPasswordVisible)
        }
        
        ivToggleConfirmPassword.setOnClickListener {
            isConfirmPasswordVisible = !isConfirmPasswordVisible
            togglePasswordVisibility(etConfirmPassword, ivToggleConfirmPassword, isConfirmPasswordVisible)
        }
        
        // Enable/disable finish button based on checkbox
        cbPrivacyPolicy.setOnCheckedChangeListener { _, isChecked ->
            val activity = activity as? RegisterActivity
            // Any change to isChecked fires this, including the programmatic one during the
            // restore below.
            activity?.updateFinishButtonState(isChecked)
        }
        
        // Restore data if available
        val activity = activity as? RegisterActivity
        // The restore runs after the listeners are attached. Restoring privacyAccepted = true onto
        // an unchecked box therefore calls updateFinishButtonState(true), and the finish button
        // comes back enabled.
        activity?.let {
            etLogin.setText(it.formData.login)
            etPassword.setText(it.formData.password)
            etConfirmPassword.setText(it.formData.confirmPassword)
            cbPrivacyPolicy.isChecked = it.formData.privacyAccepted
        }
    }
    
    private fun togglePasswordVisibility(editText: EditText, imageView: ImageView, isVisible: Boolean) {
        if (isVisible) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            imageView.setImageResource(R.drawable.ic_visibility)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            imageView.setImageResource(R.drawable.ic_visibility_off)
        }
        // The cursor is placed after the last character so typing continues at the end. If text is
        // null, the position falls back to 0.
        editText.setSelection(editText.text?.length ?: 0)
    }
    
    fun validateAndSaveData(): Boolean {
        val login = etLogin.text.toString().trim()
        // The password is not trimmed, unlike the login, so leading and trailing spaces count
        // toward the length check and the match.
        val password = etPassword.text.toString()
        val confirmPassword = etConfirmPassword.text.toString()
        
        // The checks run in order and only the first failure is reported, on its own field, which
        // also takes focus. For example, a login of "  " trims to empty and fails first, even if
        // the password is also empty. "abc" fails the length rule, while "abcd" passes it.
        when {
            login.isEmpty() -> {
                etLogin.error = getString(R.string.error_login_required)
                etLogin.requestFocus()
                return false
            }
            password.isEmpty() -> {
                etPassword.error = getString(R.string.error_password_required)
                etPassword.requestFocus()
                return false
            }
            password.length < 4 -> {
                etPassword.error = getString(R.string.error_password_min_length)
                etPassword.requestFocus()
                return false
            }
            password != confirmPassword -> {
                etConfirmPassword.error = getString(R.string.error_passwords_not_match)
                etConfirmPassword.requestFocus()
                return false
            }
            // An unchecked policy box fails silently, with no error text. The user sees only the
            // finish button's state.
            !cbPrivacyPolicy.isChecked -> {
                return false
            }
        }
        
        // Save data to activity
        val activity = activity as? RegisterActivity
        // formData is written only after every check has passed, so a failed validation leaves
        // earlier saved values untouched.
        activity?.let {
            it.formData.login = login
            it.formData.password = password
            it.formData.confirmPassword = confirmPassword
            it.formData.privacyAccepted = cbPrivacyPolicy.isChecked
        }
        
        return true
    }
    
    fun isPrivacyPolicyAccepted(): Boolean {
        // This reads the live checkbox, not formData, so it reflects unsaved changes.
        return cbPrivacyPolicy.isChecked
    }
    
    /**
     * Unlike validateAndSaveData, this saves without any checks, so empty, short or mismatched
     * values can be stored in formData.
     */
    private fun saveCurrentData() {
        val activity = activity as? RegisterActivity
        activity?.let {
            it.formData.login = etLogin.text.toString().trim()
            it.formData.password = etPassword.text.toString()
            it.formData.confirmPassword = etConfirmPassword.text.toString()
            it.formData.privacyAccepted = cbPrivacyPolicy.isChecked
        }
    }
}
