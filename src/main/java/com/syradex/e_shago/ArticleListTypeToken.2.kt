package com.syradex.e_shago

import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.ArticleDocument

/**
 * TypeToken pour Gson - désérialisation dynamique des articles
 * Nécessaire pour contourner l'effacement de type de Java/Kotlin
 */
class ArticleListTypeToken : TypeToken<List<ArticleDocument>>()
