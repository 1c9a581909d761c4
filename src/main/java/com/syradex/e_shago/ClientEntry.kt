/*
 * Holds a label, a field rule and a callback that receives an updated rule.
 */
package com.syradex.e_shago

import com.syradex.e_shago.utils.PosConfigManager

data class ClientEntry(val label: String, val rule: PosConfigManager.FieldRule, val update: (PosConfigManager.FieldRule) -> Unit)
