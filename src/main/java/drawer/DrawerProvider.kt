package drawer

import androidx.drawerlayout.widget.DrawerLayout

/** What holds the navigation drawer (MainActivity); callers call it getDrawerLayout or drawerLayout. */
interface DrawerProvider {
    fun getDrawerLayout(): DrawerLayout

    fun drawerLayout() = getDrawerLayout()
}
