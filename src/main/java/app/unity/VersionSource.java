package app.unity;

/** The Unity editor version the app was built with, or null. */
public interface VersionSource {

    String getUnityVersion();
}
