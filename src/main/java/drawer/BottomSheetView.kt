/*
 * A presenter needs only these three calls to drive the sheet: set the header, fill the
 * categories, close.
 */
package drawer

import com.ellelia.common.domain.navigation.model.NavigationCategory

/**
 * The bottom-sheet menu as MenuPresenter drives it (NavigationBottomSheetFragment).
 */
interface BottomSheetView {
    fun setHeaderText(value: String)

    fun showNavigation(navigation: List<NavigationCategory>)

    fun closeSheet()
}
