package app.permission

/** A permission check's outcome as StoragePermissionChecker names it. */
typealias PermissionState = PermissionResult
