/*
 * Presents one category screen: on attach it loads either one category by id or the whole tree
 * wrapped in a synthetic "root" category, then shows it and sets its title. Clicks on a child or
 * on the parent header first resolve the category's name path from the full tree, log it to
 * analytics if that consent tool is opted in, and then navigate. The loaded category is kept in
 * selectedCategory, which the parent click reads, so that click needs a completed load first.
 * Every subscription is added to the inherited disposables container.
 */
package app.categories

import android.text.TextUtils
import app.cache.ContentRepository
import app.configuration.LoadEndpointUrlUseCase
import app.di.prefs.UserDataUrlBuilder
import app.mvp.BasePresenter
import app.push.tags.CategoryTagUpdater
import app.translation4.TranslateFirstUseCase
import com.ellelia.categories.Category
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase
import logging.Logger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import app.navigation.UrlNavigator
import app.analytics.GoogleAnalyticsUtil

class CategoriesPresenter(
  private val categoriesRepository: ContentRepository,
  private val categoriesNavigator: CategoryRouter,
  private val urlNavigator: UrlNavigator,
  private val analytics: GoogleAnalyticsUtil,
  private val urbanCategoryTracker: CategoryTagUpdater,
  private val translateOneUseCase: TranslateFirstUseCase,
  private val urlUtil: UserDataUrlBuilder,
  private val arguments: CategoryArgs,
  private val endpointUrlUseCase: LoadEndpointUrlUseCase,
  private val isConsentToolOptedInUseCase: IsToolOptedInUseCase,
) : BasePresenter<CategoryNavigationView>() {

  data class CategoryArgs(
    val categoryId: String,
  )

  /**
   * Assigned only in onCategoryLoaded; reading it before the first load emits throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var selectedCategory: Category

  override fun attach(view: CategoryNavigationView) {
    super.attach(view)
    // Each attach starts a new load from the constructor arguments.
    loadCategories(arguments.categoryId)
  }

  /**
   * Searches the full tree for the given id and maps that category's path from the root to names.
   * If no category matches, the stream completes without emitting, so the callers' success
   * handlers never run.
   */
  private fun loadPathNames(category: Category): Flowable<List<String?>> {
    val endpointUrl = endpointUrlUseCase.execute(
      LoadEndpointUrlUseCase.Params(
        LocalizedEndpointName.APP_CATEGORIES
      )
    )
    return categoriesRepository.getContentByUrl(endpointUrl)
      .take(1)
      .flatMapIterable { it }
      .map { it.flatten() }
      .flatMapIterable { it }
      .filter { cat: Category -> cat.id == category.id }
      .take(1)
      .map { c: Category -> c.getPathFromRoot().map { it.name } }
  }

  private fun loadCategories(categoryId: String?) {
    val endpointUrl = endpointUrlUseCase.execute(
      LoadEndpointUrlUseCase.Params(
        LocalizedEndpointName.APP_CATEGORIES
      )
    )
    val network: Flowable<Category>
    // A missing or "root" id loads the whole tree under a synthetic root category
    network = if (categoryId == null || categoryId == "root") {
      categoriesRepository.getContentByUrl(endpointUrl)
        .map { categories -> Category("root", categories = categories) }
    } else {
      categoriesRepository.getContentById(categoryId, endpointUrl)
    }
    // showLoading runs on subscribe, and doFinally hides the loading state on success, error or
    // dispose.
    val disposable = network
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { view!!.showLoading() }
      .doFinally { view!!.hideLoading() }
      .subscribe(
        { category -> onCategoryLoaded(category) },
        { throwable -> Logger.logger.e(throwable) })
    disposable.addTo(disposables)
  }

  private fun onCategoryLoaded(category: Category) {
    // The category is stored even while detached, so onParentCategoryClick can still use it later.
    selectedCategory = category
    if (isAttached) {
      view!!.displayCategory(category)
      updateTitle(category)
    }
  }

  private fun navigate(category: Category) {
    val disposable = categoriesRepository.getCategoryContent(category.id)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { content ->
          categoriesNavigator.navigateToCategory(category, content.categories.isNotEmpty())
        }
      ) { throwable -> Logger.logger.e(throwable) }
    disposable.addTo(disposables)
  }

  private fun updateTitle(category: Category) {
    // The synthetic root has no real name, so its title comes from a translated label instead.
    if ("root" == category.id) {
      val disposable = translateOneUseCase.translateFirst("APP.HTML.PRODUCTLIST.ALL_CATEGORIES")
        .subscribeOnIoSingle()
        .observeOnMainSingle()
        .subscribeBy(
          onError = { Logger.logger.e(it) },
          onSuccess = {
            view!!.showParentCategory(it.value)
          }
        )
      disposables.add(disposable)
      disposable.addTo(disposables)
    } else {
      if (isAttached) {
        view!!.showParentCategory(category.name)
      }
    }
  }


  fun onItemClick(category: Category) {

    // Navigation waits on the path lookup, so if the lookup fails or finds nothing, the click does
    // nothing.
    val disposable = loadPathNames(category)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { pathNames ->

          if (isConsentToolOptedInUseCase.isToolOptedIn(IsToolOptedInUseCase.ConsentToolKey.ANALYTICS)) {
            analytics.trackEvent("TopCategoryNav", "Click", TextUtils.join("|", pathNames))
          }
          // The push-tag update runs only when that consent tool is opted in, separately from the
          // analytics check.
          if (isConsentToolOptedInUseCase.isToolOptedIn(IsToolOptedInUseCase.ConsentToolKey.AIRSHIP)) {
            urbanCategoryTracker.applyCategory(category)
          }
          navigate(category)
        }
      ) { throwable -> Logger.logger.e(throwable) }
    disposable.addTo(disposables)
  }

  fun onParentCategoryClick() {
    val disposable = loadPathNames(selectedCategory)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { pathNames: List<String?> ->
          val parentPathNames: MutableList<String?> = ArrayList(pathNames)
          // The "All" suffix marks a parent click in the event label, for example a path of Women
          // and Shoes gives "Women|Shoes|All".
          parentPathNames.add("All")
          if (isConsentToolOptedInUseCase.isToolOptedIn(IsToolOptedInUseCase.ConsentToolKey.ANALYTICS)) {
            analytics.trackEvent(
              "TopCategoryNav",
              "Click",
              TextUtils.join("|", parentPathNames)
            )
          }
          // The stored category's url goes through upgradeToHttps before it is opened.
          urlNavigator.openUrl(urlUtil.upgradeToHttps(selectedCategory.url))
        }
      ) { throwable -> Logger.logger.e(throwable) }
    disposable.addTo(disposables)
  }
}
