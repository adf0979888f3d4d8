package navigation.local;

import java.util.List;

import com.ellelia.common.local.navigation.model.LocalNavigationCategory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
/**
 * A data access object for reading and writing the locally stored navigation categories.
 */
public interface NavigationCategoryDao {
    Completable insertAll(List categories);

    /**
     * Emits the stored categories whose language matches. A null language never matches any row.
     */
    Single<List<LocalNavigationCategory>> findByLanguage(String language);
}
