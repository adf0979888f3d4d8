/*
 * Gives callers category content either straight from storage or through cache-backed requests
 * that read storage and fetch from a url. A new request object is built on each call and then
 * retrieved.
 */
package app.cache

import app.catalog.CatalogRepository
import categories.remote.CategoriesApi
import com.ellelia.categories.Category

class ContentRepository constructor(private val storage: CatalogRepository, private val api: CategoriesApi) {

    fun getContentById(id: String, url: String) = ContentByIdRequest(url, id, storage, api).retrieve()

    /**
     * Reads storage only; no request or url is involved.
     */
    fun getCategoryContent(categoryId: String) = storage.findById(categoryId)

    fun getContentByUrl(url: String) = ContentByUrlRequest(url, storage, api).retrieve()

    class ContentByIdRequest(url: String, private val id: String, storage: CatalogRepository, api: CategoriesApi) : CacheBackedRequest<Category>(storage, api, url) {
        // Storage is searched with findByName, passing the id.
        override fun loadFromStorage() = storage.findByName(id)
    }

    class ContentByUrlRequest(url: String, storage: CatalogRepository, api: CategoriesApi) : CacheBackedRequest<List<Category>>(storage, api, url) {
        /**
         * Returns every stored category, whatever the url.
         */
        override fun loadFromStorage() = storage.getAll()
    }

}
