/*
 * Returns the first enterprise record stored in the activity's local database.
 */
package com.syradex.e_shago

class LoadAllConfigEnt(private val activity: WorkflowConfigActivity) { suspend fun run() = activity.db.entrepriseDao().getFirstEntreprise() }
