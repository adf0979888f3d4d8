/*
 * Lists the three possible outcomes of a permission check: granted, denied, or permanently denied.
 */
package app.permission;

public enum PermissionResult {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED,
}
