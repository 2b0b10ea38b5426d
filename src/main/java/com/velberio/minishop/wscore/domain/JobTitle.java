package com.velberio.minishop.wscore.domain;

import java.io.Serializable;

/**
 * A job title of a company.
 */
public class JobTitle implements Serializable {
	private static final long serialVersionUID = 1L;
	private Company company;

	public void setCompany(Company company) {
		this.company = company;
	}
}
