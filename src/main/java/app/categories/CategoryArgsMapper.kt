/*
 * Hands back a fragment's categoryArgs, which throws if the fragment has no category argument.
 */
package app.categories

class CategoryArgsMapper {
    fun extractArgs(fragment: CategoryNavigationFragment): CategoriesPresenter.CategoryArgs {
        return fragment.categoryArgs
    }
}
