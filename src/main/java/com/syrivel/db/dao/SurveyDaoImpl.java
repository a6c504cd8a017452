/*
 * Stores and loads surveys and their answers in a Room SQLite database, as the concrete form of
 * BaseSurveyDao. The constructor builds the insert, update and delete adapters and two shared
 * DELETE statements once, and every write method runs its statement inside its own transaction.
 * Survey reads work in three steps: run a SELECT over the survey table, collect the distinct
 * surveyId strings into a map of empty lists, and let loadAnswers fill those lists with one IN
 * query per chunk of keys. A second pass over the same cursor then builds SurveyDetail objects
 * that take their answer lists from that map. An answer belongs to a survey when its parentId
 * equals the survey's surveyId string, not its numeric Id.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.model.SurveyDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Overrides the queries and writes declared by BaseSurveyDao. replaceSurveys keeps the base-class
 * logic and only wraps it in a transaction. The state held here is the database handle and the
 * statement objects built once in the constructor.
 */
public final class SurveyDaoImpl extends BaseSurveyDao {
    /**
     * Handle that every method here uses to open transactions and run queries. Each adapter and
     * shared statement below is also built against it, so they all work on the same database.
     */
    private final RoomDatabase database;
    /**
     * Writes one Survey row with all 27 columns. insertSurvey uses it, and the id it returns comes
     * from here.
     */
    private final EntityInsertionAdapter<Survey> surveyInsertionAdapter;
    /**
     * Writes one SurveyAnswer row. insertAnswer uses it.
     */
    private final EntityInsertionAdapter<SurveyAnswer> answerInsertionAdapter;
    /**
     * Removes the Survey row picked by its numeric Id. The other fields of the entity passed in
     * play no part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<Survey> surveyDeletionAdapter;
    /**
     * Overwrites every column of the SurveyAnswer row whose Id equals the entity's Id.
     * updateAnswer uses it.
     */
    private final EntityDeletionOrUpdateAdapter<SurveyAnswer> answerUpdateAdapter;
    /**
     * Overwrites every column of the Survey row whose Id equals the entity's Id. updateSurvey uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<Survey> surveyUpdateAdapter;
    /**
     * Compiled DELETE by parentId. deleteAnswers acquires it at the start of each call and
     * releases it in its finally block, so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteAnswersStatement;
    /**
     * Compiled DELETE by surveyId, used the same way by deleteSurveyById.
     */
    private final SharedSQLiteStatement deleteSurveysStatement;

    /**
     * Placeholders are bound by position. Each bind method below must therefore list its values in
     * exactly the column order of its own SQL string. Adding or reordering a column means changing
     * both, or values land in the wrong columns without any error.
     */
    public SurveyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.surveyInsertionAdapter = new EntityInsertionAdapter<Survey>(database) {
            @Override
            public String createQuery() {
                // The column order fixes the bind indexes: Id is 1 and shareInfo is 27. nullif(?,
                // 0) turns an Id of 0 into NULL, so a Survey still carrying Id 0 is inserted
                // without an explicit key and the table's key supplies the value. OR ABORT makes a
                // constraint conflict abort the statement and throw.
                return "INSERT OR ABORT INTO `Survey` (`Id`,`surveyId`,`header`,`type`,`subTitle`,`showOtherOption`,`urlSearchOther`,`cancelText`,`answered`,`preloaded`,`position`,`imageUrl`,`duration`,`minOptions`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Survey entity) {
                // Id is bound even when it is 0, because the nullif in the SQL, not this code,
                // treats 0 as "no key yet".
                statement.bindLong(1, entity.getId());
                // Each nullable String column binds NULL explicitly, because SQLite statement
                // bindString does not take a null value. The same null check repeats for every
                // String column below.
                if (entity.getSurveyId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSurveyId());
                }

                if (entity.getHeader() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHeader());
                }

                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }

                if (entity.getSubTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSubTitle());
                }

                // showOtherOption comes from an int getter and is widened to long for binding. The
                // survey readers read it back with getInt.
                statement.bindLong(6, (long)entity.getShowOtherOption());
                if (entity.getUrlSearchOther() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUrlSearchOther());
                }

                if (entity.getCancelText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCancelText());
                }

                // Booleans are stored as 1 or 0. Readers treat any nonzero value as true.
                // isAnwsered supplies the answered column that the list queries filter on.
                statement.bindLong(9, entity.isAnwsered() ? 1L : 0L);
                statement.bindLong(10, entity.isPreloaded() ? 1L : 0L);
                // position is stored as an integer. getSurvey and findSurvey sort by this column
                // to choose their single result.
                statement.bindLong(11, entity.getPosition());
                if (entity.getImageUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getImageUrl());
                }

                // duration and, below, weight are bound as longs and read back with getLong.
                statement.bindLong(13, entity.getDuration());
                statement.bindLong(14, (long)entity.getMinOptions());
                statement.bindLong(15, entity.isVisible() ? 1L : 0L);
                statement.bindLong(16, entity.isLike() ? 1L : 0L);
                statement.bindLong(17, entity.isImportant() ? 1L : 0L);
                // likeCount, dislikeCount and shareCount are stored as text, matching their String
                // getters, so SQL cannot compare them numerically.
                if (entity.getLikeCount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getLikeCount());
                }

                if (entity.getDislikeCount() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getDislikeCount());
                }

                if (entity.getShareCount() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getShareCount());
                }

                if (entity.getTopics() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getTopics());
                }

                statement.bindLong(22, entity.getWeight());
                // The pinned value is converted by DateConverter. A null result is stored as NULL,
                // not as a number, and the readers pass NULL back through
                // DateConverter.fromTimestamp as null.
                Long pinnedTime = DateConverter.toTimestamp(entity.getPinned());
                if (pinnedTime == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, pinnedTime);
                }

                if (entity.getFeedback() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getFeedback());
                }

                if (entity.getFeedbackParams() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getFeedbackParams());
                }

                if (entity.getApiID() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getApiID());
                }

                // shareInfo is placeholder 27, the last one. A new column added to the SQL must
                // also be bound here with the next index.
                if (entity.getShareInfo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getShareInfo());
                }

            }
        };
        this.answerInsertionAdapter = new EntityInsertionAdapter<SurveyAnswer>(database) {
            @Override
            public String createQuery() {
                // Nine columns: Id, parentId, serverId, text, image, type and three flags. As in
                // the survey insert, nullif makes an Id of 0 arrive as NULL so the table supplies
                // the key.
                return "INSERT OR ABORT INTO `SurveyAnswer` (`Id`,`parentId`,`serverId`,`text`,`image`,`type`,`selected`,`isFromOthers`,`imageLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SurveyAnswer entity) {
                statement.bindLong(1, entity.getId());
                // parentId holds the owning survey's surveyId string. loadAnswers, getAnswers,
                // queryAnswer and deleteAnswers all match answers to surveys through this column.
                if (entity.getParentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getParentId());
                }

                // The serverId column is filled from getSurveyAnswerId. The readers put it back
                // with setSurveyAnswerId, and queryAnswer looks answers up by it.
                if (entity.getSurveyAnswerId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSurveyAnswerId());
                }

                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }

                if (entity.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getImage());
                }

                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }

                // The three flags are stored as 1 or 0 and read back as nonzero means true.
                statement.bindLong(7, entity.isSelected() ? 1L : 0L);
                statement.bindLong(8, entity.isFromOthers() ? 1L : 0L);
                statement.bindLong(9, entity.isImageLoaded() ? 1L : 0L);
            }
        };
        this.surveyDeletionAdapter = new EntityDeletionOrUpdateAdapter<Survey>(database) {
            @Override
            public String createQuery() {
                // The match is on Id alone. If no row has that Id, the statement deletes nothing
                // and raises no error.
                return "DELETE FROM `Survey` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Survey entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.answerUpdateAdapter = new EntityDeletionOrUpdateAdapter<SurveyAnswer>(database) {
            @Override
            public String createQuery() {
                // Every column is rewritten from the entity, Id included, and Id gets the same
                // value as the WHERE key so it never changes. The entity must carry the full
                // current state, because any field left unset overwrites the stored value. OR
                // ABORT turns a constraint conflict into an exception.
                return "UPDATE OR ABORT `SurveyAnswer` SET `Id` = ?,`parentId` = ?,`serverId` = ?,`text` = ?,`image` = ?,`type` = ?,`selected` = ?,`isFromOthers` = ?,`imageLoaded` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SurveyAnswer entity) {
                // The SET values use the same order and null handling as the answer insert. The
                // only extra binding is the WHERE key at the end.
                statement.bindLong(1, entity.getId());
                if (entity.getParentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getParentId());
                }

                if (entity.getSurveyAnswerId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSurveyAnswerId());
                }

                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }

                if (entity.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getImage());
                }

                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }

                statement.bindLong(7, entity.isSelected() ? 1L : 0L);
                statement.bindLong(8, entity.isFromOthers() ? 1L : 0L);
                statement.bindLong(9, entity.isImageLoaded() ? 1L : 0L);
                // Placeholder 10 is the WHERE key and repeats getId, so the row is found by the Id
                // the entity already has.
                statement.bindLong(10, entity.getId());
            }
        };
        this.surveyUpdateAdapter = new EntityDeletionOrUpdateAdapter<Survey>(database) {
            @Override
            public String createQuery() {
                // Same full-row rewrite as the answer update, over all 27 survey columns plus the
                // WHERE key as placeholder 28. answered, pinned and the other columns are all
                // replaced by the entity's current values.
                return "UPDATE OR ABORT `Survey` SET `Id` = ?,`surveyId` = ?,`header` = ?,`type` = ?,`subTitle` = ?,`showOtherOption` = ?,`urlSearchOther` = ?,`cancelText` = ?,`answered` = ?,`preloaded` = ?,`position` = ?,`imageUrl` = ?,`duration` = ?,`minOptions` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Survey entity) {
                // Placeholders 1 to 27 follow the insert's order exactly, so the two bind methods
                // must change together.
                statement.bindLong(1, entity.getId());
                if (entity.getSurveyId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSurveyId());
                }

                if (entity.getHeader() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHeader());
                }

                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }

                if (entity.getSubTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSubTitle());
                }

                statement.bindLong(6, (long)entity.getShowOtherOption());
                if (entity.getUrlSearchOther() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUrlSearchOther());
                }

                if (entity.getCancelText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCancelText());
                }

                statement.bindLong(9, entity.isAnwsered() ? 1L : 0L);
                statement.bindLong(10, entity.isPreloaded() ? 1L : 0L);
                statement.bindLong(11, entity.getPosition());
                if (entity.getImageUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getImageUrl());
                }

                statement.bindLong(13, entity.getDuration());
                statement.bindLong(14, (long)entity.getMinOptions());
                statement.bindLong(15, entity.isVisible() ? 1L : 0L);
                statement.bindLong(16, entity.isLike() ? 1L : 0L);
                statement.bindLong(17, entity.isImportant() ? 1L : 0L);
                if (entity.getLikeCount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getLikeCount());
                }

                if (entity.getDislikeCount() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getDislikeCount());
                }

                if (entity.getShareCount() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getShareCount());
                }

                if (entity.getTopics() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getTopics());
                }

                statement.bindLong(22, entity.getWeight());
                // Same conversion as the insert, so a survey that goes through update and a later
                // read keeps pinned as either null or the converted timestamp.
                Long pinnedTime = DateConverter.toTimestamp(entity.getPinned());
                if (pinnedTime == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, pinnedTime);
                }

                if (entity.getFeedback() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getFeedback());
                }

                if (entity.getFeedbackParams() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getFeedbackParams());
                }

                if (entity.getApiID() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getApiID());
                }

                if (entity.getShareInfo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getShareInfo());
                }

                // The WHERE key. An Id with no matching row makes the update change nothing and
                // raise no error.
                statement.bindLong(28, entity.getId());
            }
        };
        this.deleteAnswersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every answer whose parentId equals the bound value. Binding NULL matches
                // nothing, because parentId=NULL is never true in SQL.
                return "DELETE FROM surveyanswer WHERE parentId=?";
            }
        };
        this.deleteSurveysStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches the string surveyId, not the numeric Id, so every survey row sharing
                // that surveyId is deleted. This statement only touches the survey table.
                return "DELETE FROM survey WHERE surveyId=?";
            }
        };
    }

    // Fills each survey id's list with its answers; large key sets are queried in chunks of 999 keys.
    private void loadAnswers(ArrayMap<String, ArrayList<SurveyAnswer>> map) {
        // Keys are the surveyIds the caller collected, and each value is the list this method
        // appends to. Results therefore reach the caller through the map it passed in, not through
        // a return value.
        Set<String> __mapKeySet = map.keySet();
        // An empty map issues no query at all, and every list stays as it was.
        if(!__mapKeySet.isEmpty()) {
            // Above the bind limit, the keys are split into sub-maps and the method recurses on
            // each one. For example, 2,100 keys give chunks of 999, 999 and 102, which means three
            // IN queries and no single statement over the limit.
            if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // Each sub-map holds the same list objects as the outer map, so answers added
                // during a recursive call end up in the caller's lists.
                ArrayMap<String, ArrayList<SurveyAnswer>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int _tmpIndex = 0;
                int _tmpKeyIndex = 0;

                // Walks the map by index. _tmpKeyIndex counts the keys in the current chunk and
                // goes back to 0 after each flush.
                for(int _mapIndex = map.size(); _tmpIndex < _mapIndex; ++_tmpIndex) {
                    _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                    ++_tmpKeyIndex;
                    // A chunk is flushed as soon as it reaches the limit, and a fresh sub-map is
                    // started so the next keys do not mix with ones already queried.
                    if (_tmpKeyIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                        this.loadAnswers(_tmpInnerMap);
                        _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                        _tmpKeyIndex = 0;
                    }
                }

                // Flushes the last, partial chunk. When the key count is an exact multiple of the
                // limit, for example 1,998, the counter is already 0 and this call is skipped.
                if (_tmpKeyIndex > 0) {
                    this.loadAnswers(_tmpInnerMap);
                }

                // Returns so the oversized map is never bound in one statement. All the loading
                // happened in the recursive calls.
                return;
            }

            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // There is no ORDER BY, so each list receives its answers in whatever order SQLite
            // returns them.
            _stringBuilder.append("SELECT `Id`,`parentId`,`serverId`,`text`,`image`,`type`,`selected`,`isFromOthers`,`imageLoaded` FROM `SurveyAnswer` WHERE `parentId` IN (");
            int _inputSize = __mapKeySet.size();
            // Appends one placeholder per key, separated by commas. Three keys give "?,?,?" and
            // close with the ")" below.
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            // The number of arguments equals the number of keys, because the IN list holds the
            // query's only parameters.
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            // Bind indexes start at 1 and follow the key set's iteration order, the same set used
            // to count the placeholders, so each key fills exactly one of them.
            int _argIndex = 1;

            for(String _item : __mapKeySet) {
                // A null key would be bound as NULL, which an IN list never matches.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }

                ++_argIndex;
            }

            // Runs inside whatever transaction the caller opened. The five survey readers here
            // each call this after beginTransaction.
            Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);

            try {
                // Without a parentId column, rows cannot be matched to a survey. The method then
                // returns with every list untouched, and the finally block still closes the
                // cursor.
                int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
                if (_itemKeyIndex == -1) {
                    return;
                }

                // These lookups are lenient: a missing column gives -1, its setter is skipped
                // below, and the SurveyAnswer keeps its default for that field.
                int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
                int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
                int _cursorIndexOfSurveyAnswerId = CursorUtil.getColumnIndex(_cursor, "serverId");
                int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
                int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
                int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                int _cursorIndexOfSelected = CursorUtil.getColumnIndex(_cursor, "selected");
                int _cursorIndexOfIsFromOthers = CursorUtil.getColumnIndex(_cursor, "isFromOthers");
                int _cursorIndexOfImageLoaded = CursorUtil.getColumnIndex(_cursor, "imageLoaded");

                while(_cursor.moveToNext()) {
                    // Rows with a NULL parentId are skipped. So are rows whose parentId has no
                    // list in the map, because map.get then returns null.
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        String _tmpKey = _cursor.getString(_itemKeyIndex);
                        ArrayList<SurveyAnswer> _tmpRelation = map.get(_tmpKey);
                        if (_tmpRelation != null) {
                            // Each row gets a new SurveyAnswer, so no answer object is shared
                            // between two lists.
                            SurveyAnswer _answer = new SurveyAnswer();
                            if (_cursorIndexOfId != -1) {
                                _answer.setId(_cursor.getLong(_cursorIndexOfId));
                            }

                            if (_cursorIndexOfParentId != -1) {
                                _answer.setParentId(_cursor.getString(_cursorIndexOfParentId));
                            }

                            if (_cursorIndexOfSurveyAnswerId != -1) {
                                _answer.setSurveyAnswerId(_cursor.getString(_cursorIndexOfSurveyAnswerId));
                            }

                            if (_cursorIndexOfText != -1) {
                                _answer.setText(_cursor.getString(_cursorIndexOfText));
                            }

                            if (_cursorIndexOfImage != -1) {
                                _answer.setImage(_cursor.getString(_cursorIndexOfImage));
                            }

                            if (_cursorIndexOfType != -1) {
                                _answer.setType(_cursor.getString(_cursorIndexOfType));
                            }

                            if (_cursorIndexOfSelected != -1) {
                                // Flags are stored as integers, and any nonzero value reads as
                                // true.
                                int _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                                _answer.setSelected(_tmpSelected != 0);
                            }

                            if (_cursorIndexOfIsFromOthers != -1) {
                                int _tmpFromOthers = _cursor.getInt(_cursorIndexOfIsFromOthers);
                                _answer.setFromOthers(_tmpFromOthers != 0);
                            }

                            if (_cursorIndexOfImageLoaded != -1) {
                                int _tmpImageLoaded = _cursor.getInt(_cursorIndexOfImageLoaded);
                                _answer.setImageLoaded(_tmpImageLoaded != 0);
                            }

                            // Appends to the list taken from the map. Survey rows that share one
                            // surveyId were given one list by the caller, so they see the same
                            // answers.
                            _tmpRelation.add(_answer);
                        }
                    }
                }

            } finally {
                // Closed in finally so the cursor is freed even when reading a row throws.
                _cursor.close();
            }

        }
    }

    /**
     * Deletes one survey by its numeric Id in its own transaction. If the adapter throws,
     * endTransaction runs without setTransactionSuccessful and the delete is rolled back.
     */
    @Override
    protected void deleteSurvey(Survey survey) {
        // Room check that this blocking call is not made from inside a suspending transaction. It
        // runs before beginTransaction so a failing call opens nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handle returns the number of rows it affected, and that count is dropped here, so
            // the caller cannot tell whether a row was actually removed.
            this.surveyDeletionAdapter.handle(survey);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Removes all answers of one survey, found by parentId. Survey rows are left alone.
     */
    @Override
    public void deleteAnswers(String surveyId) {
        this.database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed here and must be released in the finally block below
        // so later calls can reuse it.
        SupportSQLiteStatement statement = this.deleteAnswersStatement.acquire();
        // A null surveyId is bound as NULL, which deletes nothing.
        if (surveyId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, surveyId);
        }

        // Binding happens before the transaction starts; only the execution runs inside it.
        this.database.beginTransaction();

        try {
            // executeUpdateDelete returns the number of rows it removed, and that count is
            // dropped. Zero matches is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, so the statement is handed back only after the
            // delete has been committed or rolled back.
            this.database.endTransaction();
            this.deleteAnswersStatement.release(statement);
        }

    }

    /**
     * Deletes every survey row with the given string surveyId, in its own transaction. It follows
     * the same acquire, bind, execute and release steps as deleteAnswers.
     */
    @Override
    public void deleteSurveyById(String surveyId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteSurveysStatement.acquire();
        // A null surveyId is bound as NULL, which matches no row.
        if (surveyId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, surveyId);
        }

        this.database.beginTransaction();

        try {
            // The number of deleted rows is dropped, so several rows sharing the surveyId
            // disappear together with no count reported back.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteSurveysStatement.release(statement);
        }

    }

    /**
     * Runs the base-class replacement inside one transaction so its writes commit together. If it
     * throws, setTransactionSuccessful is skipped and all of its writes roll back. Write methods
     * of this class called from there begin nested transactions, which commit only when this outer
     * one does.
     */
    @Override
    public void replaceSurveys(List<SurveyDetail> it) {
        this.database.beginTransaction();

        try {
            super.replaceSurveys(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Returns every survey marked answered, each with its answers. The survey read and the answer
     * read share one transaction, so no write can commit between them.
     */
    @Override
    protected List<SurveyDetail> queryAllSurveys() {
        // Filters on answered=1, the value the adapters write for true.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Survey WHERE answered=1", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The cursor is walked twice, first to collect keys and then to build results, so it
            // must support rewinding.
            Cursor cursor = DBUtil.query(this.database, query, true, null);

            try {
                // The OrThrow lookups throw IllegalArgumentException for a missing column instead
                // of returning -1. With SELECT * they fail only when the table lacks a mapped
                // column.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
                int _cursorIndexOfShowOtherOption = CursorUtil.getColumnIndexOrThrow(cursor, "showOtherOption");
                int _cursorIndexOfUrlSearchOther = CursorUtil.getColumnIndexOrThrow(cursor, "urlSearchOther");
                int _cursorIndexOfCancelText = CursorUtil.getColumnIndexOrThrow(cursor, "cancelText");
                int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(cursor, "answered");
                int _cursorIndexOfPreloaded = CursorUtil.getColumnIndexOrThrow(cursor, "preloaded");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int _cursorIndexOfMinOptions = CursorUtil.getColumnIndexOrThrow(cursor, "minOptions");
                int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
                int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
                int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
                int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
                int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
                int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
                int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
                // Maps each distinct non-null surveyId to a list that starts empty. loadAnswers
                // fills these lists in place.
                ArrayMap<String, ArrayList<SurveyAnswer>> answersBySurveyId = new ArrayMap<>();

                String surveyKey;
                // First pass: collects keys only. A surveyId seen again keeps its first list, so
                // rows with surveyIds a, a and b yield two keys, a and b.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        String key = cursor.getString(_cursorIndexOfSurveyId);
                        if (answersBySurveyId.get(key) == null) {
                            ArrayList<SurveyAnswer> value = new ArrayList();
                            answersBySurveyId.put(key, value);
                        }
                    }
                }

                // Rewinds to before the first row so the second pass's moveToNext starts at row
                // one. Without it, the second loop would see no rows.
                cursor.moveToPosition(-1);
                // Must run between the two passes, because the second pass reads the lists this
                // call fills.
                this.loadAnswers(answersBySurveyId);
                // Sized to the row count, since every row becomes one SurveyDetail.
                ArrayList surveys = new ArrayList(cursor.getCount());

                // The outer loop runs only once: the inner loop consumes every row and the method
                // then returns.
                while (true) {
                    while (cursor.moveToNext()) {
                        ArrayList answers;
                        // A NULL surveyId has no map entry, so that row falls through to a fresh
                        // empty list below.
                        if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                            surveyKey = cursor.getString(_cursorIndexOfSurveyId);
                            answers = answersBySurveyId.get(surveyKey);
                        } else {
                            answers = null;
                        }

                        ArrayList surveyAnswers;
                        // Rows that share a surveyId receive the same list object, so changing one
                        // SurveyDetail's answers also changes the other's.
                        if (answers == null) {
                            surveyAnswers = new ArrayList();
                        } else {
                            surveyAnswers = answers;
                        }
                        final SurveyDetail survey = new SurveyDetail();
                        survey.setId(cursor.getLong(_cursorIndexOfId));
                        survey.setSurveyId(cursor.getString(_cursorIndexOfSurveyId));
                        survey.setHeader(cursor.getString(_cursorIndexOfHeader));
                        survey.setType(cursor.getString(_cursorIndexOfType));
                        survey.setSubTitle(cursor.getString(_cursorIndexOfSubTitle));
                        // showOtherOption is an int here, though the adapters bind it as a long.
                        survey.setShowOtherOption(cursor.getInt(_cursorIndexOfShowOtherOption));
                        survey.setUrlSearchOther(cursor.getString(_cursorIndexOfUrlSearchOther));
                        survey.setCancelText(cursor.getString(_cursorIndexOfCancelText));
                        // Integer flags become booleans: 0 is false, anything else is true.
                        survey.setAnwsered(cursor.getInt(_cursorIndexOfAnswered) != 0);
                        survey.setPreloaded(cursor.getInt(_cursorIndexOfPreloaded) != 0);
                        survey.setPosition(cursor.getInt(_cursorIndexOfPosition));
                        survey.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                        survey.setDuration(cursor.getLong(_cursorIndexOfDuration));
                        survey.setMinOptions(cursor.getInt(_cursorIndexOfMinOptions));
                        survey.setVisible(cursor.getInt(_cursorIndexOfVisible) != 0);
                        survey.setLike(cursor.getInt(_cursorIndexOfLike) != 0);
                        survey.setImportant(cursor.getInt(_cursorIndexOfImportant) != 0);
                        survey.setLikeCount(cursor.getString(_cursorIndexOfLikeCount));
                        survey.setDislikeCount(cursor.getString(_cursorIndexOfDislikeCount));
                        survey.setShareCount(cursor.getString(_cursorIndexOfShareCount));
                        survey.setTopics(cursor.getString(_cursorIndexOfTopics));
                        survey.setWeight(cursor.getLong(_cursorIndexOfWeight));
                        // pinned is checked for NULL first, so a missing value reaches
                        // DateConverter as null rather than as a number.
                        survey.setPinned(DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfPinned) ? null : cursor.getLong(_cursorIndexOfPinned)));
                        survey.setFeedback(cursor.getString(_cursorIndexOfFeedback));
                        survey.setFeedbackParams(cursor.getString(_cursorIndexOfFeedbackParams));
                        survey.setApiID(cursor.getString(_cursorIndexOfApiID));
                        survey.setShareInfo(cursor.getString(_cursorIndexOfShareInfo));
                        survey.setAnswers(surveyAnswers);
                        surveys.add(survey);
                    }

                    // Nothing was written, so marking the transaction successful only lets
                    // endTransaction finish it normally.
                    this.database.setTransactionSuccessful();
                    return surveys;
                }
            } finally {
                // Cursor and pooled query are released before endTransaction runs in the outer
                // finally. The query must not be used after release.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up one answer by its owning survey id and serverId, without opening a transaction. It
     * returns the first matching row or null.
     */
    @Override
    protected SurveyAnswer queryAnswer(String surveyId, String serverId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SurveyAnswer WHERE parentId=? AND serverId=?", 2);
        // A null argument is bound as NULL. Since a comparison with NULL is never true in SQL, the
        // result is then null.
        if (surveyId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, surveyId);
        }

        if (serverId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, serverId);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int _cursorIndexOfSurveyAnswerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            int _cursorIndexOfIsFromOthers = CursorUtil.getColumnIndexOrThrow(cursor, "isFromOthers");
            int _cursorIndexOfImageLoaded = CursorUtil.getColumnIndexOrThrow(cursor, "imageLoaded");
            SurveyAnswer answer;
            // Only the first row is used. If several answers share both keys, the query does not
            // fix which one comes back.
            if (cursor.moveToFirst()) {
                answer = new SurveyAnswer();
                answer.setId(cursor.getLong(_cursorIndexOfId));
                answer.setParentId(cursor.getString(_cursorIndexOfParentId));
                answer.setSurveyAnswerId(cursor.getString(_cursorIndexOfSurveyAnswerId));
                answer.setText(cursor.getString(_cursorIndexOfText));
                answer.setImage(cursor.getString(_cursorIndexOfImage));
                answer.setType(cursor.getString(_cursorIndexOfType));
                boolean selected;
                boolean fromOthers;
                boolean imageLoaded;
                // Each flag column becomes a boolean: 0 is false, anything else is true.
                if (cursor.getInt(_cursorIndexOfSelected) != 0) {
                    selected = true;
                } else {
                    selected = false;
                }

                answer.setSelected(selected);
                if (cursor.getInt(_cursorIndexOfIsFromOthers) != 0) {
                    fromOthers = true;
                } else {
                    fromOthers = false;
                }

                answer.setFromOthers(fromOthers);
                if (cursor.getInt(_cursorIndexOfImageLoaded) != 0) {
                    imageLoaded = true;
                } else {
                    imageLoaded = false;
                }

                answer.setImageLoaded(imageLoaded);
            } else {
                // No row matched, so the caller receives null rather than an empty SurveyAnswer.
                answer = null;
            }

            return answer;
        } finally {
            // Closed and released in finally, so the mapping code above can throw without leaking
            // the cursor or the pooled query.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns all answers whose parentId equals surveyId, in the order SQLite gives. The list is
     * empty, never null, when nothing matches or surveyId is null.
     */
    @Override
    public List<SurveyAnswer> getAnswers(String surveyId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM surveyanswer WHERE parentId=?", 1);
        if (surveyId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, surveyId);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int _cursorIndexOfSurveyAnswerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            int _cursorIndexOfIsFromOthers = CursorUtil.getColumnIndexOrThrow(cursor, "isFromOthers");
            int _cursorIndexOfImageLoaded = CursorUtil.getColumnIndexOrThrow(cursor, "imageLoaded");
            // Sized to the row count before the loop adds one answer per row.
            List answers = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                SurveyAnswer answer = new SurveyAnswer();
                boolean selected;
                boolean fromOthers;
                boolean imageLoaded;
                answer.setId(cursor.getLong(_cursorIndexOfId));
                answer.setParentId(cursor.getString(_cursorIndexOfParentId));
                answer.setSurveyAnswerId(cursor.getString(_cursorIndexOfSurveyAnswerId));
                answer.setText(cursor.getString(_cursorIndexOfText));
                answer.setImage(cursor.getString(_cursorIndexOfImage));
                answer.setType(cursor.getString(_cursorIndexOfType));
                // Same conversion as queryAnswer: 0 is false and any other stored value is true.
                if (cursor.getInt(_cursorIndexOfSelected) != 0) {
                    selected = true;
                } else {
                    selected = false;
                }

                answer.setSelected(selected);
                if (cursor.getInt(_cursorIndexOfIsFromOthers) != 0) {
                    fromOthers = true;
                } else {
                    fromOthers = false;
                }

                answer.setFromOthers(fromOthers);
                if (cursor.getInt(_cursorIndexOfImageLoaded) != 0) {
                    imageLoaded = true;
                } else {
                    imageLoaded = false;
                }

                answer.setImageLoaded(imageLoaded);
                answers.add(answer);
            }

            // The list is returned as built here. It is not shared with any map, unlike the lists
            // the survey readers attach.
            return answers;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the unanswered survey of the given type with the lowest position, with its answers,
     * or null when none exists. When positions tie, SQLite picks the row.
     */
    @Override
    public SurveyDetail getSurvey(String type) {
        // answered=0 selects rows the adapters wrote with a false flag. ORDER BY position puts the
        // lowest position first for moveToFirst below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM survey WHERE type=? AND answered=0 ORDER BY position", 1);
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);

            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
                int _cursorIndexOfShowOtherOption = CursorUtil.getColumnIndexOrThrow(cursor, "showOtherOption");
                int _cursorIndexOfUrlSearchOther = CursorUtil.getColumnIndexOrThrow(cursor, "urlSearchOther");
                int _cursorIndexOfCancelText = CursorUtil.getColumnIndexOrThrow(cursor, "cancelText");
                int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(cursor, "answered");
                int _cursorIndexOfPreloaded = CursorUtil.getColumnIndexOrThrow(cursor, "preloaded");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int _cursorIndexOfMinOptions = CursorUtil.getColumnIndexOrThrow(cursor, "minOptions");
                int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
                int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
                int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
                int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
                int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
                int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
                int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
                // Filled from every matching row, so loadAnswers queries answers for all of them,
                // although only the first row becomes the result.
                ArrayMap<String, ArrayList<SurveyAnswer>> answersBySurveyId = new ArrayMap<>();

                String surveyKey;
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        String key = cursor.getString(_cursorIndexOfSurveyId);
                        if (answersBySurveyId.get(key) == null) {
                            ArrayList<SurveyAnswer> value = new ArrayList();
                            answersBySurveyId.put(key, value);
                        }
                    }
                }

                // Rewinds before loadAnswers so that moveToFirst below finds the first row.
                cursor.moveToPosition(-1);
                this.loadAnswers(answersBySurveyId);
                SurveyDetail survey;
                // moveToFirst takes the place of a second loop. If it returns false there were no
                // rows and the result is null.
                if (cursor.moveToFirst()) {
                    ArrayList answers;
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        surveyKey = cursor.getString(_cursorIndexOfSurveyId);
                        answers = answersBySurveyId.get(surveyKey);
                    } else {
                        answers = null;
                    }

                    ArrayList surveyAnswers;
                    if (answers == null) {
                        surveyAnswers = new ArrayList();
                    } else {
                        surveyAnswers = answers;
                    }

                    survey = new SurveyDetail();
                    survey.setId(cursor.getLong(_cursorIndexOfId));
                    survey.setSurveyId(cursor.getString(_cursorIndexOfSurveyId));
                    survey.setHeader(cursor.getString(_cursorIndexOfHeader));
                    survey.setType(cursor.getString(_cursorIndexOfType));
                    survey.setSubTitle(cursor.getString(_cursorIndexOfSubTitle));
                    survey.setShowOtherOption(cursor.getInt(_cursorIndexOfShowOtherOption));
                    survey.setUrlSearchOther(cursor.getString(_cursorIndexOfUrlSearchOther));
                    survey.setCancelText(cursor.getString(_cursorIndexOfCancelText));
                    survey.setAnwsered(cursor.getInt(_cursorIndexOfAnswered) != 0);
                    survey.setPreloaded(cursor.getInt(_cursorIndexOfPreloaded) != 0);
                    survey.setPosition(cursor.getInt(_cursorIndexOfPosition));
                    survey.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                    survey.setDuration(cursor.getLong(_cursorIndexOfDuration));
                    survey.setMinOptions(cursor.getInt(_cursorIndexOfMinOptions));
                    survey.setVisible(cursor.getInt(_cursorIndexOfVisible) != 0);
                    survey.setLike(cursor.getInt(_cursorIndexOfLike) != 0);
                    survey.setImportant(cursor.getInt(_cursorIndexOfImportant) != 0);
                    survey.setLikeCount(cursor.getString(_cursorIndexOfLikeCount));
                    survey.setDislikeCount(cursor.getString(_cursorIndexOfDislikeCount));
                    survey.setShareCount(cursor.getString(_cursorIndexOfShareCount));
                    survey.setTopics(cursor.getString(_cursorIndexOfTopics));
                    survey.setWeight(cursor.getLong(_cursorIndexOfWeight));
                    survey.setPinned(DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfPinned) ? null : cursor.getLong(_cursorIndexOfPinned)));
                    survey.setFeedback(cursor.getString(_cursorIndexOfFeedback));
                    survey.setFeedbackParams(cursor.getString(_cursorIndexOfFeedbackParams));
                    survey.setApiID(cursor.getString(_cursorIndexOfApiID));
                    survey.setShareInfo(cursor.getString(_cursorIndexOfShareInfo));
                    survey.setAnswers(surveyAnswers);
                } else {
                    survey = null;
                }

                // Reached on both the found path and the null path, so an empty result still ends
                // the transaction normally.
                this.database.setTransactionSuccessful();
                return survey;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the survey with the given surveyId and the lowest position, with its answers, or
     * null. A null surveyId matches nothing.
     */
    @Override
    public SurveyDetail findSurvey(String surveyId) {
        // ORDER BY position decides which row wins when several share one surveyId, for example
        // two rows at positions 3 and 1 give the one at 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM survey WHERE surveyId=? ORDER BY position", 1);
        if (surveyId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, surveyId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);

            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
                int _cursorIndexOfShowOtherOption = CursorUtil.getColumnIndexOrThrow(cursor, "showOtherOption");
                int _cursorIndexOfUrlSearchOther = CursorUtil.getColumnIndexOrThrow(cursor, "urlSearchOther");
                int _cursorIndexOfCancelText = CursorUtil.getColumnIndexOrThrow(cursor, "cancelText");
                int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(cursor, "answered");
                int _cursorIndexOfPreloaded = CursorUtil.getColumnIndexOrThrow(cursor, "preloaded");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int _cursorIndexOfMinOptions = CursorUtil.getColumnIndexOrThrow(cursor, "minOptions");
                int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
                int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
                int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
                int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
                int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
                int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
                int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
                ArrayMap<String, ArrayList<SurveyAnswer>> answersBySurveyId = new ArrayMap<>();

                String surveyKey;
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        String key = cursor.getString(_cursorIndexOfSurveyId);
                        if (answersBySurveyId.get(key) == null) {
                            ArrayList<SurveyAnswer> value = new ArrayList();
                            answersBySurveyId.put(key, value);
                        }
                    }
                }

                // Rewinds so that the key collection above does not leave the cursor past the end
                // before moveToFirst.
                cursor.moveToPosition(-1);
                this.loadAnswers(answersBySurveyId);
                SurveyDetail survey;
                // Only the first row becomes the result. Any later rows with the same surveyId are
                // ignored.
                if (cursor.moveToFirst()) {
                    ArrayList answers;
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        surveyKey = cursor.getString(_cursorIndexOfSurveyId);
                        answers = answersBySurveyId.get(surveyKey);
                    } else {
                        answers = null;
                    }

                    ArrayList surveyAnswers;
                    if (answers == null) {
                        surveyAnswers = new ArrayList();
                    } else {
                        surveyAnswers = answers;
                    }

                    survey = new SurveyDetail();
                    survey.setId(cursor.getLong(_cursorIndexOfId));
                    survey.setSurveyId(cursor.getString(_cursorIndexOfSurveyId));
                    survey.setHeader(cursor.getString(_cursorIndexOfHeader));
                    survey.setType(cursor.getString(_cursorIndexOfType));
                    survey.setSubTitle(cursor.getString(_cursorIndexOfSubTitle));
                    survey.setShowOtherOption(cursor.getInt(_cursorIndexOfShowOtherOption));
                    survey.setUrlSearchOther(cursor.getString(_cursorIndexOfUrlSearchOther));
                    survey.setCancelText(cursor.getString(_cursorIndexOfCancelText));
                    survey.setAnwsered(cursor.getInt(_cursorIndexOfAnswered) != 0);
                    survey.setPreloaded(cursor.getInt(_cursorIndexOfPreloaded) != 0);
                    survey.setPosition(cursor.getInt(_cursorIndexOfPosition));
                    survey.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                    survey.setDuration(cursor.getLong(_cursorIndexOfDuration));
                    survey.setMinOptions(cursor.getInt(_cursorIndexOfMinOptions));
                    survey.setVisible(cursor.getInt(_cursorIndexOfVisible) != 0);
                    survey.setLike(cursor.getInt(_cursorIndexOfLike) != 0);
                    survey.setImportant(cursor.getInt(_cursorIndexOfImportant) != 0);
                    survey.setLikeCount(cursor.getString(_cursorIndexOfLikeCount));
                    survey.setDislikeCount(cursor.getString(_cursorIndexOfDislikeCount));
                    survey.setShareCount(cursor.getString(_cursorIndexOfShareCount));
                    survey.setTopics(cursor.getString(_cursorIndexOfTopics));
                    survey.setWeight(cursor.getLong(_cursorIndexOfWeight));
                    survey.setPinned(DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfPinned) ? null : cursor.getLong(_cursorIndexOfPinned)));
                    survey.setFeedback(cursor.getString(_cursorIndexOfFeedback));
                    survey.setFeedbackParams(cursor.getString(_cursorIndexOfFeedbackParams));
                    survey.setApiID(cursor.getString(_cursorIndexOfApiID));
                    survey.setShareInfo(cursor.getString(_cursorIndexOfShareInfo));
                    survey.setAnswers(surveyAnswers);
                } else {
                    survey = null;
                }

                // Marks the transaction successful whether or not a survey was found, so a miss is
                // not treated as a failure.
                this.database.setTransactionSuccessful();
                return survey;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Like findSurvey, but also filters on the answered flag, passed as an int. The adapters write
     * only 1 or 0, so 1 finds rows written as answered and 2 finds none of them. There is no ORDER
     * BY, so with several matches SQLite picks the row.
     */
    @Override
    public SurveyDetail findSurveyAt(String surveyId, int answered) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM survey WHERE surveyId=? AND answered=?", 2);
        if (surveyId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, surveyId);
        }

        // The flag is widened to long and compared against the stored 1 or 0 as is, with no
        // mapping of other values.
        query.bindLong(2, (long)answered);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);

            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
                int _cursorIndexOfShowOtherOption = CursorUtil.getColumnIndexOrThrow(cursor, "showOtherOption");
                int _cursorIndexOfUrlSearchOther = CursorUtil.getColumnIndexOrThrow(cursor, "urlSearchOther");
                int _cursorIndexOfCancelText = CursorUtil.getColumnIndexOrThrow(cursor, "cancelText");
                int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(cursor, "answered");
                int _cursorIndexOfPreloaded = CursorUtil.getColumnIndexOrThrow(cursor, "preloaded");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int _cursorIndexOfMinOptions = CursorUtil.getColumnIndexOrThrow(cursor, "minOptions");
                int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
                int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
                int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
                int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
                int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
                int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
                int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
                ArrayMap<String, ArrayList<SurveyAnswer>> answersBySurveyId = new ArrayMap<>();

                String surveyKey;
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        String key = cursor.getString(_cursorIndexOfSurveyId);
                        if (answersBySurveyId.get(key) == null) {
                            ArrayList<SurveyAnswer> value = new ArrayList();
                            answersBySurveyId.put(key, value);
                        }
                    }
                }

                cursor.moveToPosition(-1);
                // Answers load for every matching row before the first row is mapped below.
                this.loadAnswers(answersBySurveyId);
                SurveyDetail survey;
                // Returns null when no row has both the surveyId and the flag.
                if (cursor.moveToFirst()) {
                    ArrayList answers;
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        surveyKey = cursor.getString(_cursorIndexOfSurveyId);
                        answers = answersBySurveyId.get(surveyKey);
                    } else {
                        answers = null;
                    }

                    ArrayList surveyAnswers;
                    if (answers == null) {
                        surveyAnswers = new ArrayList();
                    } else {
                        surveyAnswers = answers;
                    }

                    survey = new SurveyDetail();
                    survey.setId(cursor.getLong(_cursorIndexOfId));
                    survey.setSurveyId(cursor.getString(_cursorIndexOfSurveyId));
                    survey.setHeader(cursor.getString(_cursorIndexOfHeader));
                    survey.setType(cursor.getString(_cursorIndexOfType));
                    survey.setSubTitle(cursor.getString(_cursorIndexOfSubTitle));
                    survey.setShowOtherOption(cursor.getInt(_cursorIndexOfShowOtherOption));
                    survey.setUrlSearchOther(cursor.getString(_cursorIndexOfUrlSearchOther));
                    survey.setCancelText(cursor.getString(_cursorIndexOfCancelText));
                    survey.setAnwsered(cursor.getInt(_cursorIndexOfAnswered) != 0);
                    survey.setPreloaded(cursor.getInt(_cursorIndexOfPreloaded) != 0);
                    survey.setPosition(cursor.getInt(_cursorIndexOfPosition));
                    survey.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                    survey.setDuration(cursor.getLong(_cursorIndexOfDuration));
                    survey.setMinOptions(cursor.getInt(_cursorIndexOfMinOptions));
                    survey.setVisible(cursor.getInt(_cursorIndexOfVisible) != 0);
                    survey.setLike(cursor.getInt(_cursorIndexOfLike) != 0);
                    survey.setImportant(cursor.getInt(_cursorIndexOfImportant) != 0);
                    survey.setLikeCount(cursor.getString(_cursorIndexOfLikeCount));
                    survey.setDislikeCount(cursor.getString(_cursorIndexOfDislikeCount));
                    survey.setShareCount(cursor.getString(_cursorIndexOfShareCount));
                    survey.setTopics(cursor.getString(_cursorIndexOfTopics));
                    survey.setWeight(cursor.getLong(_cursorIndexOfWeight));
                    survey.setPinned(DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfPinned) ? null : cursor.getLong(_cursorIndexOfPinned)));
                    survey.setFeedback(cursor.getString(_cursorIndexOfFeedback));
                    survey.setFeedbackParams(cursor.getString(_cursorIndexOfFeedbackParams));
                    survey.setApiID(cursor.getString(_cursorIndexOfApiID));
                    survey.setShareInfo(cursor.getString(_cursorIndexOfShareInfo));
                    survey.setAnswers(surveyAnswers);
                } else {
                    survey = null;
                }

                this.database.setTransactionSuccessful();
                return survey;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every survey of the given type, answered or not, each with its answers, in the order
     * SQLite gives. The list is empty when nothing matches or type is null.
     */
    @Override
    public List<SurveyDetail> getSurveysByGroup(String type) {
        // Unlike getSurvey, there is no answered filter and no ORDER BY.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM survey WHERE type=?", 1);
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);

            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
                int _cursorIndexOfShowOtherOption = CursorUtil.getColumnIndexOrThrow(cursor, "showOtherOption");
                int _cursorIndexOfUrlSearchOther = CursorUtil.getColumnIndexOrThrow(cursor, "urlSearchOther");
                int _cursorIndexOfCancelText = CursorUtil.getColumnIndexOrThrow(cursor, "cancelText");
                int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(cursor, "answered");
                int _cursorIndexOfPreloaded = CursorUtil.getColumnIndexOrThrow(cursor, "preloaded");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int _cursorIndexOfMinOptions = CursorUtil.getColumnIndexOrThrow(cursor, "minOptions");
                int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
                int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
                int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
                int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
                int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
                int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
                int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
                ArrayMap<String, ArrayList<SurveyAnswer>> answersBySurveyId = new ArrayMap<>();

                String surveyKey;
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                        String key = cursor.getString(_cursorIndexOfSurveyId);
                        if (answersBySurveyId.get(key) == null) {
                            ArrayList<SurveyAnswer> value = new ArrayList();
                            answersBySurveyId.put(key, value);
                        }
                    }
                }

                // Rewinds so the result loop below starts from the first row.
                cursor.moveToPosition(-1);
                this.loadAnswers(answersBySurveyId);
                // One SurveyDetail per row. Rows with the same surveyId share one answers list.
                ArrayList surveys = new ArrayList(cursor.getCount());

                while (true) {
                    while (cursor.moveToNext()) {
                        ArrayList answers;
                        if (!cursor.isNull(_cursorIndexOfSurveyId)) {
                            surveyKey = cursor.getString(_cursorIndexOfSurveyId);
                            answers = answersBySurveyId.get(surveyKey);
                        } else {
                            answers = null;
                        }

                        ArrayList surveyAnswers;
                        if (answers == null) {
                            surveyAnswers = new ArrayList();
                        } else {
                            surveyAnswers = answers;
                        }
                        final SurveyDetail survey = new SurveyDetail();
                        survey.setId(cursor.getLong(_cursorIndexOfId));
                        survey.setSurveyId(cursor.getString(_cursorIndexOfSurveyId));
                        survey.setHeader(cursor.getString(_cursorIndexOfHeader));
                        survey.setType(cursor.getString(_cursorIndexOfType));
                        survey.setSubTitle(cursor.getString(_cursorIndexOfSubTitle));
                        survey.setShowOtherOption(cursor.getInt(_cursorIndexOfShowOtherOption));
                        survey.setUrlSearchOther(cursor.getString(_cursorIndexOfUrlSearchOther));
                        survey.setCancelText(cursor.getString(_cursorIndexOfCancelText));
                        survey.setAnwsered(cursor.getInt(_cursorIndexOfAnswered) != 0);
                        survey.setPreloaded(cursor.getInt(_cursorIndexOfPreloaded) != 0);
                        survey.setPosition(cursor.getInt(_cursorIndexOfPosition));
                        survey.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                        survey.setDuration(cursor.getLong(_cursorIndexOfDuration));
                        survey.setMinOptions(cursor.getInt(_cursorIndexOfMinOptions));
                        survey.setVisible(cursor.getInt(_cursorIndexOfVisible) != 0);
                        survey.setLike(cursor.getInt(_cursorIndexOfLike) != 0);
                        survey.setImportant(cursor.getInt(_cursorIndexOfImportant) != 0);
                        survey.setLikeCount(cursor.getString(_cursorIndexOfLikeCount));
                        survey.setDislikeCount(cursor.getString(_cursorIndexOfDislikeCount));
                        survey.setShareCount(cursor.getString(_cursorIndexOfShareCount));
                        survey.setTopics(cursor.getString(_cursorIndexOfTopics));
                        survey.setWeight(cursor.getLong(_cursorIndexOfWeight));
                        survey.setPinned(DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfPinned) ? null : cursor.getLong(_cursorIndexOfPinned)));
                        survey.setFeedback(cursor.getString(_cursorIndexOfFeedback));
                        survey.setFeedbackParams(cursor.getString(_cursorIndexOfFeedbackParams));
                        survey.setApiID(cursor.getString(_cursorIndexOfApiID));
                        survey.setShareInfo(cursor.getString(_cursorIndexOfShareInfo));
                        survey.setAnswers(surveyAnswers);
                        surveys.add(survey);
                    }

                    // The transaction ends normally after the single pass over the rows, even when
                    // the list is empty.
                    this.database.setTransactionSuccessful();
                    return surveys;
                }
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one survey in its own transaction and returns its row id. A conflict under OR ABORT
     * throws, the transaction rolls back and no id is returned.
     */
    @Override
    protected long insertSurvey(Survey it) {
        long id;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // insertAndReturnId gives the rowid of the new row. For a Survey with Id 0 this is the
            // key the database chose, and this method does not write it back into the entity.
            id = this.surveyInsertionAdapter.insertAndReturnId(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        // Reached only when both the insert and the commit completed without throwing.
        return id;
    }

    /**
     * Inserts one answer in its own transaction and returns its row id. parentId must already hold
     * the survey's surveyId for the readers to attach it.
     */
    @Override
    protected long insertAnswer(SurveyAnswer it) {
        long id;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // As with surveys, the returned id is not set on the entity, so a caller that later
            // updates the answer must apply it first.
            id = this.answerInsertionAdapter.insertAndReturnId(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    /**
     * Rewrites the survey row whose Id matches the entity's Id, in its own transaction. Answers
     * are not touched, and a missing row means no change.
     */
    @Override
    public void updateSurvey(Survey it) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The affected-row count from handle is dropped, so the caller is not told whether a
            // row matched.
            this.surveyUpdateAdapter.handle(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Rewrites the answer row whose Id matches the entity's Id, in its own transaction. A
     * constraint conflict throws and rolls back.
     */
    @Override
    public void updateAnswer(SurveyAnswer it) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The match is by numeric Id only. Changing parentId in the entity moves the answer to
            // another survey on the next read.
            this.answerUpdateAdapter.handle(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
}
