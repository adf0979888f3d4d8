package app.rx


import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
/**
 * Every Io extension passes Schedulers.io() and every Main extension passes AndroidSchedulers.mainThread(); keep this pairing
 * when adding variants.
 */
fun <T : Any> Single<T>.subscribeOnIoSingle(): Single<T> = subscribeOn(Schedulers.io())
fun <T : Any> Maybe<T>.subscribeOnIoMaybe(): Maybe<T> = subscribeOn(Schedulers.io())
fun Completable.subscribeOnIoCompletable(): Completable = subscribeOn(Schedulers.io())
fun <T : Any> Observable<T>.subscribeOnIoObservable(): Observable<T> = subscribeOn(Schedulers.io())
fun <T : Any> Flowable<T>.subscribeOnIoFlowable(): Flowable<T> = subscribeOn(Schedulers.io())
fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())
/**
 * This is the only subscribe variant that uses AndroidSchedulers.mainThread() instead of Schedulers.io().
 */
fun Completable.subscribeOnMainCompletable(): Completable = subscribeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnIo(): Single<T> = observeOn(Schedulers.io())

fun <T : Any> Observable<T>.observeOnMainObservable(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Flowable<T>.observeOnMainFlowable(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Single<T>.observeOnMainSingle(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Maybe<T>.observeOnMainMaybe(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMainCompletable(): Completable = observeOn(AndroidSchedulers.mainThread())

// An empty list completes without a value, any other list is emitted.
fun <T> Maybe<List<T>>.nonEmptyOrEmpty(): Maybe<List<T>> =
    flatMap { if (it.isEmpty()) Maybe.empty() else Maybe.just(it) }
