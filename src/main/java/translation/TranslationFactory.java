package translation;

import java.util.List;
import java.util.Locale;

import reactive.Completable;
import reactive.Single2;

/**
 * Builds a Single2 for one key in a locale, and a Completable for a list of localizations.
 */
public interface TranslationFactory {

    public Single2 createSingle(final String key, final Locale locale);

    public Completable createCompletable(final List localizations);
}
