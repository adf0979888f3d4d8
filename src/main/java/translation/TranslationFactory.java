package translation;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
/**
 * Builds a Single for one key in a locale, and a Completable for a list of localizations.
 */
public interface TranslationFactory {

    public Single createSingle(final String key, final Locale locale);

    public Completable createCompletable(final List localizations);
}
