package app.threading;

/** The app's thread pools: init() marks them set up, once for the process. */
public final class ThreadPools {

    private static boolean initialized;

    private ThreadPools() {
    }

    public static synchronized void init() {
        initialized = true;
    }
}
