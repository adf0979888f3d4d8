/*
 * A dynamic proxy implements PushProvider and records each call as name plus arguments, for
 * example clearPushNamedUser(). It returns the answer stored under the method's name, or null. A
 * member returning a primitive therefore needs an entry in answers, since a null answer cannot be
 * unboxed.
 */
package host

import app.di4.AppComponentFactory
import app.messaging.PushProvider
import java.lang.reflect.Proxy
import java.util.Collections
import javax.inject.Provider

/**
 * A push service that records what the app tells it (each call with its arguments) and answers by
 * member name from [answers], handed to the component in place of the provider that
 * MessagingProvider chooses: for tests of other jobs that look at their push calls.
 */
class PushRecorder(component: AppComponentFactory, answers: Map<String, Any?> = emptyMap()) {

    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        val push = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PushProvider::class.java)) { _, method, args ->
            calls += method.name + (args?.joinToString(prefix = "(", postfix = ")") ?: "()")
            answers[method.name]
        } as PushProvider
        // Overwrites the component's private provider field, so only code that asks that provider
        // after construction receives the recorder.
        AppComponentFactory::class.java.getDeclaredField("pushProviderProvider").apply { isAccessible = true }
            .set(component, Provider { push })
    }
}
