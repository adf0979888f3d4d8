/*
 * Retrofit interface that fetches a category list as a Single from a full URL.
 */
package categories.remote

import retrofit2.http.GET
import retrofit2.http.Url
import com.ellelia.categories.Category
import io.reactivex.rxjava3.core.Single
interface CategoriesApi {

    @GET
    fun getCategories(@Url url: String) : Single<List<Category>>

}
