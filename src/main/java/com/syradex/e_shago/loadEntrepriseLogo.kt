/*
 * Turns an entreprise's stored logo field into a bitmap through LogoUtils.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.utils.LogoUtils

private fun loadEntrepriseLogo(entreprise: Entreprise) = LogoUtils.loadLogoBitmap(entreprise.logo)
