package androidx.room.rxjava3;

/**
 * A stand-in for room-rxjava3's EmptyResultSetException (androidx.room:room-rxjava3 is not served
 * here): what a Single query emits when it finds nothing.
 */
public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
