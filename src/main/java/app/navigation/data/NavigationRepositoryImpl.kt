/*
 * Stores navigation categories through the DAO and reads them back for one language, converting
 * between domain and local models with the injected mapper in both directions.
 */
package app.navigation.data

import app.navigation.LocalNavigationSource
import app.navigation2.NavigationCategoryMapper
import com.ellelia.common.domain.navigation.model.NavigationCategory
import navigation.local.NavigationCategoryDao
import java.util.Locale

class NavigationRepositoryImpl(
  private val navigationDao: NavigationCategoryDao,
  private val navigationCategoryMapper: NavigationCategoryMapper
) : LocalNavigationSource {

  override fun saveNavigations(navigations: List<NavigationCategory>) =
    navigationDao.insertAll(
      navigations.map(navigationCategoryMapper::toLocal)
    )

  /**
   * Only the locale's language code is used, so "de_AT" and "de_DE" both query "de"; each loaded
   * list is mapped item by item to domain categories.
   */
  override fun loadNavigations(locale: Locale) =
    navigationDao.findByLanguage(locale.language).map { localNavigation ->
      localNavigation.map(navigationCategoryMapper::toDomain)
    }
}
