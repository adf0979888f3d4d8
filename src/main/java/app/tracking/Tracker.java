package app.tracking;

/**
 * MainPresenter's view, the main screen (MainActivity): it opens URLs in the browser or the WebView,
 * shares a product, shows the consent modal and the consent settings.
 */
public interface Tracker {

	void openInBrowser(String url);

	void loadInWebView(String url);

	void shareProduct(String dialogTitle, String shareText);

	void openConsentSettings();

	void start();

	void showConsentDialog();

	/** The logout that MainPresenter ran has completed. */
	void onLogoutSuccess();
}
