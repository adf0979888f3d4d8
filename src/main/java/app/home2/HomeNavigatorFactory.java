/*
 * Builds HomeNavigator instances for Dagger from seven providers, one per constructor argument.
 * get() pulls a fresh value from every provider and constructs a new navigator each time, so
 * nothing is cached here. create only stores the providers, and newHomeNavigator is the plain
 * constructor call that get() delegates to. Because the providers are raw, types are checked only
 * by the casts inside get().
 */
package app.home2;

import androidx.fragment.app.FragmentManager;

import app.configuration.LoadAvailableLocalesUseCase;
import app.configuration.LoadUserSelectedLocaleUseCase;
import app.di.prefs.LocalizedUrlMatcher;
import app.di.prefs.UserDataUrlBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class HomeNavigatorFactory implements Factory {
   private final Provider managerProvider;

   private final Provider containerIdProvider;

   private final Provider homeUrlProvider;

   private final Provider urlResolverProvider;

   private final Provider languageProvider;

   private final Provider localeProvider;

   private final Provider urlPolicyProvider;

   /**
    * Providers are positional: swapping two of them compiles but fails at the cast in get().
    */
   public HomeNavigatorFactory(Provider managerProvider, Provider containerIdProvider,
                               Provider homeUrlProvider, Provider urlResolverProvider,
                               Provider languageProvider, Provider localeProvider,
                               Provider urlPolicyProvider) {
      this.managerProvider = managerProvider;
      this.containerIdProvider = containerIdProvider;
      this.homeUrlProvider = homeUrlProvider;
      this.urlResolverProvider = urlResolverProvider;
      this.languageProvider = languageProvider;
      this.localeProvider = localeProvider;
      this.urlPolicyProvider = urlPolicyProvider;
   }

   @Override
   public HomeNavigator get() {
      // The container id provider must yield a non-null Integer; it is unboxed to int, so null
      // throws NullPointerException, and a wrong type throws ClassCastException.
      return newHomeNavigator((FragmentManager) managerProvider.get(), (Integer) containerIdProvider.get(), (String) homeUrlProvider.get(), (UserDataUrlBuilder) urlResolverProvider.get(), (LoadAvailableLocalesUseCase) languageProvider.get(), (LoadUserSelectedLocaleUseCase) localeProvider.get(), (LocalizedUrlMatcher) urlPolicyProvider.get());
   }

   /**
    * Takes the same argument order as the constructor; no provider is called until get().
    */
   public static HomeNavigatorFactory create(Provider managerProvider,
                                             Provider containerIdProvider,
                                             Provider homeUrlProvider,
                                             Provider urlResolverProvider,
                                             Provider languageProvider,
                                             Provider localeProvider,
                                             Provider urlPolicyProvider) {
      return new HomeNavigatorFactory(managerProvider, containerIdProvider, homeUrlProvider, urlResolverProvider, languageProvider, localeProvider, urlPolicyProvider);
   }

   /**
    * Lets callers build a navigator from ready values without any provider.
    */
   public static HomeNavigator newHomeNavigator(FragmentManager manager, int containerId,
                                                String homeUrl, UserDataUrlBuilder urlResolver,
                                                LoadAvailableLocalesUseCase languageProvider,
                                                LoadUserSelectedLocaleUseCase localeProvider,
                                                LocalizedUrlMatcher urlPolicy) {
      return new HomeNavigator(manager, containerId, homeUrl, urlResolver, languageProvider, localeProvider, urlPolicy);
   }
}
