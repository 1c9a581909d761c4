package com.syradex.e_shago

import com.google.gson.reflect.TypeToken

/**
 * TypeToken utilisé par la boîte de dialogue d'ajout/modification pour désérialiser
 * une liste de chaînes avec Gson en conservant les génériques précis lors de la lecture.
 */
private class AddEditDepenseDialogTypeToken : TypeToken<MutableList<String>>()
