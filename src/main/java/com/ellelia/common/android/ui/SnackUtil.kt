package com.ellelia.common.android.ui

import android.os.Handler
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import viewutils.hide

/**
 * Hides a snack card and stops its pending dismissal when the lifecycle pauses.
 */
class SnackUtil : LifecycleObserver {

    /**
     * Lazy, so the card is looked up only on the first dismissal; it may be null by then, and
     * hiding is then skipped.
     */
    private lateinit var cardView: Lazy<CardView?>
    private lateinit var handler: Handler
    private lateinit var dismissRunnable: Runnable
    private var lifecycle: Lifecycle? = null

    private fun getCardView(): CardView? = cardView.value

    /**
     * Hides the card, cancels the pending dismissal and stops observing the lifecycle.
     */
    private fun dismiss() {
        // Before a card is shown there is nothing to hide and no dismissal to cancel.
        if (!::cardView.isInitialized || !::handler.isInitialized || !::dismissRunnable.isInitialized) return
        getCardView()?.also { viewToDismiss -> viewToDismiss.hide() }
        // Without this the runnable could still fire after the pause and act on a card that is
        // already hidden.
        handler.removeCallbacks(dismissRunnable)
        // After this call, later lifecycle events no longer reach this instance.
        lifecycle?.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        dismiss()
    }

    companion object

}
