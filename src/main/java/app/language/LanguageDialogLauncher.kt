/*
 * Shows the language selection dialog automatically just once. checkAndShowLanguageDialog reads a
 * stored flag through PrefsHolder and loads the available locales on an IO thread. Only when more
 * than one locale exists and the flag is unset does it show the dialog on the main thread and then
 * set the flag. Calling showLanguageDialog directly shows the dialog without reading or setting
 * the flag.
 */
package app.language

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import app.configuration.LoadAvailableLocalesUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
class LanguageDialogLauncher(
    private val loadAvailableLocalesUseCase: LoadAvailableLocalesUseCase,
    private val fragmentManager: FragmentManager,
    private val prefsHolder: PrefsHolder
) {
    class PrefsHolder(private val prefs: SharedPreferences) {
        fun isLanguageDialogShown(): Boolean =
            prefs.getBoolean(LANG_DIALOG_SHOWN, false)

        fun markLanguageDialogShown() {
            prefs.edit().putBoolean(LANG_DIALOG_SHOWN, true).apply()
        }
    }

    fun showLanguageDialog() {
        LanguageSelectionDialog().show(fragmentManager, DIALOG_TAG)
    }

    @SuppressLint("CheckResult")
    fun checkAndShowLanguageDialog() {
        // The flag is read on the calling thread before subscribing, so the filter below tests
        // this captured value and not a later one.
        val isShown = prefsHolder.isLanguageDialogShown()
        Single.fromCallable { loadAvailableLocalesUseCase.execute() }
            .filter { it.size > 1 && isShown.not() } // Show if multiple locales and hasn't been shown yet
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showLanguageDialog()
                // The flag is set only after the dialog is shown. For example, with three locales
                // and the flag unset the dialog appears, and every later call filters out.
                prefsHolder.markLanguageDialogShown()
            }
    }

    companion object {
        private const val DIALOG_TAG = "TAG_LANGUAGE_FRAGMENT"
        private const val LANG_DIALOG_SHOWN = "pref_key_lang_dialog_shown"
    }
}
