package com.urbanairship.actions;

/**
 * A stand-in for the Airship push SDK's action result: the value an action finished with.
 */
public class ActionResult {

    private final ActionValue value;

    public ActionResult(ActionValue value) {
        this.value = value != null ? value : new ActionValue();
    }

    public ActionValue getValue() {
        return value;
    }
}
