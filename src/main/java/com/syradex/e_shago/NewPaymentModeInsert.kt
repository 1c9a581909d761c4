package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ModePaiementConfig

// The new mode is placed after the highest existing display order
class NewPaymentModeInsert(private val activity: WorkflowConfigActivity, private val code: String, private val now: Long, private val raw: String) { suspend fun run() { val order=(activity.paymentModes.maxOfOrNull{it.ordreAffichage}?:0)+1; activity.db.posConfigDao().insertPaymentMode(ModePaiementConfig(uuid="PAY_${activity.codeEntreprise}_${code}_$now",codeEntreprise=activity.codeEntreprise,code=code,libelle=raw,estActif=true,estParDefaut=false,ordreAffichage=order,estSysteme=false,dateCreation=now)); activity.paymentModes = activity.db.posConfigDao().getAllPaymentModes(activity.codeEntreprise) } }
