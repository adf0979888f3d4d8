/*
 * Holds one int set by a subclass constructor, which cannot change afterwards.
 */
package common;

/** A base whose subclass gives it a fixed number (WishlistStore's 24), kept for it. */
public abstract class NumberedBase {
    protected final int number;

    protected NumberedBase(int number) {
        this.number = number;
    }
}
