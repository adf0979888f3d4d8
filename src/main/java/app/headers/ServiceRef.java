/*
 * An immutable name and version pair, made only through create because the constructor is private;
 * both fields are final and have getters but no setters.
 */
package app.headers;

/** A name and its version, one entry of the header that HeaderProvider writes. */
public final class ServiceRef {

    private final String name;
    private final String version;

    private ServiceRef(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static ServiceRef create(String name, String version) {
        return new ServiceRef(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
