package app.home2;

import androidx.fragment.app.FragmentManager;

import app.configuration.LoadAvailableLocalesUseCase;
import app.configuration.LoadUserSelectedLocaleUseCase;
import app.di.prefs.LocalizedUrlMatcher;
import app.di.prefs.UserDataUrlBuilder;

import lb.c_2;

import vc.a_2;

/**
 * Builds a new HomeNavigator on each get() from the current provider values; this class caches
 * nothing.
 */
public final class HomeNavigatorFactory implements c_2 {
   private final a_2 managerProvider;

   private final a_2 containerIdProvider;

   private final a_2 homeUrlProvider;

   private final a_2 urlResolverProvider;

   private final a_2 languageProvider;

   private final a_2 localeProvider;

   private final a_2 urlPolicyProvider;

   /**
    * Every argument has the same type, so swapping two compiles but wires the wrong values.
    */
   public HomeNavigatorFactory(a_2 managerProvider, a_2 containerIdProvider,
                               a_2 homeUrlProvider, a_2 urlResolverProvider,
                               a_2 languageProvider, a_2 localeProvider,
                               a_2 urlPolicyProvider) {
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
      // Unchecked casts: a provider of the wrong type throws ClassCastException here, and a null
      // container id throws on unboxing.
      return newHomeNavigator((FragmentManager) managerProvider.get(), (Integer) containerIdProvider.get(), (String) homeUrlProvider.get(), (UserDataUrlBuilder) urlResolverProvider.get(), (LoadAvailableLocalesUseCase) languageProvider.get(), (LoadUserSelectedLocaleUseCase) localeProvider.get(), (LocalizedUrlMatcher) urlPolicyProvider.get());
   }

   /**
    * Only stores the providers; nothing is resolved until get().
    */
   public static HomeNavigatorFactory create(a_2 managerProvider,
                                             a_2 containerIdProvider,
                                             a_2 homeUrlProvider,
                                             a_2 urlResolverProvider,
                                             a_2 languageProvider,
                                             a_2 localeProvider,
                                             a_2 urlPolicyProvider) {
      return new HomeNavigatorFactory(managerProvider, containerIdProvider, homeUrlProvider, urlResolverProvider, languageProvider, localeProvider, urlPolicyProvider);
   }

   /**
    * Builds directly from ready values, bypassing the providers.
    */
   public static HomeNavigator newHomeNavigator(FragmentManager manager, int containerId,
                                                String homeUrl, UserDataUrlBuilder urlResolver,
                                                LoadAvailableLocalesUseCase languageProvider,
                                                LoadUserSelectedLocaleUseCase localeProvider,
                                                LocalizedUrlMatcher urlPolicy) {
      return new HomeNavigator(manager, containerId, homeUrl, urlResolver, languageProvider, localeProvider, urlPolicy);
   }
}
