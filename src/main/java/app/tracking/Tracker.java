package app.tracking;

/**
 * Contract for recording screens, user id and properties, with start, stop and reset.
 */
public interface Tracker {

	void trackScreen(String screenName);

	void setUserId(String userId);

	void setProperty(String propertyName, String propertyValue);

	void reset();

	void start();

	void stop();

	// What the main screen (MainActivity) does for MainPresenter under its own names: trackScreen opens
	// in the browser, setUserId loads in the WebView, setProperty shares, stop shows the consent
	// modal, reset the consent settings.

	void openInBrowser(String url);

	void loadInWebView(String url);

	void shareProduct(String dialogTitle, String shareText);

	void showConsentDialog();

	/** The logout that MainPresenter ran has completed. */
	void onLogoutSuccess();
}
