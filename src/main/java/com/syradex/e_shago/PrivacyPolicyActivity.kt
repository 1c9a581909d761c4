package com.syradex.e_shago

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syradex.e_shago.databinding.ActivityPrivacyPolicyBinding

/**
 * Page de la politique de confidentialité : le texte est dans la mise en page, la barre ne sert
 * qu'au retour.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
    }
}
