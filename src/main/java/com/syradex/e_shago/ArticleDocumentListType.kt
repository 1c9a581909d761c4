/*
 * Subclasses Gson's TypeToken so List<ArticleDocument> keeps its generic element type despite
 * erasure.
 */
package com.syradex.e_shago

import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.ArticleDocument

class ArticleDocumentListType : TypeToken<List<ArticleDocument>>()
