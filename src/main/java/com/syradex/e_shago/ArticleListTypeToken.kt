package com.syradex.e_shago

import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.ArticleDocument

/**
 * Keeps the generic List<ArticleDocument> type at runtime so Gson can deserialize article lists.
 */
class ArticleListTypeToken : TypeToken<List<ArticleDocument>>()
