/*
 * Shows the settings screen as a preference fragment that hands user actions to a presenter and
 * exposes view methods the presenter can call. The presenter is injected in onAttach, started in
 * onCreatePreferences and detached in onDestroy. Click and switch listeners forward to presenter
 * calls, and system settings screens open in a new task, with the notification screen chosen by
 * Android version.
 */
package app.settings.ui


import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.settings.SettingsPresenter
import app.settings.SettingsView

import javax.inject.Inject

import app.resources.Colors
import app.resources.Strings
import app.resources.XmlRes

class SettingsFragment :
  PreferenceFragmentCompat(),
  SettingsView {

  /**
   * Set by AndroidSupportInjection in onAttach; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var presenter: SettingsPresenter

  private fun openAppDetailsSettings() {
    val intent = Intent(
      Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
      Uri.parse("package:${context?.packageName}")
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  override fun openAppSettings() {
    openAppDetailsSettings()
  }

  private fun openAppDetailsFallback() {
    openAppDetailsSettings()
  }

  private fun openAppNotificationSettings() {
    // This action takes the target package as an extra rather than as a data URI.
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
    startActivity(intent)
  }

  override fun openNotificationSettings() {
    // Per-app notification settings only exist from Android O on; older versions get the app details screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      openAppNotificationSettings()
    } else {
      openAppDetailsFallback()
    }
  }

  override fun setPreferenceSummary(prefKey: String, summary: String) {
    (findPreference<Preference>(prefKey))?.summary = summary
  }

  /**
   * A null title falls back to a string resource rather than leaving the preference untitled.
   */
  override fun setPreferenceTitle(prefKey: String, title: String?) {
    (findPreference<Preference>(prefKey))?.title = title ?: getString(Strings.pref_consent_title_fallback)
  }

  /**
   * Replaces any earlier click listener on that preference; returning true marks the click as
   * handled.
   */
  override fun setPreferenceAction(prefKey: String, action: String) {
    (findPreference<Preference>(prefKey))?.setOnPreferenceClickListener { _ ->
        presenter.openUrl(action)
        true
      }
  }

  override fun showGdprPrefs() {
    // Each show method adds the XML's preferences to the current screen rather than replacing it.
    addPreferencesFromResource(XmlRes.gdpr_prefs)
  }

  override fun showAppPrefs() {
    addPreferencesFromResource(XmlRes.app_prefs)
  }

  override fun showEmptyPrefs() {
    addPreferencesFromResource(XmlRes.prefs_empty_category)
  }

  override fun onAttach(context: Context) {
    // Injects the fragment's dependencies, including the presenter.
    AndroidSupportInjection.inject(this)

    // Injection comes before super.onAttach, so the presenter is set before the base class reaches
    // onCreatePreferences.
    super.onAttach(context)
  }

  override fun onCreatePreferences(
    savedInstanceState: Bundle?,
    rootKey: String?
  ) {
    // Listeners are bound after start(), so only preferences already on the screen by then get
    // them; a missing key is skipped by the safe calls.
    presenter.start()

    bindPreferences()
  }

  private fun bindPreferences() {
    findPreference<Preference>("pref_key_localize")?.setOnPreferenceClickListener { _ ->
        presenter.openAppSettings()
        true
      }
    findPreference<Preference>("pref_key_push")?.setOnPreferenceClickListener { _ ->
        presenter.openNotificationSettings()
        true
      }

    findPreference<Preference>("pref_key_consent")?.apply {
      setOnPreferenceClickListener { _ ->
          presenter.openConsent()

          true
        }
      // The entry is visible only when isConsentEnabled() returns true.
      isVisible = presenter.isConsentEnabled() == true
    }

    findPreference<Preference>("pref_key_notifications_switch")?.setOnPreferenceChangeListener { _, newValue ->
        presenter.setNotificationsEnabled((newValue as Boolean))

        true
      }

    findPreference<Preference>("pref_key_analytics_switch")?.setOnPreferenceChangeListener { _, newValue ->
        presenter.setWebTrackingEnabled((newValue as Boolean))

        true
      }

    findPreference<Preference>("pref_key_prudsys_switch")?.setOnPreferenceChangeListener { _, newValue ->
        presenter.setPrudsysEnabled((newValue as Boolean))

        true
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    super.onCreateView(
      inflater,
      container,
      savedInstanceState
    ).apply {
      // Colors the root view that the base class inflated.
      setBackgroundColor(ContextCompat.getColor(requireContext(), Colors.preferences_background))
    }

  override fun onDestroy() {
    // Pairs with presenter.start() in onCreatePreferences.
    presenter.detach()

    super.onDestroy()
  }
}
