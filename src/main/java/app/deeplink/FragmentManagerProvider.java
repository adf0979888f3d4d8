/*
 * Obtains a FragmentManager by handing the MainActivity from a Provider to
 * FragmentManagerModule.getFragmentManager. The module is held directly, while the activity is
 * fetched anew on each get().
 */
package app.deeplink;


import javax.inject.Provider;
import androidx.fragment.app.FragmentManager;

import com.ellelia.app.mainscreen.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class FragmentManagerProvider implements Factory {

	private final app.deeplink.FragmentManagerModule module;
	private final Provider activityProvider;

	public FragmentManagerProvider(app.deeplink.FragmentManagerModule module, Provider activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	@Override
	public FragmentManager get() {
		// The cast requires the provided object to be a MainActivity specifically, not just any
		// Activity.
		return provideFragmentManager(module, (MainActivity) activityProvider.get());
	}

	public static app.deeplink.FragmentManagerProvider create(app.deeplink.FragmentManagerModule module, Provider activityProvider) {
		return new app.deeplink.FragmentManagerProvider(module, activityProvider);
	}

	public static FragmentManager provideFragmentManager(app.deeplink.FragmentManagerModule instance, MainActivity mainActivity) {
		// checkNotNullFromProvides throws NullPointerException if the module returns null, so the
		// FragmentManager handed out is never null.
		return Preconditions.checkNotNullFromProvides(instance.getFragmentManager(mainActivity));
	}
}
