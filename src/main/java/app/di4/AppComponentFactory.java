package app.di4;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ellelia.app.application.view.MainApplication;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.application.ApplicationModule;
import app.crashreporting.CrashReportingPresenter;
import app.crashreporting.domain.IsCrashReportingEnabledUseCase;
import app.firebase.FirebaseModule;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The app's composition root: {@link AppComponent} written by hand as Dagger would generate it.
 * Objects are built through the factories and modules of the app; what holds shared state is made
 * once ({@link DoubleCheck}). The activities' and fragments' injectors are joined in
 * {@link #injectorFactories}.
 */
public final class AppComponentFactory implements AppComponent {

  private final MainApplication application;

  private final AppModule appModule = new AppModule();
  private final SharedPreferencesModule sharedPreferencesModule = new SharedPreferencesModule();
  private final ClipboardManagerModule clipboardManagerModule = new ClipboardManagerModule();
  private final GlideRequestFactory glideRequestFactory = new GlideRequestFactory();
  private final ApplicationModule applicationModule = new ApplicationModule();
  private final FirebaseModule firebaseModule = new FirebaseModule();

  Provider<MainApplication> mainApplicationProvider;
  Provider<Application> applicationProvider;
  Provider<Context> contextProvider;
  Provider<android.content.res.Resources> resourcesProvider;
  Provider<SharedPreferences> sharedPreferencesProvider;
  Provider<android.content.ClipboardManager> clipboardManagerProvider;
  Provider<com.bumptech.glide.RequestManager> requestManagerProvider;
  Provider<FirebaseApp> firebaseAppProvider;

  /** Activity and fragment classes to the factories of their injectors (dagger-android). */
  final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();

  private AppComponentFactory(MainApplication application) {
    this.application = application;
    initialize();
  }

  public static AppComponent.Builder newAppComponentBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    mainApplicationProvider = InstanceFactory.create(application);
    applicationProvider = ApplicationFactory.create(appModule, mainApplicationProvider);
    contextProvider = ContextFactory.create(appModule, applicationProvider);
    resourcesProvider = ResourcesFactory.create(appModule, contextProvider);
    sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(sharedPreferencesModule, contextProvider));
    clipboardManagerProvider = ClipboardManagerFactory.create(clipboardManagerModule, contextProvider);
    requestManagerProvider = RequestManagerFactory.create(glideRequestFactory, contextProvider);
    firebaseAppProvider = DoubleCheck.provider(() -> firebaseModule.provideFirebaseApp(contextProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    MainApplication app = (MainApplication) instance;
    app.setDispatchingAndroidInjector(dispatchingAndroidInjector());
    app.setPresenter(crashReportingPresenter());
    app.setFirebaseApp(firebaseAppProvider.get());
  }

  <T> DispatchingAndroidInjector<T> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
  }

  CrashReportingPresenter crashReportingPresenter() {
    return new CrashReportingPresenter(applicationModule.provideApplication(application),
        new IsCrashReportingEnabledUseCase(sharedPreferencesProvider.get()));
  }

  private static final class Builder implements AppComponent.Builder {
    private MainApplication application;

    @Override
    public AppComponent.Builder application(MainApplication application) {
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
      if (application == null) throw new IllegalStateException("MainApplication must be set");
      return new AppComponentFactory(application);
    }
  }
}
