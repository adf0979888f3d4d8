/*
 * Holds one instance, made lazily under the class lock, and hands out copies of its set.
 */
package app.headers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The name/version entries known while the app runs, one set for the process, read on every call. */
public class LanguageViewModel {

    private static LanguageViewModel instance;
    private final Set<ServiceRef> entries = new HashSet<>();

    public static synchronized LanguageViewModel getInstance() {
        if (instance == null) {
            instance = new LanguageViewModel();
        }
        return instance;
    }

    public Set<ServiceRef> getEntries() {
        // The copy is made under the set's lock, so callers get a snapshot they cannot change and
        // later edits never reach it.
        synchronized (entries) {
            return Collections.unmodifiableSet(new HashSet<>(entries));
        }
    }
}
