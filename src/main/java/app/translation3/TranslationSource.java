/*
 * Declares translation of one text into a locale, emitting one Translation, and translation of a
 * list, signalling only completion.
 */
package app.translation3;

import com.ellelia.common.domain.translation.model.Translation;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
public interface TranslationSource {

    Single<Translation> translate(final String text, final Locale locale);

    Completable translateAll(final List suggestions);
}
