/*
 * Wires the navigation data chain through plain provider functions. The Retrofit API feeds a
 * remote source built with the list mapper, which wraps the entry mapper. The Room DAO feeds a
 * local source. A repository combining both sources is typed as CatalogFactory and passed, with a
 * Locale, to the GetNavigationCategories use case. An auth state and a wall clock are also
 * exposed.
 */
package app.di3

import android.content.Context
import android.content.res.Resources
import app.clip.ClipListerUrlBuilder
import app.common.clock.Clock
import app.deeplink2.DeepLinkParser
import app.deeplink2.NavigationEntryMapper
import app.deeplink2.NavigationListMapper
import app.localization.CatalogFactory
import app.model.authentication.AuthState
import app.navigation.NavigationRepositoryImpl
import app.navigation.NavigationRemoteSource
import app.navigation.LocalNavigationSource
import app.navigation.data.NavigationRepositoryImpl as LocalNavigationRepositoryImpl
import app.navigation2.NavigationCategoryMapper
import app.resources.Strings
import com.ellelia.app.model.authentication.AuthenticationInteractor
import com.ellelia.common.local.navigation.room.NavigationDatabase
import navigation.local.NavigationCategoryDao
import navigation.remote.NavigationRepository
import navigation.remote.RemoteNavigationApi
import navigation.usecase.GetNavigationCategories
import retrofit2.Retrofit
import java.util.Date
import java.util.Locale

class NavigationModule {

    fun provideNavigationUseCase(
        repository: CatalogFactory,
        locale: Locale
    ): GetNavigationCategories =
        GetNavigationCategories(repository, locale)

    fun provideNavigationApi(
        baseUrl: String,
        builder: Retrofit.Builder
    ): RemoteNavigationApi =

        builder.baseUrl(baseUrl).build().create(RemoteNavigationApi::class.java)

    fun provideNavigationDao(context: Context): NavigationCategoryDao {
        return NavigationDatabase.getDatabase(context).categoryDao()
    }

    fun provideLocalSource(
        dao: NavigationCategoryDao,
        categoryMapper: NavigationCategoryMapper
    ): LocalNavigationSource {
        // This is the aliased app.navigation.data class. It is distinct from the app.navigation
        // NavigationRepositoryImpl used below.
        return LocalNavigationRepositoryImpl(dao, categoryMapper)
    }

    fun provideRemoteSource(
        api: RemoteNavigationApi,
        remoteNavigationMapper: NavigationListMapper
    ): NavigationRemoteSource {
        return NavigationRepository(api, remoteNavigationMapper)
    }

    /**
     * The remote source comes first and the local source second, matching the constructor order.
     */
    fun provideNavigationRepository (
        remoteSource: NavigationRemoteSource,
        localSource: LocalNavigationSource
    ): CatalogFactory =
        NavigationRepositoryImpl(remoteSource, localSource)

    /**
     * The icon scale string is resolved once here, so the mapper receives its text rather than a
     * resource id.
     */
    fun provideEntryMapper(
        imageUrlBuilder: ClipListerUrlBuilder,
        resources: Resources,
        actionMapper: DeepLinkParser
    ): NavigationEntryMapper =
        NavigationEntryMapper(
            imageUrlBuilder,
            resources.getString(Strings.scale_parameter_nav_icon),
            actionMapper
        )

    fun provideListMapper(entryMapper: NavigationEntryMapper): NavigationListMapper =
        NavigationListMapper(entryMapper)

    fun provideAuthState(authenticationInteractor: AuthenticationInteractor): AuthState {
        // The same interactor instance is returned, upcast to AuthState.
        return authenticationInteractor
    }

    fun provideClock(): Clock {
        return SystemClock()
    }

    /**
     * Each now() call returns a new Date holding the current time.
     */
    internal class SystemClock : Clock {
        override fun now(): Date {
            return Date()
        }
    }
}
