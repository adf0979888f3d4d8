package app.rx

import tc.a_2
import vb.b_2
import wb.h_2
import wb.l_2
import wb.p_2
import wb.w_2

/**
 * Every Io extension passes a_2.d() and every Main extension passes b_2.c(); keep this pairing
 * when adding variants.
 */
fun <T> w_2<T>.subscribeOnIoSingle(): w_2<T> = H(a_2.d())
fun <T> l_2<T>.subscribeOnIoMaybe(): l_2<T> = s(a_2.d())
fun wb.b_2.subscribeOnIoCompletable(): wb.b_2 = A(a_2.d())
fun <T> p_2<T>.subscribeOnIoObservable(): p_2<T> = i0(a_2.d())
fun <T> h_2<T>.subscribeOnIoFlowable(): h_2<T> = D(a_2.d())
/**
 * This is the only subscribe variant that uses b_2.c() instead of a_2.d().
 */
fun wb.b_2.subscribeOnMainCompletable(): wb.b_2 = A(b_2.c())

fun <T> w_2<T>.observeOnIo(): w_2<T> = A(a_2.d())

fun <T> p_2<T>.observeOnMainObservable(): p_2<T> = Y(b_2.c())
fun <T> h_2<T>.observeOnMainFlowable(): h_2<T> = r(b_2.c())
fun <T> w_2<T>.observeOnMainSingle(): w_2<T> = A(b_2.c())
fun <T> l_2<T>.observeOnMainMaybe(): l_2<T> = l(b_2.c())
fun wb.b_2.observeOnMainCompletable(): wb.b_2 = t(b_2.c())

// An empty list completes without a value, any other list is emitted.
fun <T> l_2<List<T>>.nonEmptyOrEmpty(): l_2<List<T>> =
    h { if (it.isEmpty()) l_2.g() else l_2.j(it) }
