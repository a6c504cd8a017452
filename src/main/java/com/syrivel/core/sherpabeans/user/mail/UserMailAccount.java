/*
 * Holds a user's mail account (user id, account name, address and numeric type) as read-only
 * values. Jackson fills the private fields through their @JsonProperty names, since the class has
 * no setters.
 */
package com.syrivel.core.sherpabeans.user.mail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserMailAccount {
	
	@JsonProperty("idUsuario")
    private Long idUsuario;
	
	@JsonProperty("accountName")
    private String accountName;
	
	@JsonProperty("email")
    private String email;
	
	@JsonProperty("type")
    private Long type;

	public String getAccountName() {
		return accountName;
	}

	public String getEmail() {
		return email;
	}

	public Long getIdUsuario() {
		return idUsuario;
	}

	public Long getType() {
		return type;
	}

}
