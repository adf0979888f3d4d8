package categories.remote

import ce.GET
import ce.Url
import com.ellelia.categories.Category
import wb.Single

interface CategoriesApi {

    /**
     * The request address comes from the url argument on each call.
     */
    @GET
    fun getCategories(@Url url: String) : Single<List<Category>>

}
