/*
 * Writes a contact on the IO dispatcher, then reloads contacts and payments and confirms with a
 * toast.
 */
package com.syradex.e_shago

import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactsPaiementsActivity.saveContactAndReload(
    nom: String,
    tel: String,
    etEmail: TextInputEditText
) {
    withContext(Dispatchers.IO) { saveContactInDatabase(nom, tel, etEmail) }
    // Runs only after the write completes, so the reload sees the new contact.
    loadContactsAndPayments()
    Toast.makeText(this, "Contact ajouté !", Toast.LENGTH_SHORT).show()
}
