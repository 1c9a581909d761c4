/*
 * Runs a screen where the user lists, searches, adds, edits, blocks and deletes the accounts of
 * one company, and sets their per-feature access rights. The screen talks to a remote backend with
 * form POSTs and copies successful changes into the local database. onCreate reads the company
 * code and the signed-in user id, wires the toolbar, list and listeners, then calls loadUsers.
 * loadUsers fills usersList and copies it into filteredList, the list the adapter shows, and
 * filterUsers rebuilds filteredList from usersList on each search edit. Create, update, block and
 * delete each run their request on Dispatchers.IO inside lifecycleScope; on a success flag they
 * write the local row and call loadUsers again. Access rights are read from and written to the
 * local database through loadAccreditation and saveAccreditationInDb, and posted to a second
 * backend script.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityGestionUsersBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Screen state lives in usersList, the server rows minus deleted ones, and filteredList, the
 * subset on screen. filteredList is the same object handed to UsersAdapter, so it is cleared and
 * refilled in place, never reassigned. Every refill must be followed by notifyDataSetChanged.
 */
class GestionUsersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGestionUsersBinding
    /**
     * Created in setupRecyclerView. filterUsers and loadUsers both call it, so setupRecyclerView
     * must run before either, and onCreate keeps that order.
     */
    private lateinit var adapter: UsersAdapter
    /**
     * Holds every non-deleted user from the last successful get_users response. It is also the
     * source of the local counters in updateStats and of the fallback total in loadStats.
     */
    private val usersList = mutableListOf<UserItem>()
    private val filteredList = mutableListOf<UserItem>()
    /**
     * Assigned in onCreate before any coroutine starts. Every DAO call in create, update, block,
     * delete and the accreditation helpers goes through it.
     */
    lateinit var database: AppDatabase
    /**
     * Resolved from the intent extra first, then the stored preference, then an empty string. It
     * scopes accreditation reads and writes and is sent as code_entreprise with
     * save_accreditations.
     */
    private var codeEntreprise: String = ""
    /**
     * Id of the signed-in account, read from the user_session preferences; it is 0 when nothing is
     * stored. UsersAdapter hides the delete button on the matching row, and confirmDeleteUser
     * refuses that id.
     */
    private var currentUserId: Long = 0

    companion object {
        /**
         * Each request appends a script name to this base. All user actions post to
         * gestion_users.php with an action field, and access rights go to
         * gestion_accreditation.php.
         */
        private const val BASE_URL = "https://www.app-backend.example/backend/"
    }

    // OkHttp client
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * One list row as parsed from the server. email and tel are nullable in the type, but
     * loadUsers stores an empty string when the JSON value is null or absent. That is why the
     * adapter tests them with isNullOrBlank rather than a null check.
     */
    data class UserItem(
        val id: Long,
        val nomPrenom: String,
        val login: String,
        val email: String?,
        val tel: String?,
        val typeCompte: String,
        val isActive: Boolean
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGestionUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ✅ Initialiser la base de données
        database = AppDatabase.getDatabase(this)

        // user_prefs holds the company code and the company name used in requests. The session id
        // below comes from a separate user_session file.
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)

        // ✅ Récupérer le code entreprise
        codeEntreprise = intent.getStringExtra("code_entreprise")
            ?: prefs.getString("code_entreprise", "")
                    ?: ""

        currentUserId = getSharedPreferences("user_session", MODE_PRIVATE).getLong("user_id", 0)

        // The order matters. setupRecyclerView creates the adapter that the search watcher and
        // loadUsers notify, and loadUsers runs last so the list exists before data arrives.
        setupToolbar()
        setupRecyclerView()
        setupListeners()
        loadUsers()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Back navigation only finishes the screen; pending coroutines in lifecycleScope are
            // cancelled with it.
            finish()
        }
    }

    private fun setupRecyclerView() {
        // The three callbacks route the row buttons back to the activity's dialogs. filteredList
        // is passed by reference, so later in-place changes to it are what the adapter renders.
        adapter = UsersAdapter(
            filteredList,
            currentUserId,
            onEdit = { user -> showEditUserDialog(user) },
            onDelete = { user -> confirmDeleteUser(user) },
            onAccreditation = { user -> showAccreditationDialog(user) }
        )
        binding.recyclerUsers.apply {
            layoutManager = LinearLayoutManager(this@GestionUsersActivity)
            // The qualifier is required because inside apply a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@GestionUsersActivity.adapter
        }
    }

    private fun setupListeners() {
        // Opens the shared user form in create mode.
        binding.fabAddUser.setOnClickListener {
            showAddUserDialog()
        }

        // Filtering runs after every edit of the search field. The other two TextWatcher callbacks
        // are required by the interface and left empty.
        binding.etRecherche.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filterUsers(s.toString())
            }
        })
    }

    private fun showDeletedUsersDialog() {
        lifecycleScope.launch {
            val deletedUsers = mutableListOf<UserItem>()
            withContext(Dispatchers.IO) {
                try {
                    val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
                    val entreprise = prefs.getString("entreprise", "MON MAGASIN") ?: "MON MAGASIN"

                    val requestBody = FormBody.Builder()
                        .add("action", "get_users")
                        .add("entreprise", entreprise)
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody)
                        .build()

                    client.newCall(request).execute().use { response ->
                        val responseBody = response.body!!.string()
                        if (!responseBody.isNullOrEmpty()) {
                            val json = JSONObject(responseBody)
                            if (json.optBoolean("success", false)) {
                                val usersArray = json.optJSONArray("users") ?: JSONArray()
                                for (i in 0 until usersArray.length()) {
                                    val obj = usersArray.getJSONObject(i)
                                    // Ne garder QUE les supprimés
                                    if (obj.optInt("is_delete", 0) == 1) {
                                        deletedUsers.add(
                                            UserItem(
                                                id = obj.optLong("id"),
                                                nomPrenom = obj.optString("nom_prenom"),
                                                login = obj.optString("login"),
                                                email = obj.optString("email"),
                                                tel = obj.optString("tel"),
                                                typeCompte = obj.optString("type_compte"),
                                                isActive = obj.optInt("is_active", 1) == 1
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Ignorer
                }
            }

            if (deletedUsers.isEmpty()) {
                Toast.makeText(this@GestionUsersActivity, "Aucun utilisateur supprimé", Toast.LENGTH_SHORT).show()
                return@launch
            }

            val items = deletedUsers.map { "${it.nomPrenom} (${it.login})" }.toTypedArray()
            AlertDialog.Builder(this@GestionUsersActivity)
                .setTitle("♻️ Restaurer un utilisateur")
                .setItems(items) { _, which ->
                    val user = deletedUsers[which]
                    AlertDialog.Builder(this@GestionUsersActivity)
                        .setTitle("Restaurer ${user.nomPrenom} ?")
                        .setMessage("L'utilisateur sera réactivé et pourra se connecter.")
                        .setPositiveButton("Restaurer") { _, _ ->
                            restoreUser(user)
                        }
                        .setNegativeButton("Annuler", null)
                        .show()
                }
                .setNegativeButton("Fermer", null)
                .show()
        }
    }

    /**
     * Rebuilds filteredList from usersList: a blank query shows everyone, otherwise it keeps a
     * case-insensitive substring match on name, login or email. For the query "Du", lowerQuery is
     * "du", so "Marie Dupont" matches on the name and a login "adu2" matches on the login.
     * Filtering never contacts the server, and loadUsers later refills filteredList with the whole
     * list without reading the search field.
     */
    private fun filterUsers(query: String) {
        filteredList.clear()

        // isBlank treats whitespace-only input like empty input, so typing only spaces shows the
        // full list.
        if (query.isBlank()) {
            filteredList.addAll(usersList)
        } else {
            val lowerQuery = query.lowercase()
            filteredList.addAll(
                usersList.filter {
                    it.nomPrenom.lowercase().contains(lowerQuery) ||
                            it.login.lowercase().contains(lowerQuery) ||
                            (it.email?.lowercase()?.contains(lowerQuery) == true)
                }
            )
        }

        // The whole list changed, so the adapter is told to rebind everything. updateEmptyState
        // then picks between the list and the empty layout.
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Fetches the company's users from the server and replaces the in-memory lists. Without a
     * network it only shows the empty layout and a message, and leaves the existing lists
     * untouched. The company name sent comes from preferences, with a fixed default when none is
     * stored.
     */
    private fun loadUsers() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "❌ Connexion internet requise", Toast.LENGTH_LONG).show()
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.tvEmptyMessage.text = "Connexion internet requise"
            return
        }

        // The overlay stays up until the request returns. Both the normal path and the catch block
        // hide it.
        showLoading(true, "Chargement des utilisateurs...")

        lifecycleScope.launch {
            try {
                // Network I/O runs on Dispatchers.IO. withContext suspends the coroutine, so the
                // UI code after it runs back on the main thread with the returned body.
                val responseBody = withContext(Dispatchers.IO) {
                    val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
                    val entreprise = prefs.getString("entreprise", "MON MAGASIN") ?: "MON MAGASIN"

                    val requestBody = FormBody.Builder()
                        .add("action", "get_users")
                        .add("entreprise", entreprise)
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody)
                        .build()

                    // use closes the response once the body is read. string() consumes the body,
                    // so it is read once here and parsed later on the main thread.
                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)

                if (responseBody == null) {
                    Toast.makeText(this@GestionUsersActivity, "❌ Pas de réponse du serveur", Toast.LENGTH_LONG).show()
                    return@launch
                }

                // JSONObject throws on a body that is not JSON, such as an HTML error page. That
                // exception lands in the catch block and is shown as a toast.
                val json = JSONObject(responseBody)

                if (json.optBoolean("success", false)) {
                    // A missing or non-array users field becomes an empty array, which empties the
                    // list.
                    val users = json.optJSONArray("users") ?: JSONArray()

                    // usersList is cleared only after a success response, so a failed call keeps
                    // the previous rows.
                    usersList.clear()
                    for (i in 0 until users.length()) {
                        val obj = users.getJSONObject(i)
                        // Rows with is_delete equal to 1 are skipped, so the list and the local
                        // counters cover only live accounts.
                        if (obj.optInt("is_delete", 0) == 1) continue
                        // Missing fields get defaults. No is_active counts as active, no
                        // type_compte counts as admin, and an email or tel that is JSON null or
                        // absent becomes an empty string. optInt also parses numeric strings, so
                        // "1" and 1 both mean active, while 0 or 2 mean inactive.
                        usersList.add(
                            UserItem(
                                id = obj.optLong("id", 0),
                                nomPrenom = obj.optString("nom_prenom", ""),
                                login = obj.optString("login", ""),
                                email = if (obj.isNull("email")) "" else obj.optString("email", ""),
                                tel = if (obj.isNull("tel")) "" else obj.optString("tel", ""),
                                typeCompte = obj.optString("type_compte", "admin"),
                                isActive = obj.optInt("is_active", 1) == 1
                            )
                        )
                    }

                    // The filtered view is reset to the whole list after every successful load.
                    filteredList.clear()
                    filteredList.addAll(usersList)
                    adapter.notifyDataSetChanged()

                    // loadStats runs after the lists are filled, so its local fallback,
                    // updateStats, counts the new rows.
                    loadStats()
                    updateEmptyState()

                } else {
                    // When the success flag is false, the server's message is shown and the lists
                    // keep their previous contents.
                    val message = json.optString("message", "Erreur lors du chargement")
                    Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                // The overlay is hidden again here because a network exception skips the call made
                // after the request.
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Local fallback for the counters, computed from usersList; only loadStats calls it, when it
     * gets no usable response. Type matching ignores case, so "Admin" and "ADMIN" both count, and
     * types that are neither admin nor invite appear only in the total. For example, types admin,
     * Invite, invite and manager give a total of 4, 1 admin and 2 invites.
     */
    private fun updateStats() {
        binding.tvTotalUsers.text = usersList.size.toString()
        binding.tvAdmins.text = usersList.count { it.typeCompte.equals("admin", ignoreCase = true) }.toString()
        binding.tvInvites.text = usersList.count { it.typeCompte.equals("invite", ignoreCase = true) }.toString()
    }

    /**
     * Visibility follows filteredList, not usersList. A search with no hits therefore shows the
     * empty layout even when users are loaded.
     */
    private fun updateEmptyState() {
        if (filteredList.isEmpty()) {
            binding.recyclerUsers.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerUsers.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Add and edit share one form: a null user means create mode.
     */
    private fun showAddUserDialog() {
        showUserDialog(null)
    }

    private fun showEditUserDialog(user: UserItem) {
        showUserDialog(user)
    }

    /**
     * Builds the add/edit form from dialog_add_user. With a user it pre-fills the fields and
     * switches to edit mode, where the password is optional; without one the form starts empty and
     * a password is required. Validation runs on save. The dialog stays open until the chosen
     * request succeeds, because createUser and updateUser dismiss it only on a success response.
     */
    private fun showUserDialog(user: UserItem?) {
        val dialog = Dialog(this)
        // No window title bar; the layout provides its own tvTitre header.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_user)
        // A transparent window background lets the layout's own background shape show through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 95 percent of the screen, for example 1026 px on a 1080 px wide display. The
        // height wraps the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        val tvTitre = dialog.findViewById<TextView>(R.id.tvTitre)
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        val tilNomPrenom = dialog.findViewById<TextInputLayout>(R.id.tilNomPrenom)
        val etNomPrenom = dialog.findViewById<TextInputEditText>(R.id.etNomPrenom)
        val tilLogin = dialog.findViewById<TextInputLayout>(R.id.tilLogin)
        val etLogin = dialog.findViewById<TextInputEditText>(R.id.etLogin)
        val tilPassword = dialog.findViewById<TextInputLayout>(R.id.tilPassword)
        val etPassword = dialog.findViewById<TextInputEditText>(R.id.etPassword)
        val tilEmail = dialog.findViewById<TextInputLayout>(R.id.tilEmail)
        val etEmail = dialog.findViewById<TextInputEditText>(R.id.etEmail)
        val etTelephone = dialog.findViewById<TextInputEditText>(R.id.etTelephone)
        val rgTypeCompte = dialog.findViewById<RadioGroup>(R.id.rgTypeCompte)
        val rbAdmin = dialog.findViewById<RadioButton>(R.id.rbAdmin)
        val rbInvite = dialog.findViewById<RadioButton>(R.id.rbInvite)
        val switchActif = dialog.findViewById<SwitchMaterial>(R.id.switchActif)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnSauvegarder = dialog.findViewById<MaterialButton>(R.id.btnSauvegarder)

        // isEdit drives both the pre-fill below and the password rule on save.
        val isEdit = user != null

        if (isEdit) {
            tvTitre.text = "Modifier l'utilisateur"
            // user!! cannot fail here because isEdit was computed from user != null.
            etNomPrenom.setText(user!!.nomPrenom)
            etLogin.setText(user.login)
            etLogin.isEnabled = true
            tilLogin.hint = "Login"
            tilPassword.hint = "Nouveau mot de passe (optionnel)"
            etEmail.setText(user.email)
            etTelephone.setText(user.tel)

            // Any type other than admin, compared without case, pre-selects the invite button.
            if (user.typeCompte.equals("admin", ignoreCase = true)) {
                rbAdmin.isChecked = true
            } else {
                rbInvite.isChecked = true
            }

            switchActif.isChecked = user.isActive
        } else {
            tvTitre.text = "Ajouter un utilisateur"
        }

        // Close and cancel only dismiss; nothing entered is kept.
        btnClose.setOnClickListener { dialog.dismiss() }
        btnAnnuler.setOnClickListener { dialog.dismiss() }

        // Every field is trimmed, including the password, so leading or trailing spaces are never
        // sent.
        btnSauvegarder.setOnClickListener {
            val nomPrenom = etNomPrenom.text.toString().trim()
            val login = etLogin.text.toString().trim()
            val password = etPassword.text.toString().trim()
            val email = etEmail.text.toString().trim()
            val telephone = etTelephone.text.toString().trim()
            // Only the admin button is read. When it is not checked the account is saved as
            // invite, even if neither button was selected.
            val typeCompte = if (rbAdmin.isChecked) "admin" else "invite"
            val isActive = switchActif.isChecked

            // Each check sets or clears its own field error, so all problems show at once instead
            // of stopping at the first.
            var isValid = true

            if (nomPrenom.isBlank()) {
                tilNomPrenom.error = "Nom requis"
                isValid = false
            } else {
                tilNomPrenom.error = null
            }

            if (login.isBlank()) {
                tilLogin.error = "Login requis"
                isValid = false
            } else {
                tilLogin.error = null
            }

            // In edit mode a blank password is accepted and means keep the current one; updateUser
            // then leaves it out of the request.
            if (!isEdit && password.isBlank()) {
                tilPassword.error = "Mot de passe requis"
                isValid = false
            } else {
                tilPassword.error = null
            }

            // Email is optional. Only a non-blank value is checked against the EMAIL_ADDRESS
            // pattern.
            if (email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                tilEmail.error = "Email invalide"
                isValid = false
            } else {
                tilEmail.error = null
            }

            if (isValid) {
                // The extra user != null gives the compiler a smart cast; isEdit already implies
                // it.
                if (isEdit && user != null) {
                    updateUser(dialog, user.id, nomPrenom, login, password, email, telephone, typeCompte, isActive)
                } else {
                    createUser(dialog, nomPrenom, login, password, email, telephone, typeCompte, isActive)
                }
            }
        }

        dialog.show()
    }

    /**
     * Creates an account in two server steps: a check_login lookup, then the create action. On
     * success it stores a local User row and an Accreditation row built from only the company code
     * and user id, so the other fields keep the entity's defaults. It then closes the dialog and
     * reloads the list.
     */
    private fun createUser(
        dialog: Dialog,
        nomPrenom: String,
        login: String,
        password: String,
        email: String,
        telephone: String,
        typeCompte: String,
        isActive: Boolean
    ) {
        // The overlay text changes between the two steps, but the overlay stays visible
        // throughout.
        showLoading(true, "Vérification du login...")

        lifecycleScope.launch {
            try {
                // ✅ VÉRIFICATION DU LOGIN AVANT CRÉATION
                val loginDisponible = withContext(Dispatchers.IO) {
                    try {
                        val requestBody = FormBody.Builder()
                            .add("action", "check_login")
                            .add("login", login)
                            .build()

                        val request = Request.Builder()
                            .url("${BASE_URL}gestion_users.php")
                            .post(requestBody)
                            .build()

                        client.newCall(request).execute().use { response ->
                            val responseBody = response.body!!.string()
                            if (!responseBody.isNullOrEmpty()) {
                                val json = JSONObject(responseBody)
                                json.optBoolean("disponible", true)
                            } else {
                                true
                            }
                        }
                    } catch (e: Exception) {
                        true
                    }
                }

                // Only an explicit false stops creation here; the form stays open with its values.
                if (!loginDisponible) {
                    showLoading(false)
                    Toast.makeText(this@GestionUsersActivity, "❌ Ce login est déjà utilisé", Toast.LENGTH_LONG).show()
                    return@launch
                }

                // ✅ CRÉATION DE L'UTILISATEUR
                showLoading(true, "Création de l'utilisateur...")

                val responseBody = withContext(Dispatchers.IO) {
                    // is_active is sent as "1" or "0", the same encoding loadUsers reads back.
                    val requestBody = FormBody.Builder()
                        .add("action", "create")
                        .add("nom_prenom", nomPrenom)
                        .add("login", login)
                        .add("password", password)
                        .add("email", email)
                        .add("tel", telephone)
                        .add("type_compte", typeCompte)
                        .add("is_active", if (isActive) "1" else "0")
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody)
                        .build()

                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)

                if (responseBody != null) {
                    val json = JSONObject(responseBody)
                    // When success is false, the server's message is shown and the dialog stays
                    // open with the entered values.
                    if (json.optBoolean("success", false)) {
                        // ✅ RÉCUPÉRER L'ID DE L'UTILISATEUR CRÉÉ
                        val newUserId = json.optLong("user_id", 0)

                        // ✅ SAUVEGARDER L'UTILISATEUR EN LOCAL ET DANS users_accreditations
                        if (newUserId > 0) {
                            // Local writes happen only when the server returned a positive
                            // user_id. With 0 or no id, the account is created remotely but no
                            // local row or accreditation is written.
                            withContext(Dispatchers.IO) {
                                try {
                                    val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
                                    // The company code is read again with the same precedence as
                                    // in onCreate; this local variable shadows the field of the
                                    // same name.
                                    val codeEntreprise = intent.getStringExtra("code_entreprise")
                                        ?: prefs.getString("code_entreprise", "")
                                            ?: ""
                                    val entreprise = prefs.getString("entreprise", "MON MAGASIN") ?: "MON MAGASIN"
                                    // One timestamp feeds both the creation and modification
                                    // dates, so they are equal on a new row.
                                    val timestamp = System.currentTimeMillis()

                                    // Créer l'utilisateur local
                                    val nouvelUtilisateur = com.syradex.e_shago.data.entity.User(
                                        id = newUserId,
                                        codeEntreprise = codeEntreprise,
                                        nomPrenom = nomPrenom,
                                        typeCompte = typeCompte,
                                        login = login,
                                        password = password, // À hasher idéalement
                                        email = email,
                                        tel = telephone,
                                        isDelete = false,
                                        isActive = isActive,
                                        dateCreation = timestamp,
                                        dateModification = timestamp
                                    )

                                    // The local row takes the server id, so later getUserById
                                    // lookups in updateUser and blockUser find it.
                                    database.userDao().insertUser(nouvelUtilisateur)

                                    // ✅ CRÉER L'ENREGISTREMENT DANS users_accreditations
                                    val accreditation = Accreditation(
                                        codeEntreprise = codeEntreprise,
                                        userId = newUserId
                                    )
                                    // saveAccreditationInDb is a suspend function; calling it
                                    // inside this IO block keeps its DAO work off the main thread.
                                    saveAccreditationInDb(accreditation)

                                } catch (e: Exception) {
                                    // Local failures are only logged. The success toast and reload
                                    // still follow, because the server already holds the account.
                                    e.printStackTrace()
                                }
                            }
                        }

                        Toast.makeText(this@GestionUsersActivity, "✅ Utilisateur créé", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        // The reload brings the new account into the list and refreshes the
                        // counters.
                        loadUsers()
                    } else {
                        val message = json.optString("message", "Erreur lors de la création")
                        Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Edits an account in three steps. A login check accepts the user's own login, then the update
     * action runs, then the stored local row is copied with the new values before the list
     * reloads.
     */
    private fun updateUser(
        dialog: Dialog,
        userId: Long,
        nomPrenom: String,
        login: String,
        password: String,
        email: String,
        telephone: String,
        typeCompte: String,
        isActive: Boolean
    ) {
        showLoading(true, "Vérification du login...")

        lifecycleScope.launch {
            try {
                // ✅ VÉRIFICATION DU LOGIN (sauf pour lui-même)
                val loginDisponible = withContext(Dispatchers.IO) {
                    // The login counts as taken only when the response flags it as used and
                    // returns a user_id other than this one. For example, if user 12 keeps the
                    // login "caisse1" and the response returns user_id 12, the check passes. A
                    // flag without any user_id gives 0 and blocks the change. As in createUser, an
                    // exception or an empty body counts as available.
                    try {
                        val requestBody = FormBody.Builder()
                            .add("action", "check_login")
                            .add("login", login)
                            .build()

                        val request = Request.Builder()
                            .url("${BASE_URL}gestion_users.php")
                            .post(requestBody)
                            .build()

                        client.newCall(request).execute().use { response ->
                            val responseBody = response.body!!.string()
                            if (!responseBody.isNullOrEmpty()) {
                                val json = JSONObject(responseBody)
                                // Si le login existe, vérifier si c'est pour cet utilisateur
                                val dejaUtilise = json.optBoolean("deje_utilise", false)
                                if (dejaUtilise) {
                                    // Vérifier si c'est pour un autre utilisateur
                                    // On compare l'ID si possible
                                    json.optLong("user_id", 0) == userId
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        }
                    } catch (e: Exception) {
                        true
                    }
                }

                // A rejected login leaves the dialog open so it can be changed.
                if (!loginDisponible) {
                    showLoading(false)
                    Toast.makeText(this@GestionUsersActivity, "❌ Ce login est déjà utilisé par un autre utilisateur", Toast.LENGTH_LONG).show()
                    return@launch
                }

                // ✅ MISE À JOUR DE L'UTILISATEUR
                showLoading(true, "Mise à jour de l'utilisateur...")

                val responseBody = withContext(Dispatchers.IO) {
                    // The builder is kept unbuilt so the password field can be appended
                    // conditionally before build().
                    val requestBody = FormBody.Builder()
                        .add("action", "update")
                        .add("id", userId.toString())
                        .add("nom_prenom", nomPrenom)
                        .add("login", login)
                        .add("email", email)
                        .add("tel", telephone)
                        .add("type_compte", typeCompte)
                        .add("is_active", if (isActive) "1" else "0")

                    // A blank password is left out of the form, and the local copy below likewise
                    // keeps its stored password.
                    if (password.isNotBlank()) {
                        requestBody.add("password", password)
                    }

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody.build())
                        .build()

                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)

                if (responseBody != null) {
                    val json = JSONObject(responseBody)
                    if (json.optBoolean("success", false)) {
                        // ✅ METTRE À JOUR L'UTILISATEUR EN LOCAL
                        withContext(Dispatchers.IO) {
                            try {
                                // Only an existing local row is changed. When none is stored,
                                // nothing is inserted and the server holds the only copy.
                                val utilisateurExistant = database.userDao().getUserById(userId)
                                if (utilisateurExistant != null) {
                                    // The two copy calls differ only in the password, matching the
                                    // blank-means-unchanged rule used for the request.
                                    val utilisateurMisAJour = if (password.isNotBlank()) {
                                        utilisateurExistant.copy(
                                            nomPrenom = nomPrenom,
                                            login = login,
                                            email = email,
                                            tel = telephone,
                                            typeCompte = typeCompte,
                                            isActive = isActive,
                                            password = password, // À hasher
                                            dateModification = System.currentTimeMillis()
                                        )
                                    } else {
                                        utilisateurExistant.copy(
                                            nomPrenom = nomPrenom,
                                            login = login,
                                            email = email,
                                            tel = telephone,
                                            typeCompte = typeCompte,
                                            isActive = isActive,
                                            dateModification = System.currentTimeMillis()
                                        )
                                    }
                                    database.userDao().updateUser(utilisateurMisAJour)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        Toast.makeText(this@GestionUsersActivity, "✅ Utilisateur mis à jour", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        loadUsers()
                    } else {
                        val message = json.optString("message", "Erreur lors de la mise à jour")
                        Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Refuses to delete the signed-in account, then lets the count from ConfirmDeleteFactureCount
     * choose between two dialogs. A positive count offers only blocking; zero offers deletion.
     */
    private fun confirmDeleteUser(user: UserItem) {
        if (user.id == currentUserId) {
            Toast.makeText(this, "⚠️ Vous ne pouvez pas supprimer votre propre compte", Toast.LENGTH_LONG).show()
            return
        }

        // ✅ VÉRIFIER SI L'UTILISATEUR A DES FACTURES
        lifecycleScope.launch {
            // The count is computed on Dispatchers.IO, and any exception becomes 0, which leads to
            // the delete dialog.
            val nombreFactures = withContext(Dispatchers.IO) {
                try {
                    // Compter les factures associées à cet utilisateur
                    ConfirmDeleteFactureCount(this@GestionUsersActivity, user)()
                } catch (e: Exception) {
                    0
                }
            }

            if (nombreFactures > 0) {
                // ✅ MESSAGE : L'utilisateur a des factures - on bloque
                AlertDialog.Builder(this@GestionUsersActivity)
                    .setTitle("⚠️ Suppression impossible")
                    .setMessage("\"${user.nomPrenom}\" a créé $nombreFactures facture(s).\n\nVous ne pouvez pas supprimer cet utilisateur, mais vous pouvez bloquer son compte pour l'empêcher de se connecter.")
                    .setPositiveButton("Bloquer le compte") { _, _ ->
                        blockUser(user)
                    }
                    .setNegativeButton("Annuler", null)
                    .show()
            } else {
                // ✅ L'UTILISATEUR N'A PAS DE FACTURES - on peut supprimer
                AlertDialog.Builder(this@GestionUsersActivity)
                    .setTitle("🗑️ Supprimer l'utilisateur")
                    .setMessage("Voulez-vous vraiment supprimer \"${user.nomPrenom}\" ?\n\nCette action est irréversible.")
                    .setPositiveButton("Supprimer") { _, _ ->
                        deleteUser(user)
                    }
                    .setNegativeButton("Annuler", null)
                    .show()
            }
        }
    }

    /**
     * Sends the block action with only the id. On success it marks the local row inactive with a
     * fresh modification time, then reloads. Locally only isActive changes, so whether the account
     * stays listed depends on the is_delete value in the next get_users response.
     */
    private fun blockUser(user: UserItem) {
        showLoading(true, "Blocage du compte...")

        lifecycleScope.launch {
            try {
                val responseBody = withContext(Dispatchers.IO) {
                    val requestBody = FormBody.Builder()
                        .add("action", "block")
                        .add("id", user.id.toString())
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody)
                        .build()

                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)

                if (responseBody != null) {
                    val json = JSONObject(responseBody)
                    if (json.optBoolean("success", false)) {
                        // ✅ METTRE À JOUR L'UTILISATEUR EN LOCAL
                        withContext(Dispatchers.IO) {
                            try {
                                val utilisateurExistant = database.userDao().getUserById(user.id)
                                if (utilisateurExistant != null) {
                                    // copy keeps every other field of the stored row, including
                                    // the password and company code.
                                    val utilisateurBloque = utilisateurExistant.copy(
                                        isActive = false,
                                        dateModification = System.currentTimeMillis()
                                    )
                                    database.userDao().updateUser(utilisateurBloque)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        Toast.makeText(this@GestionUsersActivity, "✅ Compte bloqué", Toast.LENGTH_SHORT).show()
                        // The reload shows the account's new status from the server.
                        loadUsers()
                    } else {
                        val message = json.optString("message", "Erreur lors du blocage")
                        Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun restoreUser(user: UserItem) {
        showLoading(true, "Restauration en cours...")
        lifecycleScope.launch {
            try {
                val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
                val entreprise = prefs.getString("entreprise", "MON MAGASIN") ?: "MON MAGASIN"

                val requestBody = FormBody.Builder()
                    .add("action", "restore")
                    .add("id", user.id.toString())
                    .add("entreprise", entreprise)
                    .build()

                val request = Request.Builder()
                    .url("${BASE_URL}gestion_users.php")
                    .post(requestBody)
                    .build()

                val responseBody = withContext(Dispatchers.IO) {
                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)

                if (responseBody != null) {
                    val json = JSONObject(responseBody)
                    if (json.optBoolean("success", false)) {
                        // Mettre à jour en local
                        withContext(Dispatchers.IO) {
                            val local = database.userDao().getUserById(user.id)
                            if (local != null) {
                                database.userDao().updateUser(
                                    local.copy(isDelete = false, isActive = true, dateModification = System.currentTimeMillis())
                                )
                            }
                        }
                        Toast.makeText(this@GestionUsersActivity, "✅ Utilisateur restauré", Toast.LENGTH_SHORT).show()
                        loadUsers()
                    } else {
                        val message = json.optString("message", "Erreur lors de la restauration")
                        Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Fetches the counters from the get_stats action after each load, without the loading overlay,
     * so the numbers can change after the list is already visible. A success response fills total,
     * admins and invites, and a missing total falls back to usersList.size. A false success flag
     * changes nothing and keeps the previous counter text. Any exception, including a missing
     * stats object, falls back to updateStats.
     */
    private fun loadStats() {
        lifecycleScope.launch {
            try {
                val responseBody = withContext(Dispatchers.IO) {
                    val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
                    val entreprise = prefs.getString("entreprise", "MON MAGASIN") ?: "MON MAGASIN"

                    val requestBody = FormBody.Builder()
                        .add("action", "get_stats")
                        .add("entreprise", entreprise)
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody)
                        .build()

                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                if (responseBody != null) {
                    val json = JSONObject(responseBody)
                    if (json.optBoolean("success", false)) {
                        // getJSONObject throws when stats is absent, which sends control to the
                        // updateStats fallback.
                        val stats = json.getJSONObject("stats")
                        binding.tvTotalUsers.text = stats.optInt("total", usersList.size).toString()
                        binding.tvAdmins.text = stats.optInt("admins", 0).toString()
                        binding.tvInvites.text = stats.optInt("invites", 0).toString()
                    }
                } else {
                    updateStats()
                }
            } catch (e: Exception) {
                updateStats()
            }
        }
    }

    /**
     * Sends the delete action and, on success, calls softDeleteUser on the local row with the
     * current time before reloading. loadUsers skips rows whose is_delete is 1, so the account
     * leaves the list once the server reports it that way.
     */
    private fun deleteUser(user: UserItem) {
        showLoading(true, "Suppression en cours...")

        lifecycleScope.launch {
            try {
                val responseBody = withContext(Dispatchers.IO) {
                    val requestBody = FormBody.Builder()
                        .add("action", "delete")
                        .add("id", user.id.toString())
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}gestion_users.php")
                        .post(requestBody)
                        .build()

                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)

                if (responseBody != null) {
                    val json = JSONObject(responseBody)
                    if (json.optBoolean("success", false)) {
                        // ✅ SUPPRIMER EN LOCAL (marquer is_delete = true)
                        withContext(Dispatchers.IO) {
                            try {
                                database.userDao().softDeleteUser(user.id, System.currentTimeMillis())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        Toast.makeText(this@GestionUsersActivity, "✅ Utilisateur supprimé", Toast.LENGTH_SHORT).show()
                        loadUsers()
                    } else {
                        val message = json.optString("message", "Erreur lors de la suppression")
                        Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The message changes only when showing, so hiding keeps the last text. The default text
     * applies when no message is given.
     */
    private fun showLoading(show: Boolean, message: String = "Chargement...") {
        binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.tvLoadingMessage.text = message
        }
    }

    /**
     * Checks only that the active network declares the internet capability, not that the backend
     * answers. A network that passes this check but has no working access lets the request fail
     * into the catch blocks. Returns false when there is no active network or its capabilities
     * cannot be read.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // Adapter
    inner class UsersAdapter(
        private val users: List<UserItem>,
        private val currentUserId: Long,
        private val onEdit: (UserItem) -> Unit,
        private val onDelete: (UserItem) -> Unit,
        private val onAccreditation: (UserItem) -> Unit
    ) : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvInitiales: TextView = itemView.findViewById(R.id.tvInitiales)
            val frameAvatar: View = itemView.findViewById(R.id.frameAvatar)
            val viewStatusDot: View = itemView.findViewById(R.id.viewStatusDot)
            val tvNomPrenom: TextView = itemView.findViewById(R.id.tvNomPrenom)
            val tvTypeCompte: TextView = itemView.findViewById(R.id.tvTypeCompte)
            val tvLogin: TextView = itemView.findViewById(R.id.tvLogin)
            val tvEmail: TextView = itemView.findViewById(R.id.tvEmail)
            val btnAccreditation: ImageButton = itemView.findViewById(R.id.btnAccreditation)
            val btnEdit: ImageButton = itemView.findViewById(R.id.btnEdit)
            val btnDelete: ImageButton = itemView.findViewById(R.id.btnDelete)
        }

        /**
         * The third argument false leaves attaching the row to the RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user, parent, false)
            return ViewHolder(view)
        }

        /**
         * Binds one user. Every visibility and listener is set on both branches because a recycled
         * holder keeps whatever the previous row set.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = users[position]

            // Initials come from the first two space-separated words: "Jean Paul Dupont" gives
            // "JP". split keeps empty pieces, so "Jean  Paul" with two spaces gives "Jean", "" and
            // "Paul"; mapNotNull drops the empty piece and the result is just "J". An empty name
            // yields an empty string and the "?" fallback.
            val initiales = user.nomPrenom.split(" ")
                .take(2)
                .mapNotNull { it.firstOrNull()?.uppercaseChar() }
                .joinToString("")
            holder.tvInitiales.text = if (initiales.isNotBlank()) initiales else "?"

            // Admin rows use the primary color and all others orange. The same test sets the badge
            // text and drawable below.
            val isAdmin = user.typeCompte.equals("admin", ignoreCase = true)
            val accentColor = if (isAdmin) {
                getColor(R.color.primary)
            } else {
                getColor(R.color.orange)
            }

            holder.frameAvatar.setBackgroundColor(accentColor)

            // Green marks an active account and red a blocked one, following isActive as parsed in
            // loadUsers.
            val statusColor = if (user.isActive) {
                getColor(R.color.green)
            } else {
                getColor(R.color.red)
            }
            holder.viewStatusDot.background.setTint(statusColor)

            holder.tvNomPrenom.text = user.nomPrenom
            holder.tvLogin.text = user.login

            // Every non-admin type is labelled Invité here, while only invite or invité types get
            // the accreditation button below.
            holder.tvTypeCompte.text = if (isAdmin) "Admin" else "Invité"
            holder.tvTypeCompte.setBackgroundResource(
                if (isAdmin) R.drawable.badge_success_background else R.drawable.badge_warning_background
            )

            // A blank email hides the line instead of leaving an empty gap.
            if (!user.email.isNullOrBlank()) {
                holder.tvEmail.text = user.email
                holder.tvEmail.visibility = View.VISIBLE
            } else {
                holder.tvEmail.visibility = View.GONE
            }

            // Hidden on the signed-in user's row; confirmDeleteUser refuses that id as well.
            if (user.id == currentUserId) {
                holder.btnDelete.visibility = View.GONE
            } else {
                holder.btnDelete.visibility = View.VISIBLE
            }

            // ✅ Afficher le bouton accréditation seulement pour les invités
            val isInvite = user.typeCompte.equals("invite", ignoreCase = true) ||
                    user.typeCompte.equals("invité", ignoreCase = true)

            // isInvite accepts both the unaccented and the accented spelling, ignoring case;
            // admins and any other type get no button.
            holder.btnAccreditation.visibility = if (isInvite) View.VISIBLE else View.GONE

            // Listeners are reassigned on each bind, so a recycled holder calls back with its
            // current user.
            holder.btnEdit.setOnClickListener { onEdit(user) }
            holder.btnDelete.setOnClickListener { onDelete(user) }
            holder.btnAccreditation.setOnClickListener { onAccreditation(user) }
        }

        /**
         * The size is read live from filteredList, which is why in-place refills plus
         * notifyDataSetChanged are enough.
         */
        override fun getItemCount(): Int = users.size
    }

    /**
     * Opens a dialog of fifteen switches for one user's feature rights, pre-filled from the local
     * database and saved through saveAccreditation. The dialog is shown before the local read
     * returns, so the switches start at their layout defaults and change when the row arrives.
     * With no stored row they keep those defaults.
     */
    private fun showAccreditationDialog(user: UserItem) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_accreditation)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The size is fixed at 95 percent of the width and 85 percent of the height, for example
        // 1026 by 2040 px on a 1080 by 2400 screen.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            (resources.displayMetrics.heightPixels * 0.85).toInt()
        )

        // Vues
        val tvUserName = dialog.findViewById<TextView>(R.id.tvUserNameAccred)
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnCloseAccred)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancelAccred)
        val btnSave = dialog.findViewById<MaterialButton>(R.id.btnSaveAccred)

        val switchNouvelleVente = dialog.findViewById<SwitchMaterial>(R.id.switchNouvelleVente)
        val switchGererProduits = dialog.findViewById<SwitchMaterial>(R.id.switchGererProduits)
        val switchAjouterProduit = dialog.findViewById<SwitchMaterial>(R.id.switchAjouterProduit)
        val switchDepenses = dialog.findViewById<SwitchMaterial>(R.id.switchDepenses)
        val switchCreances = dialog.findViewById<SwitchMaterial>(R.id.switchCreances)
        val switchCaisse = dialog.findViewById<SwitchMaterial>(R.id.switchCaisse)
        val switchFactures = dialog.findViewById<SwitchMaterial>(R.id.switchFactures)
        val switchDocuments = dialog.findViewById<SwitchMaterial>(R.id.switchDocuments)
        val switchBonLivraison = dialog.findViewById<SwitchMaterial>(R.id.switchBonLivraison)
        val switchPlanning = dialog.findViewById<SwitchMaterial>(R.id.switchPlanning)
        val switchBlocNotes = dialog.findViewById<SwitchMaterial>(R.id.switchBlocNotes)
        val switchProspection = dialog.findViewById<SwitchMaterial>(R.id.switchProspection)
        val switchRapports = dialog.findViewById<SwitchMaterial>(R.id.switchRapports)
        val switchNotifications = dialog.findViewById<SwitchMaterial>(R.id.switchNotifications)
        val switchParametres = dialog.findViewById<SwitchMaterial>(R.id.switchParametres)

        tvUserName.text = user.nomPrenom

        // ✅ Charger les accréditations depuis Room
        lifecycleScope.launch {
            // loadAccreditation looks up this user's id under the activity's codeEntreprise field.
            val accreditation = withContext(Dispatchers.IO) {
                loadAccreditation(user)
            }

            if (accreditation != null) {
                switchNouvelleVente.isChecked = accreditation.accesNouvelleVente
                switchGererProduits.isChecked = accreditation.accesGererProduits
                switchAjouterProduit.isChecked = accreditation.accesAjouterProduit
                switchDepenses.isChecked = accreditation.accesDepenses
                switchCreances.isChecked = accreditation.accesCreances
                switchCaisse.isChecked = accreditation.accesCaisse
                switchFactures.isChecked = accreditation.accesFactures
                switchDocuments.isChecked = accreditation.accesDocuments
                switchBonLivraison.isChecked = accreditation.accesBonLivraison
                switchPlanning.isChecked = accreditation.accesPlanning
                switchBlocNotes.isChecked = accreditation.accesBlocNotes
                switchProspection.isChecked = accreditation.accesProspection
                switchRapports.isChecked = accreditation.accesRapports
                switchNotifications.isChecked = accreditation.accesNotifications
                switchParametres.isChecked = accreditation.accesParametres
            }
        }

        btnClose.setOnClickListener { dialog.dismiss() }
        btnCancel.setOnClickListener { dialog.dismiss() }

        // Builds a new Accreditation from the current switch states with no id argument;
        // saveAccreditationInDb decides between insert and update.
        btnSave.setOnClickListener {
            val accreditation = Accreditation(
                codeEntreprise = codeEntreprise,
                userId = user.id,
                accesNouvelleVente = switchNouvelleVente.isChecked,
                accesGererProduits = switchGererProduits.isChecked,
                accesAjouterProduit = switchAjouterProduit.isChecked,
                accesDepenses = switchDepenses.isChecked,
                accesCreances = switchCreances.isChecked,
                accesCaisse = switchCaisse.isChecked,
                accesFactures = switchFactures.isChecked,
                accesDocuments = switchDocuments.isChecked,
                accesBonLivraison = switchBonLivraison.isChecked,
                accesPlanning = switchPlanning.isChecked,
                accesBlocNotes = switchBlocNotes.isChecked,
                accesProspection = switchProspection.isChecked,
                accesRapports = switchRapports.isChecked,
                accesNotifications = switchNotifications.isChecked,
                accesParametres = switchParametres.isChecked
            )

            saveAccreditation(accreditation, dialog)
        }

        dialog.show()
    }

    /**
     * Writes the rights locally first, then posts each one to gestion_accreditation.php as a "1"
     * or "0" field. The local write stays in place if the server refuses or the request throws.
     * The dialog closes only on a success flag, so a failure leaves the switches as set for
     * another attempt.
     */
    private fun saveAccreditation(accreditation: Accreditation, dialog: Dialog) {
        showLoading(true, "Enregistrement...")

        lifecycleScope.launch {
            try {
                // Enregistrer en local
                withContext(Dispatchers.IO) {
                    // The local save completes before the request is built, so the local row is
                    // written even when the server call fails.
                    saveAccreditationInDb(accreditation)
                }

                // Enregistrer sur le serveur
                val requestBody = FormBody.Builder()
                    .add("action", "save_accreditations")
                    .add("code_entreprise", codeEntreprise)
                    .add("user_id", accreditation.userId.toString())
                    .add("nouvelle_vente", if (accreditation.accesNouvelleVente) "1" else "0")
                    .add("gerer_produits", if (accreditation.accesGererProduits) "1" else "0")
                    .add("ajouter_produit", if (accreditation.accesAjouterProduit) "1" else "0")
                    .add("depenses", if (accreditation.accesDepenses) "1" else "0")
                    .add("creances", if (accreditation.accesCreances) "1" else "0")
                    .add("caisse", if (accreditation.accesCaisse) "1" else "0")
                    .add("factures", if (accreditation.accesFactures) "1" else "0")
                    .add("documents", if (accreditation.accesDocuments) "1" else "0")
                    .add("bon_livraison", if (accreditation.accesBonLivraison) "1" else "0")
                    .add("planning", if (accreditation.accesPlanning) "1" else "0")
                    .add("bloc_notes", if (accreditation.accesBlocNotes) "1" else "0")
                    .add("prospection", if (accreditation.accesProspection) "1" else "0")
                    .add("rapports", if (accreditation.accesRapports) "1" else "0")
                    .add("notifications", if (accreditation.accesNotifications) "1" else "0")
                    .add("parametres", if (accreditation.accesParametres) "1" else "0")
                    .build()

                val request = Request.Builder()
                    .url("${BASE_URL}gestion_accreditation.php")
                    .post(requestBody)
                    .build()

                val responseBody = withContext(Dispatchers.IO) {
                    client.newCall(request).execute().use { response ->
                        response.body!!.string()
                    }
                }

                showLoading(false)
                // A body that is not JSON throws here and is reported by the catch block.
                val json = JSONObject(responseBody)
                if (!json.optBoolean("success", false)) {
                    val message = json.optString("message", "Erreur lors de l'enregistrement")
                    Toast.makeText(this@GestionUsersActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    return@launch
                }
                dialog.dismiss()
                Toast.makeText(this@GestionUsersActivity, "✅ Accréditations enregistrées", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@GestionUsersActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns null when this user has no accreditation stored locally for the current company.
     */
    suspend fun loadAccreditation(user: GestionUsersActivity.UserItem): Accreditation? =
            database.accreditationDao().getByUserId(user.id, codeEntreprise)

    // Inserts the accreditation, or updates the existing row for the same user and company
    suspend fun saveAccreditationInDb(acc: Accreditation) {
            // Lookup is scoped by both user id and company code, so one user can hold separate
            // accreditations per company.
            val existing = database.accreditationDao().getByUserId(acc.userId, acc.codeEntreprise)
            // Both DAO calls run on the caller's dispatcher; createUser and saveAccreditation call
            // this inside Dispatchers.IO.
            if (existing == null) {
                database.accreditationDao().insert(acc)
            } else {
                // Reusing the existing row's id makes update() replace that row instead of creating a
                // second one for the same user and company.
                database.accreditationDao().update(acc.copy(id = existing.id))
            }
        }
}
