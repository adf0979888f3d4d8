package app.mvp

import timber.log.Timber
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
abstract class BasePresenter<T : Any?> {

    @JvmField protected val disposables = CompositeDisposable()

    /**
     * The view is held weakly, so the presenter never keeps a destroyed view alive.
     */
    private var viewReference: WeakReference<T>? = null

    open fun attach(view: T) {
        Timber.d("attach")
        viewReference = WeakReference(view)
    }

    open fun detach() {
        Timber.d("detach")
        // Subscriptions are disposed before the view is dropped, so later emissions cannot reach a
        // detached view.
        disposables.clear()
        viewReference = null
    }

    val isAttached: Boolean get() {
        return viewReference?.get() != null
    }

    /**
     * This throws if the presenter is detached or the view was collected; check isAttached()
     * first.
     */
    protected fun getView() : T = viewReference!!.get()!!

    /**
     * getView() as the Kotlin presenters read it (`view`). An extension member, so that the
     * presenters that hold a view of their own under that name keep it.
     */
    protected val BasePresenter<T>.view: T get() = getView()
}
