package com.syradex.e_shago

import com.google.gson.reflect.TypeToken

/**
 * TypeToken fermé à ce fichier pour désérialiser avec Gson les pièces jointes d'une
 * dépense en conservant les génériques précis.
 */
private class PiecesJointesTypeToken : TypeToken<List<String>>()
