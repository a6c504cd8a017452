/*
 * Contract that a ChatWebController calls back into on its host. It covers lifecycle events, media
 * playback state and seeking, conversation loading and paging, sending dialog responses,
 * permissions, progress display and analytics events. The interface keeps no state, so each
 * implementation decides which calls act and on which thread. ProgressChromeClient, for example,
 * sends WebView load progress through onProgress.
 */
package pa.sher.common.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.PlayMusicData;
import pa.sher.common.network.model.RespuestaDialogo;

/**
 * Host side of ChatWebController. NoOpChatViewCallbacks shows the minimal contract: null, 0 or false from
 * queries, and no effects.
 */
public interface ChatViewCallbacks {

    ChatWebController getChatView();

    void attachView(ChatWebController chatView);

    void onBackPressed();

    Activity getActivity();

    void onRetry();

    long getCurrentRequestId();

    /**
     * Boxed Long, so an implementation may return null when it knows no position, as
     * NoOpChatViewCallbacks does; callers must check before unboxing.
     */
    Long getCurrentTime();

    void seekTo(long time);

    void onError();

    boolean isReady();

    void onPrepared();

    boolean isPlaying();

    void onDestroy();

    void onComplete();

    void onResume();

    void attachChat(ChatWebController chatView);

    void onEnd();

    void onFinish();

    void onRefresh();

    void onDialogAnswer(ChatWebController chatView, RespuestaDialogo dialog, final boolean showHtml);

    /**
     * onSuccess and the duplicate flag go straight to the implementation, which decides whether
     * and when onSuccess runs.
     */
    void sendResponse(final ChatInfo info, final ChatWebController chatView, final RespuestaDialogo RDialogo, Runnable onSuccess, boolean ignoreDuplicates);

    @Deprecated
    void openConversation(final ChatInfo info, final ChatWebController chatView, final RespuestaDialogo RDialogo);

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    void onSizeChanged(int w, int h);

    boolean canSend();

    boolean hasPermissions(final List<String> permissions);

    void hideProgress();

    void startLoadingConversation(String id);

    void onActivityResult(final ChatWebController chatView, final Intent data, int requestCode);

    void loadPreviousPage();

    void onMusicPlay(String url, PlayMusicData playMusicData);

    void setVolume(int volume);

    void showFullScreenPicture(final String encoded);

    void onPlaybackStarted();

    void stopPlayback();

    boolean isVisible();

    void conversationLoaded();

    void onProgress(int progress);

    boolean requestPermission(final boolean yield);

    void showProgress();

    /**
     * Hands a Runnable to the host; whether it runs, and on which thread, is up to the
     * implementation.
     */
    void postAction(final Runnable runnable);

    void sendEvent(String event, String params, String category, int notificationId);
}
