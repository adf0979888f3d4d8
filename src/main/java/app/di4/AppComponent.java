package app.di4;

import com.ellelia.app.application.view.MainApplication;

/**
 * The builder takes MainApplication, not Application, because ApplicationFactory casts its
 * provider output to MainApplication.
 */
public interface AppComponent extends dagger.android.a_2 {
    interface Builder {

        Builder application(MainApplication application);

        AppComponent build();
    }
}
