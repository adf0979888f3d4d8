package app.environment

/**
 * Enum class representing the different environments that the app can be run in.
 *
 * @property Production The app is running in production mode.
 * @property Perf The app is running in performance testing mode.
 * @property MCSTest The app is running in MCS testing mode.
 * @property PreLive The app is running in pre-live mode.
 * @property Dev The app is running in development mode.
 * @property Qa The app is running in QA mode.
 */
enum class Environment {
  Production,
  Perf,
  MCSTest,
  PreLive,
  Dev,
  Qa;

  companion object {
    /**
     * The default environment.
     */
    @JvmField
    val defaultEnvironment = Production
  }
}
