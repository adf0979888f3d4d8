package app.actions;

import com.urbanairship.actions.e_2;

public class ActionValueFactory {

	/**
	 * Delegates straight to e_2.c without checking the string.
	 */
	public e_2 createValue(String value) {
		return e_2.c(value);
	}
}
