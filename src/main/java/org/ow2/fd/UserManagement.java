/*
 * Declares the user and group operations offered as a component role. Each returns the decoded
 * JSON reply of a remote call, and call sends any named method.
 */
package org.ow2.fd;

import java.util.Map;

import org.json.simple.JSONObject;
import org.xwiki.component.annotation.Role;

/**
 * User management API.
 */
@Role
public interface UserManagement {

	Map login(String user, String pwd);
	void logout(String id);
	Map getEmail(String login);
	Map getFirstName(String userId);
	Map getLastName(String userId);
	Map getUserName(String email);
	Map getGroupMembers(String group);
	Map addUserToGroup(String group, String member);
	JSONObject call(String methodName, String[] parameters);

}
