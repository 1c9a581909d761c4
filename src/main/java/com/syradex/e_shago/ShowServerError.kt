package com.syradex.e_shago

import android.widget.Toast

/**
 * Shows the HTTP response code in a short toast.
 */
internal fun showServerError(activity: NotificationsActivity, responseCode: Int) {
    Toast.makeText(activity, "Erreur serveur ($responseCode)", Toast.LENGTH_SHORT).show()
}
