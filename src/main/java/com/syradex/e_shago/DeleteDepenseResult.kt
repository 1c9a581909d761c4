package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.sync.DeleteSyncService

suspend fun deleteDepenseResult(
    service : DeleteSyncService,
    depense : Depense,
    codeEntreprise : String
): DeleteSyncService.DeleteSyncResult
{
    // Deletes the row in "depenses" by uuid and passes the title as the element name.
    val result = service.deleteWithSync(
        tableSqlite = "depenses",
        uuid = depense.uuid,
        codeEntreprise = codeEntreprise,
        nomElement = depense.titre
    )
    return  result
}
