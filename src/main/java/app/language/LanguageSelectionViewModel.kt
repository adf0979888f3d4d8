/*
 * Backs a language picker. On construction it loads the available locales and the translated title
 * into LiveData as loading, success or error resources, and each error carries its own reload
 * function. selectLanguage saves the chosen locale and emits a one-shot change event only when the
 * choice differs from the saved one. Loads run on the IO scheduler and publish on the main thread.
 */
package app.language

import androidx.lifecycle.MutableLiveData
import app.configuration.LoadAvailableLocalesUseCase
import app.configuration.LoadUserSelectedLocaleUseCase
import app.configuration.SaveUserSelectedLocaleUseCase
import app.locale2.LocaleConverter
import app.logging.BaseViewModel
import app.push.tags.LanguageTagUpdater
import app.resource.OneShot
import app.resource.Resource
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import app.translation4.BatchTranslateUseCase
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class LanguageSelectionViewModel(
    private val translateUseCase: BatchTranslateUseCase,
    private val loadAvailableLocalesUseCase: LoadAvailableLocalesUseCase,
    private val loadUserSelectedLocaleUseCase: LoadUserSelectedLocaleUseCase,
    private val saveUserSelectedLocaleUseCase: SaveUserSelectedLocaleUseCase,
    private val localeUtils: LocaleConverter,
    private val urbanAirshipLanguageTagger: LanguageTagUpdater
) : BaseViewModel() {

    val languagesLiveData = MutableLiveData<Resource<List<Locale>>>()
    val titleLiveData = MutableLiveData<Resource<String>>()
    val changedLiveData = MutableLiveData<OneShot<Boolean>>()

    init {
        refreshLanguages()
        refreshText()
    }

    fun selectLanguage(locale: String) {
        // With no saved locale, the update always happens; if formatLocale of the saved locale
        // equals the given string, nothing is done.
        val shouldUpdateSelectedLocale = loadUserSelectedLocaleUseCase.execute()?.let { userSelectedLocale ->
            !localeUtils.formatLocale(userSelectedLocale).equals(locale)
        } ?: true

        if (shouldUpdateSelectedLocale) {
            // If no locale list has been published yet, the count falls back to 0 and the tags are
            // skipped.
            val totalLocales = languagesLiveData.value?.data?.size ?: 0

            // Language tags are only applied when more than one language is available
            if(totalLocales > 1 ) {
                urbanAirshipLanguageTagger.applyLanguageTags(locale)
            }

            val newLocale = localeUtils.parseLocale(locale)

            saveUserSelectedLocaleUseCase.execute( SaveUserSelectedLocaleUseCase.Params(newLocale))
            // This assigns value directly rather than using postValue, so selectLanguage must be
            // called on the main thread.
            changedLiveData.value = OneShot(true)

        }
    }

    private fun refreshLanguages() {
        // doOnSubscribe comes after subscribeOn, so the loading state is published on the
        // subscribing thread before the IO work starts.
        compositeDisposable().add(
                Single.fromCallable { loadAvailableLocalesUseCase.execute() }
                    .subscribeOnIoSingle()
                    .observeOnMainSingle()
                    .doOnSubscribe { languagesLiveData.value = Resource.loading() }.subscribeBy(
                {
                    // The error resource holds this function, so the screen can retry the load.
                    languagesLiveData.value = Resource.error("", ::refreshLanguages)
                },
                { locales ->
                    languagesLiveData.value = Resource.success(locales)
                }
            )
        )
    }

    private fun refreshText() {
        // Only one key is requested, so the first translation is taken as the title.
        compositeDisposable().add(
                translateUseCase
                    .translateAll(listOf("APP.LANGUAGE.SELECT.TITLE"))
                    .subscribeOnIoSingle()
                    .observeOnMainSingle()
                    .doOnSubscribe { titleLiveData.value = Resource.loading() }.subscribeBy(
                { titleLiveData.value = Resource.error("", ::refreshText) },
                { titleLiveData.value = Resource.success(it.first().value) }
            )
        )
    }
}
