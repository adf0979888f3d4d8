package drawer

import com.ellelia.common.domain.navigation.model.NavigationCategory

/**
 * The bottom-sheet menu as MenuPresenter drives it (NavigationBottomSheetFragment); the presenter
 * calls some members by other names, which are the defaults here.
 */
interface BottomSheetView {
    fun setHeaderText(value: String)

    fun showTitle(value: String) = setHeaderText(value)

    fun showNavigation(navigation: List<NavigationCategory>)

    fun closeSheet()

    fun close() = closeSheet()
}
