/*
 * Gathers today's birthdays from Facebook friends and from the device's birthday provider, and
 * keeps them in the database for the rest of the day. onPreExecute decides whether a refresh is
 * due and, when a Facebook session is stored, runs a blocking friends request that keeps only
 * friends whose birthday is today. doInBackground then reads calendar birthdays from now until the
 * end of today. onPostExecute merges both lists, stamps the request time and rewrites the stored
 * birthdays when they differ, or just reads the stored ones when no refresh was due.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.syrivel.asistentesherpa.io.model.task.FacebookUser;
import com.syrivel.asistentesherpa.io.model.task.FacebookUserList;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.BirthdayEntity;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

import pa.sher.common.data.model.ContentWriter;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.BirthdayProvider;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class TodayBirthdaysTask extends BaseJsonTask<Void, Void, Void> {

    private final Context context;
    /**
     * Null when Facebook was not used or its reply could not be parsed.
     */
    private List<BirthdayEntity> friendBirthdays;
    private List<ContentWriter> calendarBirthdays;
    private final TaskListener<List<BirthdayEntity>> listener;
    private boolean facebookLinked = false;
    /**
     * Set only in onPreExecute, which must run before the other steps read it.
     */
    private boolean refreshNeeded = false;

    public TodayBirthdaysTask(TaskListener<List<BirthdayEntity>> listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    // Birthdays are refreshed when never requested or last requested before today
    private void checkRefreshNeeded(){
        long requestTime = new SharedPrefs(this.context).getLong("BIRTHDAYS_REQUEST_TIME", -1L);

        // A missing time (-1) or a zero time both force a refresh.
        if(requestTime<=0){
            refreshNeeded = true;
        } else{
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            // For example, a request made yesterday at 23:00 is earlier than today's midnight, so
            // a refresh is due.
            if(requestTime < today.getTimeInMillis()){
                refreshNeeded = true;
            }
        }
    }

    private boolean isBirthdayToday(String birthday){
        if(!TextUtils.isEmpty(birthday)){
            // Formats today as month/day with a US locale, so on March 5 the prefix is "03/05" and
            // matches both "03/05" and "03/05/1990".
            SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.US);
            String today = format.format(Calendar.getInstance().getTime());
            if (birthday.startsWith(today)){
                return true;
            }
        }

        return false;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if(context!=null && refreshNeeded){
            // Reads only from the current time to the end of today.
            calendarBirthdays = BirthdayProvider.Companion.getBirthdays(context, System.currentTimeMillis(), DateUtils.endOfTodayMillis());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        ResultHolder<List<BirthdayEntity>> result = new ResultHolder<>();
        result.setValue(new ArrayList<BirthdayEntity>());

        if(refreshNeeded){
            if(friendBirthdays!=null && !friendBirthdays.isEmpty()){
                result.getValue().addAll(friendBirthdays);
            }

            if(calendarBirthdays!=null && !calendarBirthdays.isEmpty()){
                for(ContentWriter contentWriter : calendarBirthdays){
                    // Every calendar item must be a BirthdayEntity or this cast throws.
                    result.getValue().add((BirthdayEntity) contentWriter);
                }
            }

            // Stamped even when both sources gave nothing, so no new refresh happens until
            // tomorrow.
            SharedPrefs.PrefsEditor editor = new SharedPrefs(this.context).newEditor();
            editor.putLong("BIRTHDAYS_REQUEST_TIME", Clock.currentTimeMillis());
            editor.apply();

            List<BirthdayEntity> oldBirthdays = SherpaDatabase.getInstance().getLegacyBirthdayDao().observeAll().getValue();

            // The stored rows are replaced, and the holder marked loaded, only when the new list
            // differs from what was stored.
            if(!result.getValue().equals(oldBirthdays)){
                SherpaDatabase.getInstance().getLegacyBirthdayDao().deleteAll();

                for(BirthdayEntity birthday : result.getValue()){
                    SherpaDatabase.getInstance().getLegacyBirthdayDao().insert(birthday);
                }

                result.setLoaded(true);
            }
        }else{
            // With no refresh due, the day's stored birthdays are returned unchanged.
            result.getValue().addAll(SherpaDatabase.getInstance().getLegacyBirthdayDao().getAll());
        }

        // Passes true when no Facebook session was used for this run.
        result.notifyChanged(!facebookLinked);

        // Both callbacks get the same holder, informationReady first.
        listener.informationReady(result);
        listener.taskFinished(result);
    }

    @Override
    protected void onPreExecute() {
        checkRefreshNeeded();

        if(refreshNeeded){
            SharedPrefs sharedPrefs = new SharedPrefs(this.context);
            // Only a stored Facebook session flag triggers the friends request; otherwise the
            // Facebook part is skipped.
            if(sharedPrefs.getBoolean("SESION_FCB")){
                this.facebookLinked = true;
                final String USER_FIELDS = "fields";
                final String USER_FIELDS_REQUEST = "id,name,picture,birthday";
                Bundle parameters = new Bundle();
                GraphRequest userAsyncRequest = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONArrayCallback() {
                            @Override
                            public void onCompleted(JSONArray array, GraphResponse response) {
                                try {
                                    LenientObjectMapper jsonMapper = new LenientObjectMapper();
                                    // Parses the raw response text rather than the array passed
                                    // in.
                                    FacebookUserList fcbUser = jsonMapper.readValue(response.getRawResponse(), FacebookUserList.class);
                                    friendBirthdays = new LinkedList<>();

                                    for(FacebookUser facebookUser : fcbUser.getData()){
                                        if(isBirthdayToday(facebookUser.getBirthday())){
                                            BirthdayEntity birthdayEntity = new BirthdayEntity();
                                            birthdayEntity.setNombre(facebookUser.getName());
                                            // The friend's id is kept in the direct action
                                            // category field.
                                            birthdayEntity.setDirectActionCategory(facebookUser.getId());

                                            if(facebookUser.getPicture()!=null && facebookUser.getPicture().getData()!=null && !TextUtils.isEmpty(facebookUser.getPicture().getData().getUrl())){
                                                // Silhouette pictures, and missing or empty picture
                                                // URLs, leave no picture URL on the entity.
                                                if(!facebookUser.getPicture().getData().isSilhouette()){
                                                    birthdayEntity.setExternalId(facebookUser.getPicture().getData().getUrl());
                                                }
                                            }

                                            friendBirthdays.add(birthdayEntity);
                                        }
                                    }
                                } catch (IOException e) {
                                    // Reset so onPostExecute adds no Facebook birthdays after a
                                    // parse failure.
                                    friendBirthdays = null;
                                    FileLogger.logErrorWithException("[TodayCumpleanos.doInBackground]", e);
                                }
                            }
                        });

                Set<String> fields = new HashSet<>();
                // Splits on commas with surrounding spaces and removes duplicates; the set does
                // not keep the field order.
                fields.addAll(Arrays.asList(USER_FIELDS_REQUEST.split("\\s*,\\s*")));
                parameters.putString(USER_FIELDS, TextUtils.join(",", fields));

                userAsyncRequest.setParameters(parameters);

                try {
                    // Blocks until the response and its callback are done, so friendBirthdays is
                    // ready before onPostExecute reads it.
                    userAsyncRequest.executeAndWait();
                } catch (Exception e) {
                    FileLogger.logDebug("Catch possible exception on facebook api", e);
                }
            }else{
                this.facebookLinked = false;
            }
        }
    }
}
