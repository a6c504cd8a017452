/*
 * Reads and writes five SQLite tables through Room: ServerConfigParam, SearchEngine,
 * WidgetContent, WidgetCardConfig and WidgetCategory. The constructor builds the SQL objects up
 * front: an insertion adapter and a delete-all statement for each table, plus an update adapter
 * for WidgetCategory. The methods then run those objects, or hand-written SELECT queries, and copy
 * cursor rows into entity objects. Widgets are read in two passes. The WidgetContent rows are read
 * first and their Id values collected as keys. Then fillCardConfigs loads the WidgetCardConfig
 * rows whose widget column matches a key and attaches them to each CardsWidget as its cards. The
 * bulk operations clearWidgets, replaceSearchEngines, saveWidgets and replaceWidgets run the
 * inherited AbstractWidgetDao logic inside one enclosing transaction.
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
import androidx.room.util.StringUtil;

import com.syrivel.db.entity.CardOrderConfig;
import com.syrivel.db.entity.SearchEngineBean;
import com.syrivel.db.entity.TextPair;
import com.syrivel.db.entity.WidgetCategory;
import com.syrivel.db.entity.WidgetConfig;
import com.syrivel.db.model.CardsWidget;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for the server parameter, search engine, widget content, card config and widget
 * category tables. Each write calls beginTransaction() before its try block, calls setTransactionSuccessful() as the last step inside
 * it, and calls endTransaction() in finally. So setTransactionSuccessful() is reached only when every earlier step succeeded, and endTransaction()
 * always runs.
 */
public final class WidgetConfigDao extends AbstractWidgetDao {
    /**
     * The Room database that every adapter, shared statement and query in this class runs against.
     * Its beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write
     * and both widget readers.
     */
    private final RoomDatabase database;

    /**
     * Insert adapter for ServerConfigParam, run by insertKeyword. A TextPair's first value goes to
     * the name column and its second to the value column, and getKeyword maps them back the same
     * way.
     */
    private final EntityInsertionAdapter<TextPair> serverConfigParamInsertionAdapter;
    /**
     * Insert adapter for SearchEngine, run by insertSearchEngine for one engine per call.
     */
    private final EntityInsertionAdapter<SearchEngineBean> searchEngineInsertionAdapter;
    /**
     * Insert adapter for WidgetContent, run by insertWidget, which hands back the row ID it
     * returns.
     */
    private final EntityInsertionAdapter<WidgetConfig> widgetContentInsertionAdapter;
    /**
     * Insert adapter for WidgetCardConfig, run by insertCard. fillCardConfigs reads these rows
     * back and groups them by their widget column.
     */
    private final EntityInsertionAdapter<CardOrderConfig> widgetCardConfigInsertionAdapter;
    /**
     * Insert adapter for WidgetCategory, run by insertCategory. The entity's title is written to
     * the titleEsp column.
     */
    private final EntityInsertionAdapter<WidgetCategory> widgetCategoryInsertionAdapter;
    /**
     * Update adapter for WidgetCategory, run by updateCategory. It rewrites every column of the
     * row whose Id equals the entity's Id.
     */
    private final EntityDeletionOrUpdateAdapter<WidgetCategory> widgetCategoryUpdateAdapter;

    /**
     * Empties ServerConfigParam when clearKeywords runs it.
     */
    private final SharedSQLiteStatement serverConfigParamDeleteStatement;
    /**
     * Empties SearchEngine when clearSearchEngines runs it.
     */
    private final SharedSQLiteStatement searchEngineDeleteStatement;
    /**
     * Run by deleteCategories, so that method empties the WidgetCardConfig table.
     */
    private final SharedSQLiteStatement widgetCardConfigDeleteStatement;
    /**
     * Empties WidgetContent when deleteWidgets runs it.
     */
    private final SharedSQLiteStatement widgetContentDeleteStatement;
    /**
     * Empties WidgetCategory when clearCategories runs it.
     */
    private final SharedSQLiteStatement widgetCategoryDeleteStatement;

    /**
     * Only creates the adapter and statement objects; no SQL runs here. Each object supplies its
     * SQL text through createQuery(), and Room compiles that statement when the object is first
     * acquired.
     */
    public WidgetConfigDao(RoomDatabase database) {
        this.database = database;
        this.serverConfigParamInsertionAdapter = new EntityInsertionAdapter<TextPair>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of a bound Id of 0; any other Id is inserted
                // exactly as given. With OR ABORT, a constraint clash makes the statement throw
                // instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `ServerConfigParam` (`Id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextPair entity) {
                // Bind indexes follow the column order in createQuery(). Adding or moving a column means
                // shifting every later index here.
                statement.bindLong(1, entity.getId());
                // A null name is bound with bindNull, because bindString on the framework
                // statement rejects a null value. The same null check guards every nullable string
                // column in the adapters below.
                if (entity.getFirst() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirst());
                }
                if (entity.getSecond() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSecond());
                }
            }
        };
        this.searchEngineInsertionAdapter = new EntityInsertionAdapter<SearchEngineBean>(database) {
            @Override
            public String createQuery() {
                // Uses the same nullif and OR ABORT pattern as above. The six placeholders take,
                // in order, the six listed columns, so bind() must fill indexes 1 through 6 in
                // that order.
                return "INSERT OR ABORT INTO `SearchEngine` (`Id`,`engineCode`,`engineName`,`engineURL`,`engineIntent`,`defaultEngine`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchEngineBean entity) {
                // Index 1 is the nullif placeholder, so an engine whose Id is 0 is written with a
                // NULL Id.
                statement.bindLong(1, entity.getId());
                if (entity.getEngineCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEngineCode());
                }
                if (entity.getEngineName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEngineName());
                }
                if (entity.getEngineURL() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEngineURL());
                }
                if (entity.getEngineIntent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEngineIntent());
                }
                // Stored as 1 for true and 0 for false.
                statement.bindLong(6, entity.isDefaultEngine() ? 1L : 0L);
            }
        };
        this.widgetContentInsertionAdapter = new EntityInsertionAdapter<WidgetConfig>(database) {
            @Override
            public String createQuery() {
                // Seventeen columns and seventeen placeholders. The bind method below must set
                // indexes 1 through 17 in exactly this column order. getWidget and getAllWidgets
                // read these columns back by name, not by position.
                return "INSERT OR ABORT INTO `WidgetContent` (`Id`,`widgetID`,`title`,`max`,`min`,`condition`,`resultTrue`,`resultFalse`,`weight`,`extended`,`initiallyExtended`,`userManagedOrder`,`iconUrl`,`sortMechanism`,`color`,`surveyId`,`tabEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetConfig entity) {
                // Id passes through nullif. widgetID is bound as a plain number and is the column
                // getWidget filters on.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getWidgetID());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                // max and min are stored exactly as given. No check here keeps min at or below
                // max.
                statement.bindLong(4, entity.getMax());
                statement.bindLong(5, entity.getMin());
                if (entity.getCondition() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCondition());
                }
                statement.bindLong(7, entity.getResultTrue());
                statement.bindLong(8, entity.getResultFalse());
                statement.bindLong(9, entity.getWeight());
                // Each of these three flags is stored as 1 or 0. The widget readers turn it back
                // into a boolean with getInt(...) != 0, so true is written as 1 and read back as
                // true.
                statement.bindLong(10, entity.isExtended() ? 1L : 0L);
                statement.bindLong(11, entity.isInitiallyExtended() ? 1L : 0L);
                statement.bindLong(12, entity.isUserManagedOrder() ? 1L : 0L);
                if (entity.getIconUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getIconUrl());
                }
                // sortMechanism and surveyId are stored as plain integers and read back with
                // getInt.
                statement.bindLong(14, entity.getSortMechanism());
                if (entity.getColor() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getColor());
                }
                statement.bindLong(16, entity.getSurveyId());
                // tabEnabled is the seventeenth and last placeholder. A column added to the INSERT
                // needs a new bind at index 18.
                statement.bindLong(17, entity.isTabEnabled() ? 1L : 0L);
            }
        };
        this.widgetCardConfigInsertionAdapter = new EntityInsertionAdapter<CardOrderConfig>(database) {
            @Override
            public String createQuery() {
                // The widget column is filled from getOrder(). fillCardConfigs matches that column
                // against WidgetContent Id values and writes it back through setOrder(). For
                // example, a card whose getOrder() is 7 is attached to the WidgetContent row whose
                // Id is 7.
                return "INSERT OR ABORT INTO `WidgetCardConfig` (`Id`,`widget`,`cardType`,`items`,`important`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardOrderConfig entity) {
                statement.bindLong(1, entity.getId());
                // A null getOrder() stores NULL. Such a card never matches a key in
                // fillCardConfigs, because SQL IN never matches NULL, so it is never attached to
                // any widget.
                if (entity.getOrder() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOrder());
                }
                statement.bindLong(3, entity.getType());
                statement.bindLong(4, entity.getMaxItems());
                // Maps a three-state Boolean to a column value: null becomes NULL, TRUE becomes 1
                // and FALSE becomes 0. fillCardConfigs reverses this, turning NULL into null and
                // any nonzero value into true.
                Integer tmp = entity.getImportant() == null ? null : (entity.getImportant() ? 1 : 0);
                if (tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, tmp);
                }
            }
        };
        this.widgetCategoryInsertionAdapter = new EntityInsertionAdapter<WidgetCategory>(database) {
            @Override
            public String createQuery() {
                // The entity's title goes to the titleEsp column. getCategory and
                // getUserManagedCategories read titleEsp back into setTitle.
                return "INSERT OR ABORT INTO `WidgetCategory` (`Id`,`categoryID`,`titleEsp`,`weight`,`userManaged`,`iconUrl`,`widgetsIDs`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetCategory entity) {
                // Index 1 is the nullif Id. categoryID at index 2 is a separate value, and
                // getCategory looks categories up by it, not by Id.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCategoryID());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                statement.bindLong(4, entity.getWeight());
                // Stored as 1 or 0. getUserManagedCategories selects userManaged = 1, so only
                // categories saved with true are returned.
                statement.bindLong(5, entity.isUserManaged() ? 1L : 0L);
                if (entity.getIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIconUrl());
                }
                if (entity.getWidgetsIDs() == null) {
                    statement.bindNull(7);
                } else {
                    // widgetsIDs is stored as one string exactly as given. No code in this class
                    // parses it.
                    statement.bindString(7, entity.getWidgetsIDs());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<WidgetConfig>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `WidgetContent` SET `Id` = ?,`widgetID` = ?,`title` = ?,`max` = ?,`min` = ?,`condition` = ?,`resultTrue` = ?,`resultFalse` = ?,`weight` = ?,`extended` = ?,`initiallyExtended` = ?,`userManagedOrder` = ?,`iconUrl` = ?,`sortMechanism` = ?,`color` = ?,`surveyId` = ?,`tabEnabled` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetConfig entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getWidgetID());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                statement.bindLong(4, entity.getMax());
                statement.bindLong(5, entity.getMin());
                if (entity.getCondition() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCondition());
                }
                statement.bindLong(7, entity.getResultTrue());
                statement.bindLong(8, entity.getResultFalse());
                statement.bindLong(9, entity.getWeight());
                statement.bindLong(10, entity.isExtended() ? 1L : 0L);
                statement.bindLong(11, entity.isInitiallyExtended() ? 1L : 0L);
                statement.bindLong(12, entity.isUserManagedOrder() ? 1L : 0L);
                if (entity.getIconUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getIconUrl());
                }
                statement.bindLong(14, entity.getSortMechanism());
                if (entity.getColor() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getColor());
                }
                statement.bindLong(16, entity.getSurveyId());
                statement.bindLong(17, entity.isTabEnabled() ? 1L : 0L);
                statement.bindLong(18, entity.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<CardOrderConfig>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `WidgetCardConfig` SET `Id` = ?,`widget` = ?,`cardType` = ?,`items` = ?,`important` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardOrderConfig entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getOrder() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOrder());
                }
                statement.bindLong(3, entity.getType());
                statement.bindLong(4, entity.getMaxItems());
                Integer tmp = entity.getImportant() == null ? null : (entity.getImportant() ? 1 : 0);
                if (tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, tmp);
                }
                statement.bindLong(6, entity.getId());
            }
        };
        this.widgetCategoryUpdateAdapter = new EntityDeletionOrUpdateAdapter<WidgetCategory>(database) {
            @Override
            public String createQuery() {
                // SET also writes Id, using the same value the WHERE clause matches, so the key
                // does not change. If no row has that Id, the update changes nothing and does not
                // throw.
                return "UPDATE OR ABORT `WidgetCategory` SET `Id` = ?,`categoryID` = ?,`titleEsp` = ?,`weight` = ?,`userManaged` = ?,`iconUrl` = ?,`widgetsIDs` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetCategory entity) {
                // Indexes 1 to 7 follow the SET list in order.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCategoryID());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                statement.bindLong(4, entity.getWeight());
                statement.bindLong(5, entity.isUserManaged() ? 1L : 0L);
                if (entity.getIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIconUrl());
                }
                if (entity.getWidgetsIDs() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getWidgetsIDs());
                }
                // Index 8 fills the WHERE `Id` = ? placeholder. It takes the same Id as index 1,
                // so the matched row keeps its key.
                statement.bindLong(8, entity.getId());
            }
        };
        this.serverConfigParamDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A DELETE with no WHERE clause removes every row in the table. The same holds for
                // the four delete statements below.
                return "DELETE FROM ServerConfigParam";
            }
        };
        this.searchEngineDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchEngine";
            }
        };
        this.widgetCardConfigDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This statement is the one deleteCategories runs.
                return "DELETE FROM WidgetCardConfig";
            }
        };
        this.widgetContentDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WidgetContent";
            }
        };
        this.widgetCategoryDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This statement is the one clearCategories runs.
                return "DELETE FROM WidgetCategory";
            }
        };
    }

    /**
     * Returns the row ID of the new WidgetCardConfig row, as given by insertAndReturnId. If the
     * insert throws, no ID is returned and the transaction is not marked successful.
     */
    @Override
    protected long insertCard(final CardOrderConfig card) {
        // Room's guard, repeated in most methods here. It throws when a blocking call is made from
        // a coroutine context that inherited a suspending Room transaction without holding that
        // transaction on this thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.widgetCardConfigInsertionAdapter.insertAndReturnId(card);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row ID of the new WidgetContent row. The card readers key cards by WidgetContent
     * Id values, which a card's widget column must match.
     */
    @Override
    protected long insertWidget(final WidgetConfig widget) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.widgetContentInsertionAdapter.insertAndReturnId(widget);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the delete statement for WidgetCardConfig, so every card config row is removed.
     * WidgetCategory rows are left as they are.
     */
    @Override
    protected void deleteCategories() {
        this.database.assertNotSuspendingTransaction();
        // The statement taken from acquire() before beginTransaction() is handed back through release() in the finally block,
        // after endTransaction(), whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = this.widgetCardConfigDeleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is discarded. An empty table is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.widgetCardConfigDeleteStatement.release(_stmt);
        }
    }

    /**
     * Runs DELETE FROM WidgetContent only. Rows in other tables are not touched by this method.
     */
    @Override
    protected void deleteWidgets() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.widgetContentDeleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.widgetContentDeleteStatement.release(_stmt);
        }
    }

    /**
     * Removes every SearchEngine row. The count of deleted rows is not returned.
     */
    @Override
    public void clearSearchEngines() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.searchEngineDeleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.searchEngineDeleteStatement.release(_stmt);
        }
    }

    /**
     * Removes every ServerConfigParam row, so getKeyword returns null for any name until
     * insertKeyword adds rows again.
     */
    @Override
    public void clearKeywords() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.serverConfigParamDeleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.serverConfigParamDeleteStatement.release(_stmt);
        }
    }

    /**
     * Removes every WidgetCategory row, so getCategory then returns null and
     * getUserManagedCategories returns an empty list.
     */
    @Override
    public void clearCategories() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.widgetCategoryDeleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.widgetCategoryDeleteStatement.release(_stmt);
        }
    }

    /**
     * Runs the inherited clearWidgets inside one transaction. If it throws,
     * setTransactionSuccessful is skipped and everything written in the transaction is rolled
     * back. Unlike the single-statement methods, it does not call assertNotSuspendingTransaction
     * first.
     */
    @Override
    public void clearWidgets() {
        this.database.beginTransaction();
        try {
            super.clearWidgets();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first WidgetContent row whose widgetID matches, with its cards attached, or null
     * when no row matches. If several rows share the widgetID, cards are loaded for all of them,
     * but only the row the cursor yields first becomes the result.
     */
    @Override
    public CardsWidget getWidget(final int widgetID) {
        final String _sql = "SELECT * FROM WidgetContent WHERE widgetID = ?";
        // Takes a query object sized for one bind argument from Room's shared pool.
        // _statement.release() in the inner finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, widgetID);
        this.database.assertNotSuspendingTransaction();
        // The transaction spans the WidgetContent query and the WidgetCardConfig query that
        // fillCardConfigs runs. Both reads therefore see the same database state.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                // getColumnIndexOrThrow throws if a column is missing from the result, so a
                // changed table fails here instead of reading the wrong column.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                final int _cursorIndexOfWidgetID = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetID");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
                final int _cursorIndexOfResultTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "resultTrue");
                final int _cursorIndexOfResultFalse = CursorUtil.getColumnIndexOrThrow(_cursor, "resultFalse");
                final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                final int _cursorIndexOfExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "extended");
                final int _cursorIndexOfInitiallyExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "initiallyExtended");
                final int _cursorIndexOfUserManagedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userManagedOrder");
                final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                final int _cursorIndexOfSortMechanism = CursorUtil.getColumnIndexOrThrow(_cursor, "sortMechanism");
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                final int _cursorIndexOfTabEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tabEnabled");
                // Keys are WidgetContent Id values. Each value is the list that fillCardConfigs
                // fills with that widget's cards.
                final LongSparseArray<ArrayList<CardOrderConfig>> _collectionCards = new LongSparseArray<ArrayList<CardOrderConfig>>();
                // First pass over every row: it creates one empty list per distinct Id. A repeated
                // Id reuses the list already in the map.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<CardOrderConfig> _tmpRelation = _collectionCards.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<CardOrderConfig>();
                        _collectionCards.put(_tmpKey, _tmpRelation);
                    }
                }
                // Rewinds to before the first row, after the first pass has moved the cursor to
                // the end.
                _cursor.moveToPosition(-1);
                // Adds the cards into the list objects already stored in the map, so the lookup
                // below gets them filled.
                this.fillCardConfigs(_collectionCards);
                final CardsWidget _result;
                // An empty cursor makes moveToFirst return false, and the method returns null. It
                // does not return an empty widget.
                if (_cursor.moveToFirst()) {
                    // Finds the card list by this row's Id, which is the same key the first pass
                    // used.
                    ArrayList<CardOrderConfig> _tmpCardsCollection = _collectionCards.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpCardsCollection == null) {
                        _tmpCardsCollection = new ArrayList<CardOrderConfig>();
                    }
                    _result = new CardsWidget();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _result.setId(_tmpId);
                    final int _tmpWidgetID;
                    _tmpWidgetID = _cursor.getInt(_cursorIndexOfWidgetID);
                    _result.setWidgetID(_tmpWidgetID);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    _result.setTitle(_tmpTitle);
                    final int _tmpMax;
                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                    _result.setMax(_tmpMax);
                    final int _tmpMin;
                    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                    _result.setMin(_tmpMin);
                    final String _tmpCondition;
                    _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
                    _result.setCondition(_tmpCondition);
                    final int _tmpResultTrue;
                    _tmpResultTrue = _cursor.getInt(_cursorIndexOfResultTrue);
                    _result.setResultTrue(_tmpResultTrue);
                    final int _tmpResultFalse;
                    _tmpResultFalse = _cursor.getInt(_cursorIndexOfResultFalse);
                    _result.setResultFalse(_tmpResultFalse);
                    final int _tmpWeight;
                    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                    _result.setWeight(_tmpWeight);
                    final boolean _tmpExtended;
                    // Stored flags come back as integers: 0 reads as false and any other value as
                    // true.
                    _tmpExtended = _cursor.getInt(_cursorIndexOfExtended) != 0;
                    _result.setExtended(_tmpExtended);
                    final boolean _tmpInitiallyExtended;
                    _tmpInitiallyExtended = _cursor.getInt(_cursorIndexOfInitiallyExtended) != 0;
                    _result.setInitiallyExtended(_tmpInitiallyExtended);
                    final boolean _tmpUserManagedOrder;
                    _tmpUserManagedOrder = _cursor.getInt(_cursorIndexOfUserManagedOrder) != 0;
                    _result.setUserManagedOrder(_tmpUserManagedOrder);
                    final String _tmpIconUrl;
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                    _result.setIconUrl(_tmpIconUrl);
                    final int _tmpSortMechanism;
                    _tmpSortMechanism = _cursor.getInt(_cursorIndexOfSortMechanism);
                    _result.setSortMechanism(_tmpSortMechanism);
                    final String _tmpColor;
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    _result.setColor(_tmpColor);
                    final int _tmpSurveyId;
                    _tmpSurveyId = _cursor.getInt(_cursorIndexOfSurveyId);
                    _result.setSurveyId(_tmpSurveyId);
                    final boolean _tmpTabEnabled;
                    _tmpTabEnabled = _cursor.getInt(_cursorIndexOfTabEnabled) != 0;
                    _result.setTabEnabled(_tmpTabEnabled);
                    // Hands the widget the list object from the map, the same one fillCardConfigs
                    // filled.
                    _result.setCards(_tmpCardsCollection);
                } else {
                    _result = null;
                }
                // Reached only after the row is mapped. An exception while mapping skips it, and
                // endTransaction then ends the transaction without marking it successful.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the query released before the outer finally runs endTransaction().
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns one CardsWidget for each WidgetContent row, with cards attached, using the same two
     * passes as getWidget. The query has no ORDER BY, so the list order is not set by the SQL. An
     * empty table gives an empty list, not null.
     */
    @Override
    public List<CardsWidget> getAllWidgets() {
        final String _sql = "SELECT * FROM WidgetContent";
        // Takes a pooled query with zero bind arguments, because this SELECT has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                final int _cursorIndexOfWidgetID = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetID");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
                final int _cursorIndexOfResultTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "resultTrue");
                final int _cursorIndexOfResultFalse = CursorUtil.getColumnIndexOrThrow(_cursor, "resultFalse");
                final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                final int _cursorIndexOfExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "extended");
                final int _cursorIndexOfInitiallyExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "initiallyExtended");
                final int _cursorIndexOfUserManagedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userManagedOrder");
                final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                final int _cursorIndexOfSortMechanism = CursorUtil.getColumnIndexOrThrow(_cursor, "sortMechanism");
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                final int _cursorIndexOfTabEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tabEnabled");
                final LongSparseArray<ArrayList<CardOrderConfig>> _collectionCards = new LongSparseArray<ArrayList<CardOrderConfig>>();
                // First pass: collects one list per distinct Id before any cards are loaded, so
                // fillCardConfigs can run one batched query for every widget.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<CardOrderConfig> _tmpRelation = _collectionCards.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<CardOrderConfig>();
                        _collectionCards.put(_tmpKey, _tmpRelation);
                    }
                }
                // Needed before the second while loop. moveToNext continues from the current
                // position, so without this rewind the loop would start past the last row and
                // return an empty list.
                _cursor.moveToPosition(-1);
                this.fillCardConfigs(_collectionCards);
                // Sized from the row count, because each cursor row adds exactly one item.
                final List<CardsWidget> _result = new ArrayList<CardsWidget>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final CardsWidget _item;
                    // Rows that share an Id get the same card list object.
                    ArrayList<CardOrderConfig> _tmpCardsCollection = _collectionCards.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpCardsCollection == null) {
                        _tmpCardsCollection = new ArrayList<CardOrderConfig>();
                    }
                    _item = new CardsWidget();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final int _tmpWidgetID;
                    _tmpWidgetID = _cursor.getInt(_cursorIndexOfWidgetID);
                    _item.setWidgetID(_tmpWidgetID);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    _item.setTitle(_tmpTitle);
                    final int _tmpMax;
                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                    _item.setMax(_tmpMax);
                    final int _tmpMin;
                    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                    _item.setMin(_tmpMin);
                    final String _tmpCondition;
                    _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
                    _item.setCondition(_tmpCondition);
                    final int _tmpResultTrue;
                    _tmpResultTrue = _cursor.getInt(_cursorIndexOfResultTrue);
                    _item.setResultTrue(_tmpResultTrue);
                    final int _tmpResultFalse;
                    _tmpResultFalse = _cursor.getInt(_cursorIndexOfResultFalse);
                    _item.setResultFalse(_tmpResultFalse);
                    final int _tmpWeight;
                    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                    _item.setWeight(_tmpWeight);
                    final boolean _tmpExtended;
                    _tmpExtended = _cursor.getInt(_cursorIndexOfExtended) != 0;
                    _item.setExtended(_tmpExtended);
                    final boolean _tmpInitiallyExtended;
                    _tmpInitiallyExtended = _cursor.getInt(_cursorIndexOfInitiallyExtended) != 0;
                    _item.setInitiallyExtended(_tmpInitiallyExtended);
                    final boolean _tmpUserManagedOrder;
                    _tmpUserManagedOrder = _cursor.getInt(_cursorIndexOfUserManagedOrder) != 0;
                    _item.setUserManagedOrder(_tmpUserManagedOrder);
                    final String _tmpIconUrl;
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                    _item.setIconUrl(_tmpIconUrl);
                    final int _tmpSortMechanism;
                    _tmpSortMechanism = _cursor.getInt(_cursorIndexOfSortMechanism);
                    _item.setSortMechanism(_tmpSortMechanism);
                    final String _tmpColor;
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    _item.setColor(_tmpColor);
                    final int _tmpSurveyId;
                    _tmpSurveyId = _cursor.getInt(_cursorIndexOfSurveyId);
                    _item.setSurveyId(_tmpSurveyId);
                    final boolean _tmpTabEnabled;
                    _tmpTabEnabled = _cursor.getInt(_cursorIndexOfTabEnabled) != 0;
                    _item.setTabEnabled(_tmpTabEnabled);
                    // The list from the map is assigned as is, so two items with the same Id would
                    // share one list.
                    _item.setCards(_tmpCardsCollection);
                    _result.add(_item);
                }
                // Marks the read transaction successful only after every row is mapped.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one engine inside its own transaction. No uniqueness check happens here beyond the
     * table's constraints.
     */
    @Override
    public void insertSearchEngine(final SearchEngineBean engine) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A constraint clash on this insert throws out of the try, so setTransactionSuccessful() is skipped.
            this.searchEngineInsertionAdapter.insert(engine);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first ServerConfigParam row whose name matches, or null. A null name is bound as
     * NULL, and `name = NULL` is never true in SQL, so getKeyword(null) always returns null.
     */
    @Override
    public TextPair getKeyword(String name) {
        final String _sql = "SELECT * FROM ServerConfigParam WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.database.assertNotSuspendingTransaction();
        // This is a single query over one table, with no beginTransaction(), setTransactionSuccessful() or endTransaction() around it, unlike the
        // widget readers.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final TextPair _result;
            // Only the first matching row is mapped. Any other rows with the same name are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new TextPair();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpFirst;
                // The name column goes to first and the value column to second, mirroring the
                // insert adapter.
                _tmpFirst = _cursor.getString(_cursorIndexOfName);
                _result.setFirst(_tmpFirst);
                final String _tmpSecond;
                _tmpSecond = _cursor.getString(_cursorIndexOfValue);
                _result.setSecond(_tmpSecond);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks a category up by its categoryID column, not by its Id. Returns the first match, or
     * null if no row matches.
     */
    @Override
    public WidgetCategory getCategory(long categoryID) {
        final String _sql = "SELECT * FROM WidgetCategory WHERE categoryID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryID);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
            // Reads titleEsp into the entity's title, the reverse of what the insert and update
            // adapters do.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEsp");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfUserManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "userManaged");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfWidgetsIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetsIDs");
            final WidgetCategory _result;
            if (_cursor.moveToFirst()) {
                _result = new WidgetCategory();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpCategoryID;
                _tmpCategoryID = _cursor.getLong(_cursorIndexOfCategoryID);
                _result.setCategoryID(_tmpCategoryID);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                _result.setWeight(_tmpWeight);
                final boolean _tmpUserManaged;
                // A stored 0 gives false and any other value true.
                _tmpUserManaged = _cursor.getInt(_cursorIndexOfUserManaged) != 0;
                _result.setUserManaged(_tmpUserManaged);
                final String _tmpIconUrl;
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpWidgetsIDs;
                _tmpWidgetsIDs = _cursor.getString(_cursorIndexOfWidgetsIDs);
                _result.setWidgetsIDs(_tmpWidgetsIDs);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one ServerConfigParam row. Repeated names are not rejected here unless the table's
     * own constraints forbid them.
     */
    @Override
    public void insertKeyword(final TextPair keyword) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.serverConfigParamInsertionAdapter.insert(keyword);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns only the categories stored with userManaged = 1, sorted by weight from smallest to
     * largest. Rows with equal weight come back in an order the query does not fix. No match gives
     * an empty list.
     */
    @Override
    public List<WidgetCategory> getUserManagedCategories() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WidgetCategory WHERE userManaged = 1 ORDER BY weight ASC", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The capacity comes from the row count after the SQL filter, so it fits the result
            // exactly.
            final List<WidgetCategory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WidgetCategory _item = new WidgetCategory();
                // Each column index is looked up again for every row. The result is the same as
                // looking the indexes up once, and a missing column throws on the first row.
                _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "Id")));
                _item.setCategoryID(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID")));
                _item.setTitle(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "titleEsp")));
                _item.setWeight(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "weight")));
                _item.setUserManaged(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userManaged")) != 0);
                _item.setIconUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl")));
                _item.setWidgetsIDs(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "widgetsIDs")));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Updates the row whose Id equals category's Id, with all fields copied from the entity.
     */
    @Override
    public void updateCategory(final WidgetCategory category) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded. An unknown Id changes
            // 0 rows and still commits.
            this.widgetCategoryUpdateAdapter.handle(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Adds one WidgetCategory row. A constraint clash throws, and the transaction is not marked
     * successful.
     */
    @Override
    public void insertCategory(final WidgetCategory category) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.widgetCategoryInsertionAdapter.insert(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited replaceSearchEngines inside one transaction. Transactions opened by the
     * DAO methods it calls nest inside this one and commit only when this outer one does.
     */
    @Override
    public void replaceSearchEngines(final List<SearchEngineBean> engines) {
        this.database.beginTransaction();
        try {
            super.replaceSearchEngines(engines);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited saveWidgets inside one transaction. An exception anywhere in it skips
     * setTransactionSuccessful, so its writes roll back together.
     */
    @Override
    public void saveWidgets(final List<CardsWidget> cardsWidgets) {
        this.database.beginTransaction();
        try {
            super.saveWidgets(cardsWidgets);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited replaceWidgets inside one transaction, so its writes commit together or,
     * if it throws, are rolled back together.
     */
    @Override
    public void replaceWidgets(final List<CardsWidget> cardsWidgets) {
        this.database.beginTransaction();
        try {
            super.replaceWidgets(cardsWidgets);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Adds each WidgetCardConfig row to the list stored under the key equal to that row's widget
     * column. Keys are WidgetContent Ids, and the lists are the caller's own objects. It opens no
     * transaction of its own and relies on the caller's.
     */
    private void fillCardConfigs(final LongSparseArray<ArrayList<CardOrderConfig>> _map) {
        // Returning here also avoids building a query with an empty IN () list.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of at most 999 keys
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // For example, 2500 keys are queried in three chunks of 999, 999 and 502. Each
            // recursive call gets at most 999 keys, so it takes the query path below.
            LongSparseArray<ArrayList<CardOrderConfig>> _tmpInnerMap = new LongSparseArray<ArrayList<CardOrderConfig>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                // Copies the key together with the same list object, so cards added inside the
                // recursive call land in the caller's map.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a chunk reaches the limit, it is queried and then replaced by a new, empty
                // chunk.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    this.fillCardConfigs(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<CardOrderConfig>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Queries the leftover keys after the loop. In the 2500-key example, _tmpIndex is 502
            // at this point.
            if (_tmpIndex > 0) {
                this.fillCardConfigs(_tmpInnerMap);
            }
            return;
        }
        // Builds a query with one ? for each key.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `Id`,`widget`,`cardType`,`items`,`important` FROM `WidgetCardConfig` WHERE `widget` IN (");
        final int _inputSize = _map.size();
        // Appends one comma-separated ? per key. For 3 keys the text becomes WHERE `widget` IN
        // (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders, because one bind follows for
        // every key.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the keys in the map's index order, key i going to placeholder i+1.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // If the result has no widget column, the method returns and every list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "widget");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each column index may be -1. Every setter below runs only when its column is
            // present.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
            final int _cursorIndexOfWidget = CursorUtil.getColumnIndex(_cursor, "widget");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndex(_cursor, "cardType");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndex(_cursor, "items");
            final int _cursorIndexOfImportant = CursorUtil.getColumnIndex(_cursor, "important");
            while (_cursor.moveToNext()) {
                // Finds the target list by this row's widget value. A row whose value is not a key
                // is skipped.
                final ArrayList<CardOrderConfig> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final CardOrderConfig _item_1;
                    _item_1 = new CardOrderConfig();
                    final long _tmpId;
                    if (_cursorIndexOfId != -1) {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                    }
                    final Long _tmpWidget;
                    if (_cursorIndexOfWidget != -1) {
                        if (_cursor.isNull(_cursorIndexOfWidget)) {
                            _tmpWidget = null;
                        } else {
                            _tmpWidget = _cursor.getLong(_cursorIndexOfWidget);
                        }
                        // The widget column is copied back through setOrder, matching how the
                        // insert adapter read it with getOrder.
                        _item_1.setOrder(_tmpWidget);
                    }
                    final int _tmpType;
                    if (_cursorIndexOfCardType != -1) {
                        _tmpType = _cursor.getInt(_cursorIndexOfCardType);
                        _item_1.setType(_tmpType);
                    }
                    final int _tmpMaxItems;
                    if (_cursorIndexOfItems != -1) {
                        _tmpMaxItems = _cursor.getInt(_cursorIndexOfItems);
                        _item_1.setMaxItems(_tmpMaxItems);
                    }
                    final Integer _tmpImportant;
                    if (_cursorIndexOfImportant != -1) {
                        if (_cursor.isNull(_cursorIndexOfImportant)) {
                            _tmpImportant = null;
                        } else {
                            _tmpImportant = _cursor.getInt(_cursorIndexOfImportant);
                        }
                        // NULL becomes null, 0 becomes false and any other value becomes true.
                        _item_1.setImportant(_tmpImportant == null ? null : _tmpImportant != 0);
                    }
                    // Cards are appended in cursor order. The query has no ORDER BY, so their
                    // order within a widget is not fixed by the SQL.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed even when the early return or an exception ends the method.
            _cursor.close();
        }
    }
}
