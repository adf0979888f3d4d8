/*
 * A dialog fragment that lists the available languages as buttons and passes the chosen one to its
 * view model. Injection and the view model lookup happen in onAttach, before any view exists.
 * onViewCreated then observes three LiveData streams from that view model: the locale list fills
 * the button layout, the title fills the header, and a change event recreates the host activity. A
 * button click hands the formatted locale to the view model and closes the dialog.
 */
package app.language


import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import app.injection.ViewModelFactory
import app.locale2.LocaleConverter
import app.resource.Status
import app.view.ViewInflaters.Companion.inflateView
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import app.resources.Layouts
import app.resources.ViewIds

// Mandatory empty constructor, no args
class LanguageSelectionDialog : AppCompatDialogFragment() {

    @Inject
    lateinit var vmInjectionFactory: ViewModelFactory

    @Inject
    lateinit var localeUtils: LocaleConverter

    private lateinit var viewModel: LanguageSelectionViewModel

    private val cache: MutableMap<Any, Any> = mutableMapOf()

    /**
     * Each locale becomes one inflated button, added in list order. Its label is the language name
     * in that same language, so Locale("de") shows "Deutsch".
     */
    private fun addLanguageButtons(locales: List<Locale>, buttonLayout: LinearLayout) {
        locales.forEach { locale ->
            val languageButton = buttonLayout
                .inflateView(Layouts.item_language_button) as Button

            languageButton.text = locale.getDisplayLanguage(locale)
            languageButton.setOnClickListener {
                // The view model receives the locale as formatted by localeUtils, not the Locale
                // object itself.
                viewModel.selectLanguage(localeUtils.formatLocale(locale))
                dismiss()
            }

            buttonLayout.addView(languageButton)
        }
    }

    private fun clearCache() {
        cache.clear()
    }

    override fun onAttach(context: Context) {
        // Injection has to come first, because the next line reads vmInjectionFactory, which is
        // lateinit.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, vmInjectionFactory)
            .get(LanguageSelectionViewModel::class.java)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(Layouts.dialog_language_selection, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, where the dialog window exists. It widens the window to full
        // width and keeps the height fitted to its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<TextView>(ViewIds.language_selection_header)
        val buttonLayout = view.findViewById<LinearLayout>(ViewIds.language_selection_button_layout)
        viewModel.languagesLiveData.observe(this) {
            when (it?.status) {
                // The list is force-unwrapped, so a SUCCESS result must carry non-null data.
                Status.SUCCESS -> addLanguageButtons(it.data!!, buttonLayout)
                Status.ERROR -> Timber.e("Languages could not be retrieved")
                Status.LOADING -> Timber.d("Languages loading")
                else -> Timber.e("Languages are null")
            }
        }

        viewModel.titleLiveData.observe(this) {
            when (it?.status) {
                // header comes from a nullable lookup, so a layout without that view silently
                // skips the title.
                Status.SUCCESS -> header?.text = it.data
                Status.LOADING -> Timber.d("Language key loading")
                Status.ERROR -> Timber.e("Language key could not be loaded")
                else -> Timber.e("Language key is null")
            }
        }

        viewModel.changedLiveData.observe(this) {
            // The activity is recreated only when takeValue returns non-null. A null event, or a
            // null from takeValue, does nothing.
            if (it?.takeValue() != null) {
                activity?.recreate()
            }
        }
    }
}
