package maps

/**
 * Opens the maps app with the bag's multi-stop directions; the bag reads the context and the
 * remote config's link method from [MapsAppLauncherImpl].
 */
interface MapsAppLauncher
