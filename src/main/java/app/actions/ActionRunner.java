package app.actions;

import com.urbanairship.actions.d_2;

public interface ActionRunner {

	/**
	 * Implementations receive the arguments together with a result object.
	 */
	void run(ActionArguments arguments, d_2 result);
}
