/*
 * Serializable company that owns a list of job titles. addJobTitle and removeJobTitle keep both
 * ends of the link in step by changing the list and the title's company reference together.
 */
package com.velberio.minishop.wscore.domain;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
	private static final long serialVersionUID = 1L;
	private String companyName;
	private String id;
	private List<JobTitle> jobTitles;
	
	/**
	 * The list starts null, so setJobTitles must be called first or getJobTitles().add throws
	 * NullPointerException.
	 */
	public JobTitle addJobTitle(JobTitle jobTitle) {
		getJobTitles().add(jobTitle);
		jobTitle.setCompany(this);
		
		return jobTitle;
	}
	
	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public List<JobTitle> getJobTitles() {
		return this.jobTitles;
	}

	public void setJobTitles(List<JobTitle> jobTitles) {
		this.jobTitles = jobTitles;
	}
	
	public JobTitle removeJobTitle(JobTitle jobTitle) {
		getJobTitles().remove(jobTitle);
		jobTitle.setCompany(null);
		
		return jobTitle;
	}
}
