package translation;

import java.util.List;

import reactive.Single2;

/**
 * Turns a list of navigation categories into a Single2.
 */
public interface ListSingleFactory {
    Single2 createSingle(List navigationCategories);
}
