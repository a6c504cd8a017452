package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import pa.sher.common.data.model.AccountType;
import pa.sher.common.data.model.LinkedAccount;

/**
 * A linked account: an account string plus its AccountType.
 */
public class AccountEntity implements LinkedAccount {

	/**
	 * id is kept out of JSON serialization. Only account and type are serialized.
	 */
	@JsonIgnore
	protected long		  id;

	private String            account;
	private AccountType       type;

	public AccountEntity() {
	}


	/**
	 * @return the account
	 */
	@Override
	public String getAccount() {
		return this.account;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * @return the type
	 */
	@Override
	public AccountType getType() {
		return this.type;
	}

	/**
	 * @param account
	 *            the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(AccountType type) {
		this.type = type;
	}
}
