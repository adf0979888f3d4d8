package app.translation3;

import java.util.List;
import java.util.Locale;

import wb.b_2;
import wb.w_2;

/**
 * Translates one text for a locale or a raw list of suggestions at once.
 */
public interface TranslationSource {

    w_2 translate(final String text, final Locale locale);

    b_2 translateAll(final List suggestions);
}
