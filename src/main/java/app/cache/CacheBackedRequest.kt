/*
 * Binds request hooks to one url and storage: categories are fetched remotely, the list response
 * is saved, and storage availability counts as cached data.
 */
package app.cache

import app.catalog.CatalogRepository
import categories.remote.CategoriesApi
import app.request.BaseRequest

abstract class CacheBackedRequest<T : Any>(val storage: CatalogRepository, private val api: CategoriesApi, private val url: String) : BaseRequest<T>() {

    override fun createSource() = api.getCategories(url)

    override fun transform(response: Any?) = storeItems(response as List<Any>)

    /**
     * The passed cached value is ignored; storage availability alone decides.
     */
    override fun hasCachedData(cached: Any?) = storage.isAvailable()

    protected open fun storeItems(items: List<Any>) = storage.saveAll(items)

}
