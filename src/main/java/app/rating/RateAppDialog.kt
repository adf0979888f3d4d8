/*
 * Shows a rate-the-app dialog whose texts are fetched off the main thread by one batch translation
 * call. Views are filled and click listeners set only once that call succeeds; if it fails, the
 * error is logged and the dialog closes. "Rate now" and "never" first store false under
 * "pref_key_show_rate_app" and then close the dialog, while "later" only closes it. The pending
 * request is kept in a composite disposable that is cleared in onDestroy.
 */
package app.rating



import timber.log.Timber
import dagger.android.support.AndroidSupportInjection
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import app.resources.Layouts
import app.resources.ViewIds

import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle

import app.translation4.BatchTranslateUseCase

import com.ellelia.common.domain.translation.model.Translation

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.disposables.CompositeDisposable
class RateAppDialog : DialogFragment() {
    // Injected in onAttach().
    lateinit var translateUseCase: BatchTranslateUseCase
    private val cache = mutableMapOf<String, String?>()
    /**
     * Holds the translation subscription. clear() disposes it but leaves the container usable.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so translateUseCase is set before onCreateView
        // calls bindViews.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(Layouts.app_rating_dialog, container)
        bindViews(view)

        // Only outside touches are blocked; setCancelable is never called, so the back button can
        // still cancel.
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onDestroy() {
        // Dropping the pending request here stops its success or error callback from running after
        // the fragment is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun bindViews(view: View) {
        // Order matches the indices read in TranslationsCallback.
        val keys = listOf(
            "APP.RATE_APP.TITLE",
            "APP.RATE_APP.TEXT",
            "APP.RATE_APP.NOW",
            "APP.RATE_APP.LATER",
            "APP.RATE_APP.NEVER"
        )

        // The first lambda handles errors and TranslationsCallback handles success. The result is
        // delivered on the main thread because the callback writes to views.
        disposables.add(
            translateUseCase
                .translateAll(keys)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribeBy({ Timber.e(it); dismissDialog() }, TranslationsCallback(view))
        )
    }

    private fun disableAndDismiss() {
        setEnabled(false)
        dismissDialog()
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun setEnabled(isEnabled: Boolean) {
        // apply() writes the flag asynchronously; a false value is meant to stop the dialog from
        // being offered again.
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        prefs.edit().putBoolean("pref_key_show_rate_app", isEnabled).apply()
    }

    private fun openStoreListing() {
        setEnabled(false)

        val packageName = "com.example.storeapp"
        Timber.d("redirect to google play store for new app version! Package name: %s", packageName)
        with(Intent()) {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            try {
                data = Uri.parse("market://details?id=$packageName")
                context?.startActivity(this)
            } catch (ex: ActivityNotFoundException) {
                data = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                context?.startActivity(this)
            }
        }

        dismiss()
    }

    /**
     * Implements the function type so an instance can be passed straight to subscribeBy. Indices 0
     * to 4 follow the key order in bindViews, and index 0 sets both the window title and
     * title_text.
     */
    private inner class TranslationsCallback(private val root: View) : (List<Translation>) -> Unit {
        override fun invoke(translations: List<Translation>) {
            bindTranslations(translations)
        }

        private fun bindTranslations(translations: List<Translation>) {
            dialog?.setTitle(translations[0].value)
            root.findViewById<TextView>(ViewIds.title_text).text = translations[0].value
            root.findViewById<TextView>(ViewIds.message_text).text = translations[1].value

            val rateNow = root.findViewById<AppCompatButton>(ViewIds.rate_now_button)
            rateNow.text = translations[2].value
            rateNow.setOnClickListener(::onRateNowTapped)

            val later = root.findViewById<AppCompatButton>(ViewIds.rate_later_button)
            later.text = translations[3].value
            later.setOnClickListener(::onRateLaterTapped)

            val never = root.findViewById<AppCompatButton>(ViewIds.rate_never_button)
            never.text = translations[4].value
            never.setOnClickListener(::onRateNeverTapped)
        }

        private fun onRateNowTapped(it: View) {
            openStoreListing()
        }

        private fun onRateLaterTapped(it: View) {
            dismissDialog()
        }

        private fun onRateNeverTapped(it: View) {
            disableAndDismiss()
        }
    }

    /**
     * Called from onDestroyView, so the map is emptied each time the view is torn down.
     */
    fun clearCache() {
        cache.clear()
    }

    companion object {
        fun newInstance(): RateAppDialog {
            return RateAppDialog()
        }
    }
}
