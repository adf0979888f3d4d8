package app.drawer

/** drawer.BottomSheetView under the name this package uses. */
typealias BottomSheetView = drawer.BottomSheetView
