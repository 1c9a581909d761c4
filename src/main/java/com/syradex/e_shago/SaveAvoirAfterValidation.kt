/*
 * Hands formData to activity.saveAvoirToDb and returns its Boolean.
 */
package com.syradex.e_shago

suspend fun saveAvoirAfterValidation(activity: CreationAvoirActivity, formData: CreationAvoirActivity.AvoirFormData): Boolean {
    return activity.saveAvoirToDb(formData)
}
