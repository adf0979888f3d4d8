/*
 * Operations a splash presenter calls on its screen: the launch Intent, dialogs with callbacks,
 * home navigation, finishing and hiding progress.
 */
package app.splash;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SplashScreenView {
    Intent getIntent();

    void showRetryDialog(Function0<Unit> callback);

    void showAcceptDialog(Function0<Unit> callback);

    void navigateToHome();

    void finish();

    public void hideProgress();
}
