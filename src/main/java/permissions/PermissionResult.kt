package permissions

/**
 * Outcome of a permission request: [granted] when every permission asked for is granted;
 * otherwise [shouldShowRationale] tells whether the system still expects an explanation first.
 */
class PermissionResult(val granted: Boolean, val shouldShowRationale: Boolean)
