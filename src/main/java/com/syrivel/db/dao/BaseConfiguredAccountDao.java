/*
 * Maps the LinkedAccountDao contract onto a few row-level operations that a subclass supplies:
 * insert, update and delete of one row, delete by type, and lookup by account and type. Accounts
 * are always stored as AccountEntity objects. insertAccount writes the generated row Id back onto
 * the entity, so an entity returned by addAccount or findAccount can later be passed to
 * updateAccountRow or deleteAccountRow.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.AccountEntity;
import pa.sher.common.config.LinkedAccountDao;
import pa.sher.common.data.model.AccountType;
import pa.sher.common.data.model.LinkedAccount;

import java.util.List;

public abstract class BaseConfiguredAccountDao implements LinkedAccountDao {

    @Override
    public LinkedAccount addAccount(String account, AccountType type) {
        AccountEntity entity = new AccountEntity();
        entity.setAccount(account);
        entity.setType(type);
        insertAccount(entity);
        // The returned entity already holds its new row Id, so it can go straight to
        // updateAccount.
        return entity;
    }

    public abstract AccountEntity queryAccount(String account, AccountType type);

    @Override
    public LinkedAccount findAccount(String account, AccountType type) {
        return queryAccount(account, type);
    }

    @Override
    public void replaceAccounts(AccountType type, List<LinkedAccount> accounts) {
        // Every row of this type is removed first, so an empty list leaves no accounts of that
        // type.
        deleteAccountsByType(type.toString());
        for (LinkedAccount a : accounts) {
            AccountEntity entity = new AccountEntity();
            entity.setAccount(a.getAccount());
            entity.setType(a.getType());
            insertAccount(entity);
        }
    }

    protected abstract void deleteAccountsByType(String type);

    @Override
    public void deleteAccount(LinkedAccount account) {
        // Looked up by name and type: the copies replaceAccounts stores carry other Ids.
        AccountEntity stored = queryAccount(account.getAccount(), account.getType());
        if (stored != null) deleteAccountRow(stored);
    }

    @Override
    public void updateAccount(LinkedAccount account) {
        // Only AccountEntity objects carry a row Id, so any other LinkedAccount is ignored without
        // error.
        if (!(account instanceof AccountEntity)) return;

        updateAccountRow((AccountEntity) account);
    }

    protected void insertAccount(AccountEntity a) {
        long id = insertAccountRow(a);
        a.setId(id);
    }

    protected abstract long insertAccountRow(AccountEntity a);

    protected abstract void updateAccountRow(AccountEntity account);

    protected abstract void deleteAccountRow(AccountEntity account);
}
