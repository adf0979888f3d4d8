/*
 * Dagger module that provides the category feature's remote API, Room database, DAO and storage as
 * singletons. The DAO is taken from the database provided here, so both share one database
 * instance per component. The Room storage reaches consumers only through the CatalogRepository
 * type.
 */
package app.categories

import android.content.Context
import com.ellelia.categories.database.room.CategoriesDatabase
import app.category.CategoryDao
import app.category.CategoryStorageRoom
import app.catalog.CatalogRepository
import categories.remote.CategoriesApi
import categories.remote.CategoriesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class CategoryModule {

    @Provides
    @Singleton
    fun provideCategoriesApi(retrofit: Retrofit): CategoriesApi {
        // The Retrofit-generated CategoriesApi is wrapped in CategoriesRepository, which is
        // returned under the same CategoriesApi type.
        return CategoriesRepository(retrofit.create(CategoriesApi::class.java))
    }

    @Provides
    @Singleton
    fun provideCategoryDao(database: CategoriesDatabase): CategoryDao {
        return database.categoryDao
    }

    @Provides
    @Singleton
    fun provideDatabase(context: Context): CategoriesDatabase {
        return CategoriesDatabase.buildDatabase(context)
    }

    @Provides
    @Singleton
    fun provideCategoryStorage(storageRoom: CategoryStorageRoom): CatalogRepository {
        return storageRoom
    }
}
