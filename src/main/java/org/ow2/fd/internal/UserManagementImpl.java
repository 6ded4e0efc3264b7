/*
 * Implements the user operations as JSON-RPC requests posted to the configured URL. Each lookup
 * goes through ls, which first logs in with the stored admin credentials and passes the returned
 * result as the session parameter. addUserToGroup chains a group lookup, a fresh login and an
 * addvalues request. The no-argument constructor leaves the URL and credentials null.
 */
package org.ow2.fd.internal;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import javax.inject.Singleton;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.ow2.fd.UserManagement;
import org.xwiki.component.annotation.Component;

/**
 * FusionDirectory JSON-RPC user management.
 */
@Component
@Singleton
public class UserManagementImpl implements UserManagement {

	private String fdUrl, admin, adminPwd;

	public UserManagementImpl() {
	}

	public UserManagementImpl(String fdUrl, String admin, String adminPwd) {
		this.fdUrl = fdUrl;
		this.admin = admin;
		this.adminPwd = adminPwd;
	}

	private JSONObject request(String method, Object... params) {
		try {
			var connection = new URL(fdUrl).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			// The body is an object holding the method, params as a list and a fixed id of 1, and
			// the whole reply is parsed and cast to JSONObject.
			connection.getOutputStream().write(JSONValue.toJSONString(Map.of("method", method, "params", Arrays.asList(params), "id", 1)).getBytes("UTF-8"));
			return (JSONObject) JSONValue.parse(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Map ls(String type, String attribute, String key, String value) {
		// For key "uid" and value "x" the filter becomes "(uid=x)", and the null fills the slot
		// between attribute and filter.
		return request("ls", login(admin, adminPwd).get("result"), type, attribute, null, "(" + key + "=" + value + ")");
	}

	public Map login(String user, String pwd) {
		return request("login", null, user, pwd);
	}

	public void logout(String id) {
		request("logout", id);
	}

	public Map getEmail(String login) {
		return ls("user", "mail", "uid", login);
	}

	public Map getFirstName(String userId) {
		return ls("user", "givenName", "uid", userId);
	}

	public Map getLastName(String userId) {
		return ls("user", "sn", "uid", userId);
	}

	public Map getUserName(String email) {
		return ls("user", "uid", "mail", email);
	}

	public Map getGroupMembers(String group) {
		return ls("group", "memberUid", "cn", group);
	}

	public Map addUserToGroup(String group, String member) {
		// The first key of the lookup's result map is taken as the group DN, and an empty result
		// makes next() throw NoSuchElementException.
		Object dn = ((Map) getGroupMembers(group).get("result")).keySet().iterator().next();
		return request("addvalues", login(admin, adminPwd).get("result"), "group", dn, Map.of("group", Map.of("memberUid", Arrays.asList(member))));
	}

	public JSONObject call(String methodName, String[] parameters) {
		// A String[] is an Object[], so it becomes the varargs array itself and each string is
		// sent as one param.
		return request(methodName, parameters);
	}

}
