package navigation.local;

import java.util.List;

import reactive.Completable;
import reactive.Single2;

/**
 * A data access object for reading and writing the locally stored navigation categories.
 */
public interface NavigationCategoryDao {
    Completable insertAll(List categories);

    /**
     * Emits the stored categories whose language matches. A null language never matches any row.
     */
    Single2 findByLanguage(String language);
}
