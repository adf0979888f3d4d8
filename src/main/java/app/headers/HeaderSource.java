package app.headers;

/** The header value made of the registered name/version entries. */
public interface HeaderSource {

    String getHeaderValue();
}
