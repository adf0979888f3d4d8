package app.deeplink;

import app.nav.ActivityScreen;

import com.ellelia.app.mainscreen.MainActivity;

import lb.c_2;
import lb.f_2;

public abstract class MainActivityModule implements c_2 {

    public static ActivityScreen provideMainService(app.deeplink.ActivityProvider service, MainActivity mainActivity) {
        // The result of f_2.e must be an ActivityScreen, or the cast throws ClassCastException.
        return (ActivityScreen) f_2.e(service.provideActivity(mainActivity));
    }

}
