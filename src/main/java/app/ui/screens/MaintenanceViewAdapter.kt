/*
 * Exposes a MaintenanceFragment through its MaintenanceView interface type.
 */
package app.ui.screens

class MaintenanceViewAdapter {
	fun asView(fragment: MaintenanceFragment): MaintenanceView = fragment
}
