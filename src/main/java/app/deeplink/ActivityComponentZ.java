/*
 * Dagger Android injector type whose nested Builder adds nothing to AndroidInjector.Factory.
 */
package app.deeplink;

public interface ActivityComponentZ extends dagger.android.AndroidInjector {

	interface Builder extends dagger.android.AndroidInjector.Factory {
	}

}
