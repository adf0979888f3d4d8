package com.urbanairship.actions;

/**
 * A stand-in for the Airship push SDK's action value: the value an action is run with (here a
 * string, or none).
 */
public class ActionValue {

    private final String value;

    public ActionValue() {
        this(null);
    }

    private ActionValue(String value) {
        this.value = value;
    }

    public static ActionValue wrap(String value) {
        return new ActionValue(value);
    }

    public String getString() {
        return value;
    }


    @Override
    public String toString() {
        // Quotes the string without escaping it, unlike the library, whose text is the value's
        // JSON.
        return value == null ? "null" : "\"" + value + "\"";
    }
}
