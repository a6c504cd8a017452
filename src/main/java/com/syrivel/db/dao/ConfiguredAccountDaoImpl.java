/*
 * Backs the account DAO with Room on SQLite, keeping each account in the ConfiguredAccount table
 * as an Id, the account string and its type converted to text by CommonEnumConverter. The
 * constructor prepares the insert, update and delete statements once. Each single-row write runs
 * through them inside its own transaction after asserting it is not on the main thread.
 * replaceAccounts wraps the base class's delete-then-insert loop in one outer transaction, so the
 * nested writes commit together.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.CommonEnumConverter;
import com.syrivel.db.entity.AccountEntity;
import pa.sher.common.data.model.AccountType;
import pa.sher.common.data.model.LinkedAccount;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ConfiguredAccountDaoImpl extends BaseConfiguredAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  private final EntityDeletionOrUpdateAdapter<AccountEntity> __deletionAdapterOfAccountEntity;

  private final EntityDeletionOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountsByType;

  public ConfiguredAccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // A bound Id of 0 passes through nullif as NULL, so SQLite assigns a fresh row Id; a positive
    // Id is inserted as given.
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ConfiguredAccount` (`Id`,`account`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        final String _tmp;
        _tmp = CommonEnumConverter.accountTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    // Deletes by primary key only; the entity's account and type are not consulted.
    this.__deletionAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ConfiguredAccount` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The Id is bound twice, as the new value and in the WHERE clause, so a row keeps its Id. An
    // entity whose Id matches no row changes nothing.
    this.__updateAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ConfiguredAccount` SET `Id` = ?,`account` = ?,`type` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        final String _tmp;
        _tmp = CommonEnumConverter.accountTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getId());
      }
    };
    // Reuses one compiled statement whenever it is not already in use; acquire and release below
    // hand it out and return it.
    this.__preparedStmtOfDeleteAccountsByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConfiguredAccount WHERE type=?";
        return _query;
      }
    };
  }

  @Override
  public void replaceAccounts(final AccountType type, final List<LinkedAccount> accounts) {
    __db.beginTransaction();
    try {
      // Room transactions nest, so if any inner delete or insert throws, the whole replacement
      // rolls back and the old accounts of this type stay.
      super.replaceAccounts(type, accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAccountsByType(String type) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountsByType.acquire();
    // A null type binds SQL NULL, and type = NULL matches no row, so nothing is deleted.
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in finally, so the statement goes back to the shared
      // slot even when the delete throws.
      __preparedStmtOfDeleteAccountsByType.release(_stmt);
    }
  }

  @Override
  public AccountEntity queryAccount(String account, AccountType type) {
    // SQLite table names ignore case, so configuredaccount reaches the same table. If several rows
    // match, only the first one the cursor returns is used.
    final String _sql = "SELECT * FROM configuredaccount WHERE account = ? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (account == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, account);
    }
    final String _tmp;
    // The type is converted the same way the insert adapter converts it, so a lookup matches rows
    // written through that adapter.
    _tmp = CommonEnumConverter.accountTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final AccountEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AccountEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
        final AccountType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = CommonEnumConverter.toAccountType(_tmp_1);
        _result.setType(_tmpType);
      } else {
        // No match yields null, which deleteAccount in the base class checks for.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected long insertAccountRow(AccountEntity a) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row Id, which insertAccount in the base class stores
      // on the entity.
      long _result = __insertionAdapterOfAccountEntity.insertAndReturnId(a);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the account's row by its Id
  @Override
  protected void updateAccountRow(AccountEntity account) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccountEntity.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the account's row by its Id
  @Override
  protected void deleteAccountRow(AccountEntity account) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccountEntity.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
