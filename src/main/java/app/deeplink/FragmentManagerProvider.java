package app.deeplink;

import androidx.fragment.app.FragmentManager;

import com.ellelia.app.mainscreen.MainActivity;

import lb.c_2;
import lb.f_2;

public final class FragmentManagerProvider implements c_2 {

	private final app.deeplink.FragmentManagerModule module;
	private final vc.a_2 activityProvider;

	public FragmentManagerProvider(app.deeplink.FragmentManagerModule module, vc.a_2 activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	@Override
	public FragmentManager get() {
		// activityProvider must yield a MainActivity, or this cast throws. No FragmentManager is
		// cached, so every get() asks the module again.
		return provideFragmentManager(module, (MainActivity) activityProvider.get());
	}

	public static app.deeplink.FragmentManagerProvider create(app.deeplink.FragmentManagerModule module, vc.a_2 activityProvider) {
		return new app.deeplink.FragmentManagerProvider(module, activityProvider);
	}

	public static FragmentManager provideFragmentManager(app.deeplink.FragmentManagerModule instance, MainActivity mainActivity) {
		// The result of f_2.e is cast to FragmentManager; any other type throws
		// ClassCastException.
		return (FragmentManager) f_2.e(instance.getFragmentManager(mainActivity));
	}
}
