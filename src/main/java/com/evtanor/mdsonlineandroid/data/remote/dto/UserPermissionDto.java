/*
 * Describes a role by name and description plus the Permission entries granted to it. Jackson
 * skips unknown JSON properties when reading it, and it implements Serializable for Java
 * serialization.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Permission;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPermissionDto implements Serializable {

	/**
	 * Fixed so serialized copies stay readable; changing it makes earlier serialized instances
	 * fail to load.
	 */
	private static final long serialVersionUID = 2726790151698349245L;

	private String roleDescription;
	private String roleName;

	private List<Permission> permissions;

	public List<Permission> getPermissions() {
		return permissions;
	}

	public String getRoleDescription() {
		return roleDescription;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setPermissions(List<Permission> permissions) {
		this.permissions = permissions;
	}

	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
