/*
 * Serializable bean describing a registered device: creator and updater ids as BigInteger, created
 * and updated dates, the current token, login type, OS name and version, status, alias,
 * description, its Account and a list of Storeinfo. It has only getters and setters with no
 * checks, so any value, null included, is stored as given and returned as stored. Setters keep the
 * caller's object itself, so a Date or List passed in is shared with the caller, and later changes
 * on either side show through both.
 */
package com.velberio.minishop.wscore.domain;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class Device implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigInteger createdBy;
	private Date createdDate;
	private String currentToken;
	private int id;
	private int loginType;
	private String OSName;
	private String OSVersion;
	private int status;
	private BigInteger updatedBy;
	private Date updatedDate;
	private List<Storeinfo> storeinfos;
	private String description;
	private String alias;
	private Account account;
	
	public Account getAccount() {
		return account;
	}
	public void setAccount(Account account) {
		this.account = account;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public BigInteger getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(BigInteger createdBy) {
		this.createdBy = createdBy;
	}
	public Date getCreatedDate() {
		return createdDate;
	}
	/**
	 * Stores the caller's Date object itself, so changing that Date afterwards changes what
	 * getCreatedDate returns.
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	public String getCurrentToken() {
		return currentToken;
	}
	public void setCurrentToken(String currentToken) {
		this.currentToken = currentToken;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public String getOSName() {
		return OSName;
	}
	public void setOSName(String oSName) {
		// The field is assigned without this because the parameter oSName differs from the field
		// OSName only in letter case.
		OSName = oSName;
	}
	public String getOSVersion() {
		return OSVersion;
	}
	public void setOSVersion(String oSVersion) {
		OSVersion = oSVersion;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<Storeinfo> getStoreinfos() {
		return storeinfos;
	}
	/**
	 * The list is kept by reference; adding to it through getStoreinfos changes the device's own
	 * list.
	 */
	public void setStoreinfos(List<Storeinfo> storeinfos) {
		this.storeinfos = storeinfos;
	}
	public BigInteger getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(BigInteger updatedBy) {
		this.updatedBy = updatedBy;
	}
	public Date getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
}
