/*
 * Shows an error screen with a headline, a message and a retry button, and hands a stored URL back
 * to a listener when the button is clicked. create stores the language keys and the URL in the
 * arguments Bundle. After the view is inflated, onViewCreated binds the texts and then wires the
 * button. Each text is translated on the IO scheduler and applied on the main thread, with a
 * string resource shown when the key is blank or translation fails. Pending translations share one
 * CompositeDisposable that is cleared on pause.
 */
package app.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.analytics.GoogleAnalyticsUtil
import dagger.android.support.AndroidSupportInjection
import app.resources.Layouts
import app.resources.Strings
import app.resources.ViewIds
import app.retry.RetryListener
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import app.translation4.TranslateFirstUseCase
import javax.inject.Inject
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable
open class ErrorFragment : Fragment() {
    private var retryListener: RetryListener? = null
    private val disposables = CompositeDisposable()

    @Inject lateinit var translateOneUseCase: TranslateFirstUseCase
    @Inject lateinit var googleAnalyticsUtil: GoogleAnalyticsUtil

    companion object {
        fun create(
            errorHeadlineLangKey: String,
            errorMessageLangKey: String,
            retryTextLangKey: String,
            retryUrl: String
        ): ErrorFragment {
            // The keys go into the arguments Bundle rather than fields, so the framework can
            // restore them when it recreates the fragment.
            return ErrorFragment().also { fragment ->
                fragment.putArguments(
                    errorHeadlineLangKey,
                    errorMessageLangKey,
                    retryTextLangKey,
                    retryUrl
                )
            }
        }
    }

    private fun putArguments(
        errorHeadlineLangKey: String,
        errorMessageLangKey: String,
        retryTextLangKey: String,
        retryUrl: String
    ) {
        this.arguments = Bundle().apply {
            putString("ARG_LANG_KEY_ERROR_HEADLINE", errorHeadlineLangKey)
            putString("ARG_LANG_KEY_ERROR_MESSAGE", errorMessageLangKey)
            putString("ARG_LANG_KEY_RETRY_TEXT", retryTextLangKey)
            putString("ARG_RETRY_URL", retryUrl)
        }
    }

    private fun bindArguments() {
        // Without arguments nothing is bound, and the views keep the text the inflated layout gave
        // them.
        val arguments = arguments ?: return

        // Hard-coded texts are the fallback when a language key is missing or its translation fails
        val errorHeadlineHardCode = arguments.getString("ARG_TEXT_ERROR_HEADLINE") ?: getString(Strings.APP_GLOBAL_NO_STORE_CONNECTION_HEADLINE)
        val errorMessageHardCode = arguments.getString("ARG_TEXT_ERROR_MESSAGE") ?: getString(Strings.APP_GLOBAL_SERVER_ERROR_EXPLANATION)
        val retryTextHardCode = arguments.getString("ARG_TEXT_BUTTON_LABEL") ?: getString(Strings.APP_GLOBAL_SERVER_ERROR_RETRY)

        // These are language keys, not display text; a null or blank key skips translation and
        // shows the fallback directly.
        val errorHeadlineFromNetwork = arguments.getString("ARG_LANG_KEY_ERROR_HEADLINE")
        val messageFromNetwork = arguments.getString("ARG_LANG_KEY_ERROR_MESSAGE")
        val retryTextFromNetwork = arguments.getString("ARG_LANG_KEY_RETRY_TEXT")

        bindTextViewText(
            errorHeadlineFromNetwork,
            errorHeadlineHardCode,
            requireView().findViewById<TextView>(ViewIds.error_headline)
        )

        bindTextViewText(
            messageFromNetwork,
            errorMessageHardCode,
            requireView().findViewById<TextView>(ViewIds.error_message)
        )

        bindButtonText(
            retryTextFromNetwork,
            retryTextHardCode,
            requireView().findViewById<AppCompatButton>(ViewIds.error_button)
        )
    }

    /**
     * bindButtonText and bindTextViewText follow one pattern. A blank key sets the fallback at
     * once. Otherwise translateFirst runs on the IO scheduler, and on the main thread the first
     * callback (onError) sets the fallback while the second (onSuccess) sets the translated value.
     */
    private fun bindButtonText(languageKey: String?, alternateLabel: String, button: Button) {
        if (languageKey.isNullOrBlank()) {
            button.text = alternateLabel
            return
        }
        translateOneUseCase.translateFirst(languageKey)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                { button.text = alternateLabel },
                { button.text = it.value }
            ).addTo(
                disposables
            )
    }

    private fun bindTextViewText(languageKey: String?, alternateLabel: String, textView: TextView) {
        if (languageKey.isNullOrBlank()) {
            textView.text = alternateLabel
            return
        }
        // Adding the subscription to disposables lets onPause cancel it before it writes into a
        // view that may no longer be shown.
        translateOneUseCase.translateFirst(languageKey)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                { textView.text = alternateLabel },
                { textView.text = it.value }
            ).addTo(
                disposables
            )
    }

    open fun setupRetryButton(view: View) {
        // The listener is checked only when the view is created, so a listener set later never
        // gets a click handler. It is read again at click time, and the URL passed on is null if
        // that argument is missing.
        retryListener?.also {
            view.findViewById<AppCompatButton>(ViewIds.error_button).setOnClickListener {
                val arguments = arguments ?: return@setOnClickListener

                retryListener?.retry(arguments.getString("ARG_RETRY_URL"), true)
            }
        }
    }

    fun setRetryListener(onRetryListener: RetryListener) {
        this.retryListener = onRetryListener
    }

    override fun onAttach(context: Context) {
        // Dagger fills the injected fields before any view exists, since bindArguments needs
        // translateOneUseCase.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layouts.fragment_error, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // clear() disposes pending translations but, unlike dispose(), leaves the container usable
        // for later subscriptions.
        disposables.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts are bound before the button is wired; both look up views, so they can only run
        // once the layout has been inflated.
        bindArguments()
        setupRetryButton(view)
    }
}
