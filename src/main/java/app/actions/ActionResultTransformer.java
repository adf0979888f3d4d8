/*
 * Declares one hook that maps an action result value to another value.
 */
package app.actions;

import com.urbanairship.actions.ActionValue;

public interface ActionResultTransformer {

	ActionValue transform(ActionValue result);
}
