/*
 * Shows the static splash layout. It takes no arguments, sets up no listeners and reads no views.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.Layouts

class SplashFragment : Fragment() {

    companion object Factory {
        fun newInstance(): SplashFragment = SplashFragment()
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private fun clearViewCache() = viewCache.clear()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragment_splash_screen, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the per-id view cache after the superclass callback, once the view hierarchy is
        // gone.
        clearViewCache()
    }
}
