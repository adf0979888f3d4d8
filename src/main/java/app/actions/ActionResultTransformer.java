package app.actions;

import com.urbanairship.actions.e_2;

public interface ActionResultTransformer {

	/**
	 * Maps one result to another of the same type.
	 */
	e_2 transform(e_2 result);
}
