/*
 * Supplies survey answer images from two sources: bundled resource ids in resIds, and bitmaps
 * fetched by preloadImages into cache under the answer id. getSourceBitmap checks resIds first and
 * falls back to the cache. isSurveyReady reports true once the survey image has been preloaded and
 * every answer that needs a download has a cache entry. preloadImages fills the cache and calls
 * the callback once per answer and once more for the survey image, so callers can recheck
 * readiness after each image.
 */
package com.syrivel.asistentesherpa.ui.stack.survey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.model.SurveyDetail;

import text.util.TextMatcher;

import java.util.HashMap;
import java.util.Map;

import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.util.image.ImageCallback;
import pa.sher.common.util.image.ImageLoader;

public abstract class BaseSurveyImageProvider implements SurveyImageProvider {
    protected final Context context;
    /**
     * Keys have the form surveyId|answerId, e.g. "s1|a2".
     */
    protected final Map<String, Integer> resIds = new HashMap<>();
    /**
     * A null value means the load finished with no image, so readiness checks use containsKey
     * rather than get. Every access locks the map.
     */
    protected final Map<Long, Bitmap> cache = new HashMap<>();
    protected boolean preloaded = false;

    public BaseSurveyImageProvider(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap getSourceBitmap(SurveyAnswer2 answer) {
        // A resource id wins over the cache, and the resource is decoded again on every call.
        String key = answer.getParentId().concat("|").concat(answer.getSurveyAnswerId());
        if (resIds.containsKey(key)) {
            int resourceId = resIds.get(key);
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        }

        synchronized (cache) {
            // Returns null both when nothing was loaded and when the load failed.
            return cache.get(answer.getPersistentId());
        }
    }

    @Override
    public boolean isSurveyReady(Survey survey) {
        // preloaded is one flag for the whole provider, set when any survey image preload
        // completes.
        if (!TextMatcher.isBlankString(survey.getImageUrl()) && !preloaded) {
            return false;
        }

        for (SurveyAnswer answer : SherpaDatabase.getInstance().getLegacySurveyDao().getAnswers(survey.getSurveyId())) {
            String key = survey.getSurveyId().concat("|").concat(answer.getSurveyAnswerId());
            // Only answers that have an image URL and no resource id must be in the cache; a null
            // entry still counts as ready.
            if (!resIds.containsKey(key) && !TextMatcher.isBlankString(answer.getImage())) {
                synchronized (cache) {
                    if (!cache.containsKey(answer.getId())) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    protected void preloadImages(SurveyDetail survey, PreloadCallback callback) {
        // Returns without calling the callback at all.
        if (survey.isPreloaded()) {
            return;
        }

        for (SurveyAnswer answer : SherpaDatabase.getInstance().getLegacySurveyDao().getAnswers(survey.getSurveyId())) {
            String key = survey.getSurveyId().concat("|").concat(answer.getSurveyAnswerId());
            if (resIds.containsKey(key)) {
                // Resource-backed answers are reported ready at once; this call does not check
                // whether callback is null.
                callback.onImageReady(survey, answer);
            } else if (!TextMatcher.isBlankString(answer.getImage())) {
                ImageLoader loader = ImageLoader.with(context);
                loader.url(answer.getImage());
                loader.intoCallback(new ImageCallback() {
                    @Override
                    public void onFailure() {
                        synchronized (cache) {
                            // A failure is recorded as null, so isSurveyReady stops waiting on
                            // this answer.
                            cache.put(answer.getId(), null);
                        }

                        if (callback != null) {
                            callback.onImageReady(survey, answer);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        synchronized (cache) {
                            cache.put(answer.getId(), bitmap);
                        }

                        if (callback != null) {
                            callback.onImageReady(survey, answer);
                        }
                    }
                });
            } else {
                // Answers without an image are reported ready immediately, on the calling thread.
                synchronized (cache) {
                    cache.put(answer.getId(), null);
                }

                if (callback != null) {
                    callback.onImageReady(survey, answer);
                }
            }
        }

        if (!TextMatcher.isBlankString(survey.getImageUrl())) {
            ImageLoader loader = ImageLoader.with(context);
            loader.url(survey.getImageUrl());
            // Sets preloaded before calling back, so the readiness check made in the callback
            // already sees it. The answer passed is null.
            loader.addCompleteCallback(() -> {
                preloaded = true;
                if (callback != null) {
                    callback.onImageReady(survey,null);
                }
            });
            loader.preload();
        }
    }

    public interface PreloadCallback {
        void onImageReady(SurveyDetail detail, SurveyAnswer answer);
    }
}
