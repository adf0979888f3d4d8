package translation;

import com.ellelia.common.domain.configuration.model.LocalizedEndpoint;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
/**
 * Turns a list of navigation categories into a Single.
 */
public interface ListSingleFactory {
    Single createSingle(List<LocalizedEndpoint> navigationCategories);
}
