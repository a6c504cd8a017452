/*
 * Stores survey records as ContentItem rows and their options as OnboardingOption rows, where an
 * option's parentId holds its record's Id. Each write runs in its own transaction, through either
 * an insertion or update adapter or a shared DELETE statement that is acquired and released around
 * the call. Both read methods load matching ContentItem rows inside a transaction and give each
 * one an empty option list keyed by its Id. A second batched query over parentId then fills those
 * lists before the transaction commits. The only shared state is the database handle, plus the
 * adapters and statements built once in the constructor.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.ContentItem;
import com.syrivel.db.entity.OnboardingOption;
import com.syrivel.db.model.OnboardingSurvey;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SurveyStoreBase over the ContentItem and OnboardingOption tables. A survey is pending until its answer stamps a timestamp.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyStoreBase_Impl extends SurveyStoreBase {
  // Database handle behind every transaction, query and statement here; it is the same object that
  // the constructor also passes to the superclass.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by saveEntity; a row whose nonzero Id already exists is
  // overwritten rather than rejected.
  private final EntityInsertionAdapter<ContentItem> __insertionAdapterOfContentItem;

  // INSERT OR ABORT adapter used by insertSurveyRecord; a key conflict makes the insert throw
  // instead of replacing the existing row.
  private final EntityInsertionAdapter<ContentItem> __insertionAdapterOfContentItem_1;

  // INSERT OR REPLACE adapter for options, used by saveSurveyItem.
  private final EntityInsertionAdapter<OnboardingOption> __insertionAdapterOfOnboardingOption;

  // INSERT OR ABORT adapter for options, used by insertSurveyItem so that the new row id can be
  // returned.
  private final EntityInsertionAdapter<OnboardingOption> __insertionAdapterOfOnboardingOption_1;

  // Update adapter that rewrites every ContentItem column of the row whose Id matches the entity's
  // local id; used by updateSurveyRecord.
  private final EntityDeletionOrUpdateAdapter<ContentItem> __updateAdapterOfContentItem;

  // Deletes every ContentItem row but leaves the OnboardingOption rows in place; clearSurveyItems
  // clears those separately.
  private final SharedSQLiteStatement __preparedStmtOfClearSurveys;

  private final SharedSQLiteStatement __preparedStmtOfClearSurveyItems;

  // Deletes a single record by Id; deleteSurvey pairs it with the statement below so that the
  // record's options are removed as well.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSurvey;

  // Deletes all options whose parentId equals the bound value, which is the record Id that the
  // options belong to.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveyItems;

  // Builds every adapter and statement once, so each later call only binds values and executes.
  public SurveyStoreBase_Impl(final SherpaDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfContentItem = new EntityInsertionAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a local id of 0 as NULL instead of 0; for example, getLocalId() 0
        // inserts NULL into Id, while 42 inserts 42 and, under OR REPLACE, overwrites any row
        // already stored at 42.
        return "INSERT OR REPLACE INTO `ContentItem` (`Id`,`serverId`,`type`,`priority`,`label`,`url`,`image`,`title`,`subtitle`,`summary`,`detail`,`surveyId`,`timestamp`,`note`,`owner`,`role`,`source`,`target`,`permissionsJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        // Bind positions follow the column list in the query, from 1 for Id to 19 for
        // permissionsJson, so adding a column means changing both the list and every index after
        // it.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getServerId());
        // bindString does not accept null, so each nullable String field is checked first and
        // bound as an explicit NULL when it is missing.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // Primitive fields such as priority, serverId and the ids can never be null and are bound
        // directly.
        stmt.bindLong(4, value.priority);
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.subtitle == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subtitle);
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetail());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurveyId());
        }
        // The timestamp is bound as a long; a value of 0 is exactly what findPendingSurveys
        // selects on.
        stmt.bindLong(13, value.getTimestamp());
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOwner());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRole());
        }
        if (value.getSource() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSource());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTarget());
        }
        if (value.permissionsJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.permissionsJson);
        }
      }
    };
    this.__insertionAdapterOfContentItem_1 = new EntityInsertionAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        // Same column layout as the REPLACE adapter, but with OR ABORT: inserting at a nonzero Id
        // that already exists fails, and because the transaction is then never marked successful,
        // nothing is written.
        return "INSERT OR ABORT INTO `ContentItem` (`Id`,`serverId`,`type`,`priority`,`label`,`url`,`image`,`title`,`subtitle`,`summary`,`detail`,`surveyId`,`timestamp`,`note`,`owner`,`role`,`source`,`target`,`permissionsJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        // These bindings match the REPLACE adapter position for position, so both insert paths
        // store a ContentItem identically.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getServerId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.priority);
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.subtitle == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subtitle);
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetail());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurveyId());
        }
        stmt.bindLong(13, value.getTimestamp());
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOwner());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRole());
        }
        if (value.getSource() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSource());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTarget());
        }
        if (value.permissionsJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.permissionsJson);
        }
      }
    };
    this.__insertionAdapterOfOnboardingOption = new EntityInsertionAdapter<OnboardingOption>(__db) {
      @Override
      public String createQuery() {
        // Id again goes through nullif so that an option with dbId 0 is inserted with a NULL key;
        // parentId stores the owning record's Id, which is the link that deleteSurvey and the
        // relation fetch match on.
        return "INSERT OR REPLACE INTO `OnboardingOption` (`Id`,`parentId`,`key`,`text`,`textColorAck`,`colorAck`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnboardingOption value) {
        stmt.bindLong(1, value.getDbId());
        // Whatever parentId holds decides which record the option is attached to when it is read
        // back.
        stmt.bindLong(2, value.getParentId());
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.textColorAck == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.textColorAck);
        }
        if (value.colorAck == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.colorAck);
        }
      }
    };
    this.__insertionAdapterOfOnboardingOption_1 = new EntityInsertionAdapter<OnboardingOption>(__db) {
      @Override
      public String createQuery() {
        // The ABORT counterpart for options: a conflicting Id throws rather than replacing the
        // existing row.
        return "INSERT OR ABORT INTO `OnboardingOption` (`Id`,`parentId`,`key`,`text`,`textColorAck`,`colorAck`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnboardingOption value) {
        stmt.bindLong(1, value.getDbId());
        stmt.bindLong(2, value.getParentId());
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.textColorAck == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.textColorAck);
        }
        if (value.colorAck == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.colorAck);
        }
      }
    };
    this.__updateAdapterOfContentItem = new EntityDeletionOrUpdateAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        // Twenty parameters: the first nineteen set the columns and the twentieth selects the row
        // in the WHERE clause.
        return "UPDATE OR ABORT `ContentItem` SET `Id` = ?,`serverId` = ?,`type` = ?,`priority` = ?,`label` = ?,`url` = ?,`image` = ?,`title` = ?,`subtitle` = ?,`summary` = ?,`detail` = ?,`surveyId` = ?,`timestamp` = ?,`note` = ?,`owner` = ?,`role` = ?,`source` = ?,`target` = ?,`permissionsJson` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        // Position 1 and position 20 both take getLocalId(), so Id is set to its own value and the
        // same row is matched; an id that has no stored row updates nothing.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getServerId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.priority);
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.subtitle == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subtitle);
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetail());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurveyId());
        }
        stmt.bindLong(13, value.getTimestamp());
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOwner());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRole());
        }
        if (value.getSource() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSource());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTarget());
        }
        if (value.permissionsJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.permissionsJson);
        }
        // The WHERE parameter; it must stay equal to position 1, or the update would move the row
        // to a different Id.
        stmt.bindLong(20, value.getLocalId());
      }
    };
    this.__preparedStmtOfClearSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every survey record in a single statement; their options stay behind unless
        // clearSurveyItems is also called.
        final String _query = "DELETE FROM ContentItem";
        return _query;
      }
    };
    this.__preparedStmtOfClearSurveyItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OnboardingOption";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSurvey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Single-row delete by primary key, bound in deleteSurvey.
        return "DELETE FROM ContentItem WHERE Id = ?";
      }
    };
    this.__preparedStmtOfDeleteSurveyItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on parentId and not on Id, so a single call removes every option of a record.
        return "DELETE FROM OnboardingOption WHERE parentId = ?";
      }
    };
  }

  // Upserts a single record inside its own transaction through the REPLACE adapter, so a row with
  // the same Id is replaced.
  @Override
  protected void saveEntity(final ContentItem contentAction) {
    // Checks that the calling thread is not inside a suspending transaction before this blocking
    // work begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentItem.insert(contentAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void clearSurveys() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block,
    // so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSurveys.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSurveys.release(_stmt);
    }
  }

  @Override
  protected void clearSurveyItems() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release pattern as clearSurveys, applied to the option table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSurveyItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSurveyItems.release(_stmt);
    }
  }

  // Returns only the records whose timestamp is 0, each with its options attached.
  @Override
  public List<OnboardingSurvey> findPendingSurveys() {
    final String _sql = "SELECT * FROM ContentItem WHERE timestamp = 0";
    // The query has no placeholders, so it is acquired with 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction makes the record query and the later option query see the same database
    // state, so no option is missed or added between the two.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Maps each record Id to the list that becomes its questions; the lists are shared by
        // reference, so filling them later also fills the returned items.
        final LongSparseArray<ArrayList<OnboardingOption>> _collectionOnboardingOption = new LongSparseArray<ArrayList<OnboardingOption>>();
        final List<OnboardingSurvey> _result = new ArrayList<OnboardingSurvey>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnboardingSurvey _item = __entityCursorConverter_comSyrivelDbOnboardingSurvey(_cursor);
          // When two rows report the same local id, the second one reuses the first one's list
          // instead of creating a new one.
          ArrayList<OnboardingOption> _tmpOnboardingOptionCollection = _collectionOnboardingOption.get(_item.getLocalId());
          if (_tmpOnboardingOptionCollection == null) {
            _tmpOnboardingOptionCollection = new ArrayList<OnboardingOption>();
            _collectionOnboardingOption.put(_item.getLocalId(), _tmpOnboardingOptionCollection);
          }
          // At this point questions is still empty; it is filled by the relation fetch once every
          // row has been read.
          _item.questions = _tmpOnboardingOptionCollection;
          _result.add(_item);
        }
        // A single batched query fills all the lists at once; without it every survey would be
        // returned with no options.
        __fetchRelationshipOnboardingOptionAscomSyrivelDbEntityOnboardingOption(_collectionOnboardingOption);
        __db.setTransactionSuccessful();
        // Returning from inside the try still runs both finally blocks: first the cursor is closed
        // and the statement released, then the transaction ends and, since it was marked
        // successful, it commits.
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same steps as findPendingSurveys without the timestamp filter, so every stored record is
  // returned together with its options.
  @Override
  public List<OnboardingSurvey> findAllSurveys() {
    final String _sql = "SELECT * FROM ContentItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final LongSparseArray<ArrayList<OnboardingOption>> _collectionOnboardingOption = new LongSparseArray<ArrayList<OnboardingOption>>();
        final List<OnboardingSurvey> _result = new ArrayList<OnboardingSurvey>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnboardingSurvey _item = __entityCursorConverter_comSyrivelDbOnboardingSurvey(_cursor);
          ArrayList<OnboardingOption> _tmpOnboardingOptionCollection = _collectionOnboardingOption.get(_item.getLocalId());
          if (_tmpOnboardingOptionCollection == null) {
            _tmpOnboardingOptionCollection = new ArrayList<OnboardingOption>();
            _collectionOnboardingOption.put(_item.getLocalId(), _tmpOnboardingOptionCollection);
          }
          _item.questions = _tmpOnboardingOptionCollection;
          _result.add(_item);
        }
        __fetchRelationshipOnboardingOptionAscomSyrivelDbEntityOnboardingOption(_collectionOnboardingOption);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts through the ABORT adapter and returns the row id the database assigned; for example, a
  // record with local id 0 is inserted with a NULL Id, and the returned value is the id it was
  // given.
  @Override
  protected long insertSurveyRecord(final ContentItem onb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting Id throws here, setTransactionSuccessful is skipped, and the transaction is
      // rolled back.
      long _result = __insertionAdapterOfContentItem_1.insertAndReturnId(onb);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts an option through the ABORT adapter and returns its new row id; the caller is expected
  // to have set parentId to an existing record Id already.
  @Override
  protected long insertSurveyItem(final OnboardingOption item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOnboardingOption_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose Id equals the record's local id; handle returns the count of changed
  // rows, which is discarded, so a missing row fails without any notice.
  @Override
  protected void updateSurveyRecord(final ContentItem ca) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContentItem.handle(ca);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts an option through the REPLACE adapter; an option with a nonzero dbId overwrites the
  // row stored at that Id.
  @Override
  protected void saveSurveyItem(final OnboardingOption item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnboardingOption.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes a record together with all of its options in one transaction, so either both deletes
  // commit or neither does.
  @Override
  protected void deleteSurvey(final long localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurvey.acquire();
    final SupportSQLiteStatement _itemsStmt = __preparedStmtOfDeleteSurveyItems.acquire();
    // The same localId is bound to both statements: as Id for the record and as parentId for its
    // options.
    _stmt.bindLong(1, localId);
    _itemsStmt.bindLong(1, localId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // The options are deleted after the record, within the same transaction, so no reader sees
      // one delete without the other.
      _itemsStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Both shared statements are released in the finally block, even when a delete throws.
      __preparedStmtOfDeleteSurvey.release(_stmt);
      __preparedStmtOfDeleteSurveyItems.release(_itemsStmt);
    }
  }

  // Builds an OnboardingSurvey from the current cursor row by looking up each column by name; a
  // column absent from the result gives index -1 and leaves that field at the object's default.
  private OnboardingSurvey __entityCursorConverter_comSyrivelDbOnboardingSurvey(Cursor cursor) {
    final OnboardingSurvey _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfServerId = cursor.getColumnIndex("serverId");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfPriority = cursor.getColumnIndex("priority");
    final int _cursorIndexOfLabel = cursor.getColumnIndex("label");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfSubtitle = cursor.getColumnIndex("subtitle");
    final int _cursorIndexOfSummary = cursor.getColumnIndex("summary");
    final int _cursorIndexOfDetail = cursor.getColumnIndex("detail");
    final int _cursorIndexOfSurveyId = cursor.getColumnIndex("surveyId");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfNote = cursor.getColumnIndex("note");
    final int _cursorIndexOfOwner = cursor.getColumnIndex("owner");
    final int _cursorIndexOfRole = cursor.getColumnIndex("role");
    final int _cursorIndexOfSource = cursor.getColumnIndex("source");
    final int _cursorIndexOfTarget = cursor.getColumnIndex("target");
    final int _cursorIndexOfPermissionsJson = cursor.getColumnIndex("permissionsJson");
    _entity = new OnboardingSurvey();
    if (_cursorIndexOfId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfId);
      // The Id column becomes the local id, and that value is the key the relation fetch uses to
      // attach options.
      _entity.setLocalId(_tmpLocalId);
    }
    if (_cursorIndexOfServerId != -1) {
      final int _tmpServerId;
      _tmpServerId = cursor.getInt(_cursorIndexOfServerId);
      _entity.serverId = _tmpServerId;
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      _tmpType = cursor.getString(_cursorIndexOfType);
      _entity.type = _tmpType;
    }
    if (_cursorIndexOfPriority != -1) {
      final int _tmpPriority;
      _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
      _entity.priority = _tmpPriority;
    }
    if (_cursorIndexOfLabel != -1) {
      final String _tmpLabel;
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
      _entity.setLabel(_tmpLabel);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _entity.setUrl(_tmpUrl);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(_cursorIndexOfImage);
      _entity.image = _tmpImage;
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfSubtitle != -1) {
      final String _tmpSubtitle;
      _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
      _entity.subtitle = _tmpSubtitle;
    }
    if (_cursorIndexOfSummary != -1) {
      final String _tmpSummary;
      _tmpSummary = cursor.getString(_cursorIndexOfSummary);
      _entity.setSummary(_tmpSummary);
    }
    if (_cursorIndexOfDetail != -1) {
      final String _tmpDetail;
      _tmpDetail = cursor.getString(_cursorIndexOfDetail);
      _entity.setDetail(_tmpDetail);
    }
    if (_cursorIndexOfSurveyId != -1) {
      final String _tmpSurveyId;
      _tmpSurveyId = cursor.getString(_cursorIndexOfSurveyId);
      _entity.setSurveyId(_tmpSurveyId);
    }
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      // Stored as a long; a value of 0 is what marks the record as pending in findPendingSurveys.
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    if (_cursorIndexOfNote != -1) {
      final String _tmpNote;
      _tmpNote = cursor.getString(_cursorIndexOfNote);
      _entity.setNote(_tmpNote);
    }
    if (_cursorIndexOfOwner != -1) {
      final String _tmpOwner;
      _tmpOwner = cursor.getString(_cursorIndexOfOwner);
      _entity.setOwner(_tmpOwner);
    }
    if (_cursorIndexOfRole != -1) {
      final String _tmpRole;
      _tmpRole = cursor.getString(_cursorIndexOfRole);
      _entity.setRole(_tmpRole);
    }
    if (_cursorIndexOfSource != -1) {
      final String _tmpSource;
      _tmpSource = cursor.getString(_cursorIndexOfSource);
      _entity.setSource(_tmpSource);
    }
    if (_cursorIndexOfTarget != -1) {
      final String _tmpTarget;
      _tmpTarget = cursor.getString(_cursorIndexOfTarget);
      _entity.setTarget(_tmpTarget);
    }
    if (_cursorIndexOfPermissionsJson != -1) {
      final String _tmpPermissionsJson;
      _tmpPermissionsJson = cursor.getString(_cursorIndexOfPermissionsJson);
      _entity.setPermissionsJson(_tmpPermissionsJson);
    }
    return _entity;
  }

  // Builds an OnboardingOption from the current row using the same name lookup; columns that are
  // missing are skipped and keep their default values.
  private OnboardingOption __entityCursorConverter_comSyrivelDbOnboardingOption(Cursor cursor) {
    final OnboardingOption _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfParentId = cursor.getColumnIndex("parentId");
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfText = cursor.getColumnIndex("text");
    final int _cursorIndexOfTextColorAck = cursor.getColumnIndex("textColorAck");
    final int _cursorIndexOfColorAck = cursor.getColumnIndex("colorAck");
    _entity = new OnboardingOption();
    if (_cursorIndexOfId != -1) {
      final long _tmpDbId;
      _tmpDbId = cursor.getLong(_cursorIndexOfId);
      _entity.setDbId(_tmpDbId);
    }
    if (_cursorIndexOfParentId != -1) {
      final long _tmpParentId;
      _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
      // parentId is restored here so that the option can later be saved or deleted against the
      // same record.
      _entity.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfKey != -1) {
      final String _tmpKey;
      _tmpKey = cursor.getString(_cursorIndexOfKey);
      _entity.key = _tmpKey;
    }
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      _tmpText = cursor.getString(_cursorIndexOfText);
      _entity.text = _tmpText;
    }
    if (_cursorIndexOfTextColorAck != -1) {
      final String _tmpTextColorAck;
      _tmpTextColorAck = cursor.getString(_cursorIndexOfTextColorAck);
      _entity.textColorAck = _tmpTextColorAck;
    }
    if (_cursorIndexOfColorAck != -1) {
      final String _tmpColorAck;
      _tmpColorAck = cursor.getString(_cursorIndexOfColorAck);
      _entity.colorAck = _tmpColorAck;
    }
    return _entity;
  }

  // Fills the lists in _map with every option whose parentId is one of its keys, adding each
  // option to the list stored under that key.
  private void __fetchRelationshipOnboardingOptionAscomSyrivelDbEntityOnboardingOption(final LongSparseArray<ArrayList<OnboardingOption>> _map) {
    // With no records there are no keys, so the query is skipped and nothing changes.
    if (_map.isEmpty()) {
      return;
    }
    // More keys than bind parameters allows are split into batches; for example, with the
    // library's limit of 999, 2100 keys run as batches of 999, 999 and 102, and because each batch
    // map holds the original lists, filling a batch also fills _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OnboardingOption>> _tmpInnerMap = new LongSparseArray<ArrayList<OnboardingOption>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOnboardingOptionAscomSyrivelDbEntityOnboardingOption(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OnboardingOption>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial batch, such as the last 102 keys in the example above.
      if (_tmpIndex > 0) {
        __fetchRelationshipOnboardingOptionAscomSyrivelDbEntityOnboardingOption(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN clause with one placeholder per key; three keys, for example, give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `OnboardingOption` WHERE `parentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Bind indexes start at 1 and follow the order of the keys in the map.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      // If the result has no parentId column, no option can be matched, so every list is left
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows with a NULL parentId belong to no record and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<OnboardingOption> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            // Each matching row is converted and appended to its record's list, so the options
            // keep the order in which the cursor returned them.
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbOnboardingOption(_cursor));
          }
        }
      }
    } finally {
      // The cursor is closed and the query released on every path, including the early return when
      // the parentId column is missing.
      _cursor.close();
      _stmt.release();
    }
  }
}
