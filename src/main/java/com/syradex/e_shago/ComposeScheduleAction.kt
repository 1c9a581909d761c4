/*
 * Schedules a composed WhatsApp campaign on the server, first syncing the activity's config and
 * then taking one of two paths by isCreance: a prospection campaign sent to contacts with the
 * shared template, or a batch of creance reminders, each with its placeholders filled in. Both
 * paths end by refreshing the journal.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

class ComposeScheduleAction(
    private val activity: WhatsAppHubActivity,
    private val isCreance: Boolean,
    private val cleanCreanceTargets: List<WhatsAppHubActivity.SelectableCreance>,
    private val schedStr: String?,
    private val tpl: String,
    private val cleanProspTargets: List<WhatsAppHubActivity.SelectableContact>
) {
    suspend fun run() {
        val cfg = activity.config
        // The config sync runs before either scheduling call.
        SyradexWhatsAppManager.syncConfigToServer(activity.codeEntreprise, cfg)

        if (!isCreance) {
            // schedStr must be non-null on both paths; a null throws NullPointerException here or
            // at the batch call below.
            val sched = schedStr!!
            val targets = cleanProspTargets.map { it.phone to it.name }
            val res = SyradexWhatsAppManager.scheduleProspectionOnServer(
                activity.codeEntreprise, tpl, sched, targets,
                activity.campaignMediaB64, activity.campaignMediaMime, activity.campaignMediaName
            )
            // Cleared after the prospection call, so a later run starts with no attached media.
            activity.campaignMediaB64 = null
            activity.showInfoAlert("Campagne planifiée", res.message)
        } else {
            // Fill the template's per-client placeholders for each receivable
            val creances = cleanCreanceTargets.map { sc ->
                val c = sc.creance
                // Example: with clientNom "Awa" and montantRestant 15000.75, the template's
                // {CLIENT} becomes "Awa" and {MONTANT} becomes numFmt's form of 15000 followed by
                // " FCFA".
                val msg = tpl.replace("{CLIENT}", c.clientNom)
                    .replace("{MONTANT}", activity.numFmt.format(c.montantRestant.toLong()) + " FCFA")
                // Each entry is (codeCreance, clientNom, phone paired with the personalised
                // message).
                Triple(c.codeCreance, c.clientNom, c.clientTelephone to msg)
            }
            val r = SyradexWhatsAppManager.enqueueCreancesBatchOnServer(activity.codeEntreprise, creances, schedStr!!)
            activity.toast("${r.queued} relance(s) lissée(s) programmée(s) (max 30/j) !")
        }
        activity.refreshJournalData()
    }
}
