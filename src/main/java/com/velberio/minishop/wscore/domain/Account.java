/*
 * Serializable account record with public fields; the two-argument constructor fills both email
 * and username from the email.
 */
package com.velberio.minishop.wscore.domain;

import java.io.Serializable;

public class Account implements Serializable {
	
	public long id;
	public String username;
	public String password;
	public String email;
	public String uid;
	public String fullName;

	public Account() {
		super();
	}

	public Account(String email, String password) {
		super();
		this.email = email;
		this.username = email;
		this.password = password;
	}
}
