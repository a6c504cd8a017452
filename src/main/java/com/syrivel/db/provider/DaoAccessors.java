/*
 * Package-private static accessors that the provider classes here call to build the database and
 * to fetch each DAO from it; the abstract class holds no state. Each accessor returns whatever the
 * SherpaDatabase getter it calls returns, and accessor names differ from those getters, e.g.
 * getFeedDao calls getBirthdayDao and getHoursDao calls getOnboardingCompatDao. Every accessor
 * except createDatabase needs a database, so createDatabase comes first.
 */
package com.syrivel.db.provider;

import android.content.Context;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractSettingDao;
import com.syrivel.db.dao.AbstractTagDao;
import com.syrivel.db.dao.AbstractWidgetDao;
import com.syrivel.db.dao.BaseConfiguredAccountDao;
import com.syrivel.db.dao.BaseEntityFactory;
import com.syrivel.db.dao.BaseHoroscopeDao;
import com.syrivel.db.dao.EntityDaoBase;
import com.syrivel.db.dao.FeedDao;
import com.syrivel.db.dao.SurveyStoreBase;
import pa.sher.common.util.SharedPrefs;

public abstract class DaoAccessors {
    static EntityDaoBase getAlarmEventDao(SherpaDatabase database) {
        return database.getAlarmEventDao();
    }

    static FeedDao getFeedDao(SherpaDatabase database) {
        return database.getBirthdayDao();
    }

    static BaseEntityFactory getTopicDao(SherpaDatabase database) {
        return database.getCalendarEventFactory();
    }

    static AbstractWidgetDao getGroupDao(SherpaDatabase database) {
        return database.getLegacyWidgetDao();
    }

    static BaseConfiguredAccountDao getStageDao(SherpaDatabase database) {
        return database.getConfiguredAccountDao();
    }

    static BaseHoroscopeDao getQuestionDao(SherpaDatabase database) {
        return database.getHoroscopeDao();
    }

    static AbstractTagDao getSpeechDao(SherpaDatabase database) {
        return database.getInfoLogDao();
    }

    static SurveyStoreBase getHoursDao(SherpaDatabase database) {
        return database.getOnboardingCompatDao();
    }

    /**
     * Delegates to SherpaDatabase.getDatabase with the context and shared preferences;
     * DatabaseProvider passes the result to a not-null check.
     */
    static SherpaDatabase createDatabase(Context context, SharedPrefs sharedPrefs) {
        return SherpaDatabase.getDatabase(context, sharedPrefs);
    }

    static AbstractSettingDao getScheduleDao(SherpaDatabase database) {
        return database.getDeviceDao();
    }
}
