/*
 * Declares one hook that runs an action from its arguments and a result.
 */
package app.actions;

import com.urbanairship.actions.ActionResult;

public interface ActionRunner {

	void run(ActionArguments arguments, ActionResult result);
}
