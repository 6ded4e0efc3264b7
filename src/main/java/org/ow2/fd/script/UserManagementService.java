package org.ow2.fd.script;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.simple.JSONObject;
import org.ow2.fd.UserManagement;
import org.ow2.fd.internal.UserManagementImpl;
import org.xwiki.component.annotation.Component;
import org.xwiki.script.service.ScriptService;

/**
 * Script service giving access to the user management API.
 */
@Component
@Named("usermanagement")
@Singleton
public class UserManagementService implements ScriptService {

	@Inject
	private UserManagement um;

	/**
	 * Login to the user management service.
	 * @param user user to log in
	 * @param pwd user password
	 * @return Map with the result of the login.
	 */
	public Map login(String user, String pwd) {
		return um.login(user, pwd);
	}
	
	/**
	 * Logout from the user management service.
	 * @param id session id
	 */
	public void logout(String id) {
		um.logout(id);
	}
	
	/**
	 * Replace the user management backend with one for the given service.
	 * @param fdUrl service URL
	 * @param admin admin user
	 * @param adminPwd admin password
	 */
	public void init(String fdUrl, String admin, String adminPwd) {
		um = new UserManagementImpl(fdUrl, admin, adminPwd);
	}
	
	/**
	 * Retrieve user email
	 * @param login user login.
	 * @return Map with the result.
	 */
	public Map getEmail(String login) {
		return um.getEmail(login);
	}

	/**
	 * Retrieve user first name
	 * @param userId user id.
	 * @return Map with the result.
	 */
	public Map getFirstName(String userId) {
		return um.getFirstName(userId);
	}

	/**
	 * Retrieve user last name
	 * @param userId user id.
	 * @return Map with the result.
	 */
	public Map getLastName(String userId) {
		return um.getLastName(userId);
	}

	/**
	 * Retrieve user name
	 * @param email user email.
	 * @return Map with the result.
	 */
	public Map getUserName(String email) {
		return um.getUserName(email);
	}

	/**
	 * Retrieve group members
	 * @param group group name.
	 * @return Map with the result.
	 */
	public Map getGroupMembers(String group) {
		return um.getGroupMembers(group);
	}

	/**
	 * Add user to a group.
	 * @param group group name
	 * @param member user to add
	 * @return Map with the result.
	 */
	public Map addUserToGroup(String group, String member) {
		return um.addUserToGroup(group, member);
	}

	/**
	 * Call any method from the API.
	 * @param methodName name of the method.
	 * @param parameters array of parameters.
	 * @return JSON Object.
	 */
	public JSONObject call(String methodName, String[] parameters){
		return um.call(methodName, parameters);
	}

}
