package app.actions;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

/**
 * Situation, value and metadata passed to an action.
 *
 * A missing value or metadata is replaced by an empty one; given metadata is copied.
 * */
public final class ActionArguments {

	private final int situation;
	private final ActionValue value;
	private final Bundle metadata;

	public ActionArguments(int situation, ActionValue value, Bundle metadata) {
		this.situation = situation;
		this.value = value != null ? value : new ActionValue();
		// The copy is shallow, so mutable values inside the Bundle are still shared with the
		// caller.
		this.metadata = metadata != null ? new Bundle(metadata) : new Bundle();
	}

	/**
	 * Returns the held Bundle itself, so changes made by callers show up in these arguments.
	 */
	public Bundle getMetadata() {
		return metadata;
	}

	public int getSituation() {
		return situation;
	}

	public ActionValue getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "ActionArguments { " +
			"situation: " + situation +
			", value: " + value +
			", metadata: " + metadata +
			" }";
	}
}
