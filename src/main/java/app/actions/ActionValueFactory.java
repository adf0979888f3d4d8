package app.actions;

import com.urbanairship.actions.ActionValue;

public class ActionValueFactory {

	/**
	 * Delegates straight to ActionValue.wrap without checking the string.
	 */
	public ActionValue createValue(String value) {
		return ActionValue.wrap(value);
	}
}
