/*
 * Lets other code reach the drawer layout without knowing its host.
 */
package drawer

import androidx.drawerlayout.widget.DrawerLayout

/** What holds the navigation drawer (MainActivity). */
interface DrawerProvider {
    fun getDrawerLayout(): DrawerLayout
}
