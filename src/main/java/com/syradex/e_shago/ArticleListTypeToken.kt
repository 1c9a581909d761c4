package com.syradex.e_shago

import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.ArticleDocument

/**
 * TypeToken pour Gson - désérialisation dynamique des articles
 * Nécessaire pour contourner l'effacement de type de Java/Kotlin
 * Keeps the generic List<ArticleDocument> type at runtime so Gson can deserialize article lists.
 */
class ArticleListTypeToken : TypeToken<List<ArticleDocument>>()
