/*
 * An activity for tests that implements the drawer, URL and action interfaces. It inflates the
 * main layout so the drawer can be found, and it records every URL and navigation action it is
 * asked to handle, in call order, so tests can assert on them.
 */
package app.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import app.action.ActionHandler
import app.navigation.NavigationAction
import app.navigation.UrlNavigator
import app.resources.Layouts
import app.resources.ViewIds
import drawer.DrawerProvider

/**
 * The main screen as the drawer and the bottom-sheet menu use it: the activity_main layout holds the
 * drawer; the URLs it is told to open and the actions it is told to run are recorded.
 */
class MainScreenDouble : AppCompatActivity(), DrawerProvider, UrlNavigator, ActionHandler {
    /**
     * Keeps nulls too, since openUrl accepts a nullable URL. The list grows in call order and is
     * never cleared, so it covers the activity's whole life.
     */
    val opened = mutableListOf<String?>()
    val handled = mutableListOf<NavigationAction>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_main)
    }

    /**
     * Depends on onCreate having already set activity_main, which holds drawer_layout.
     */
    override fun getDrawerLayout(): DrawerLayout = findViewById(ViewIds.drawer_layout)

    override fun openUrl(url: String?) {
        opened += url
    }

    override fun navigateTo(action: NavigationAction) {
        handled += action
    }
}
