package com.urbanairship.webkit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * A stand-in for the Airship push SDK's web chrome client: shows a page's full-screen view (such
 * as a playing video) over the activity's content and removes it again.
 */
public class AirshipWebChromeClient extends WebChromeClient {

    private final WeakReference<Activity> weakActivity;
    private View customView;

    public AirshipWebChromeClient(Activity activity) {
        this.weakActivity = new WeakReference<>(activity);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = weakActivity.get();
        if (activity == null) {
            return;
        }
        if (customView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        }
        customView = view;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        Activity activity = weakActivity.get();
        if (activity == null || customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
    }
}
