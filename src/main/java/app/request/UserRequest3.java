/*
 * Asks the base request to include user and sets nothing else; UserBuilder only supplies the
 * request class.
 */
package app.request;

import java.util.Collections;
import java.util.List;

public class UserRequest3 extends BaseRequest {
	private static final List<String> includedFields = Collections.singletonList("user");

	public UserRequest3 () {
		setInclude(includedFields);
	}

	public static class UserBuilder extends BaseBuilder<UserRequest3, UserBuilder> {
		public UserBuilder() {
			super(UserRequest3.class);
		}
	}
}
