package app.rx


import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers as a_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.rxjava3.core.Flowable as h_2
import io.reactivex.rxjava3.core.Maybe as l_2
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.core.Single as w_2
/**
 * Every Io extension passes a_2.io() and every Main extension passes b_2.mainThread(); keep this pairing
 * when adding variants.
 */
fun <T : Any> w_2<T>.subscribeOnIoSingle(): w_2<T> = subscribeOn(a_2.io())
fun <T : Any> l_2<T>.subscribeOnIoMaybe(): l_2<T> = subscribeOn(a_2.io())
fun Completable.subscribeOnIoCompletable(): Completable = subscribeOn(a_2.io())
fun <T : Any> p_2<T>.subscribeOnIoObservable(): p_2<T> = subscribeOn(a_2.io())
fun <T : Any> h_2<T>.subscribeOnIoFlowable(): h_2<T> = subscribeOn(a_2.io())
fun <T : Any> p_2<T>.subscribeOnIo(): p_2<T> = subscribeOn(a_2.io())
/**
 * This is the only subscribe variant that uses b_2.mainThread() instead of a_2.io().
 */
fun Completable.subscribeOnMainCompletable(): Completable = subscribeOn(b_2.mainThread())

fun <T : Any> w_2<T>.observeOnIo(): w_2<T> = observeOn(a_2.io())

fun <T : Any> p_2<T>.observeOnMainObservable(): p_2<T> = observeOn(b_2.mainThread())
fun <T : Any> p_2<T>.observeOnMain(): p_2<T> = observeOn(b_2.mainThread())
fun <T : Any> h_2<T>.observeOnMainFlowable(): h_2<T> = observeOn(b_2.mainThread())
fun <T : Any> w_2<T>.observeOnMainSingle(): w_2<T> = observeOn(b_2.mainThread())
fun <T : Any> l_2<T>.observeOnMainMaybe(): l_2<T> = observeOn(b_2.mainThread())
fun Completable.observeOnMainCompletable(): Completable = observeOn(b_2.mainThread())

// An empty list completes without a value, any other list is emitted.
fun <T> l_2<List<T>>.nonEmptyOrEmpty(): l_2<List<T>> =
    flatMap { if (it.isEmpty()) l_2.empty() else l_2.just(it) }
