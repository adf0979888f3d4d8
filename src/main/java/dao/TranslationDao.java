package dao;

import com.ellelia.common.local.translation.model.LocalTranslation;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The stored translations (TranslationDatabase); TranslationDao_Impl is Room's implementation.
 */
public interface TranslationDao {
    /** Inserts or replaces the rows, keyed by key and language tag. */
    Completable insertAll(List<LocalTranslation> translations);

    /** The translation of a key in a language; fails with EmptyResultSetException when there is none. */
    Single<LocalTranslation> findByKey(String key, String languageTag);
}
