package app.threading;

/** The app's thread pools: each pool is made where it is asked for, so init() has nothing to set up. */
public final class ThreadPools {

    private ThreadPools() {
    }

    public static void init() {
    }
}
