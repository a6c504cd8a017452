/*
 * Stands in wherever a ChatViewCallbacks is required but no host should react; a subclass can
 * override only the methods it needs. Nothing here keeps state, so every call returns the same
 * answer regardless of order.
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

public class NoOpChatViewCallbacks implements ChatViewCallbacks {

	@Override
	public void attachView(ChatWebController chatView) {
	}

	@Override
	public ChatWebController getChatView() {
		// Callers holding this must cope with a null controller.
		return null;
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public Activity getActivity() {
		// Anything that needs an Activity or Context from this host gets null.
		return null;
	}

	@Override
	public void onRetry() {

	}

	@Override
	public long getCurrentRequestId() {
		return 0;
	}

	@Override
	public Long getCurrentTime() {
		// Returns null rather than 0, so unboxing without a check throws.
		return null;
	}

	@Override
	public void seekTo(long time) {

	}

	@Override
	public void onError() {

	}

	@Override
	public boolean isReady() {
		// Together with isPlaying, this describes a player that is never ready and never plays.
		return false;
	}

	@Override
	public void onPrepared() {

	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void attachChat(ChatWebController chat) {

	}

	@Override
	public void onEnd() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onDialogAnswer( final ChatWebController chat,  RespuestaDialogo dialog, boolean showHtml) {

	}

	/**
	 * onSuccess is never called, so work chained on it never runs.
	 */
	@Override
	public void sendResponse(ChatInfo info, ChatWebController chatView, RespuestaDialogo RDialogo, Runnable onSuccess, boolean forceSend) {

	}


	@Override
	@Deprecated
	public void openConversation(ChatInfo info, final ChatWebController chatView, RespuestaDialogo RDialogo) {

	}

	@Override
	public boolean onTouchEvent(View view, MotionEvent motionEvent) {
		// Leaves every touch event unconsumed.
		return false;
	}

	@Override
	public void onSizeChanged(int w, int h) {

	}

	@Override
	public boolean canSend() {
		// Never permits sending.
		return false;
	}

	@Override
	public boolean hasPermissions( final List<String> permissions) {
		// Reports permissions as missing for any list, the empty list included.
		return false;
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void startLoadingConversation(String id) {

	}

	@Override
	public void onActivityResult(final ChatWebController chatView, final Intent data, int requestCode) {

	}

	@Override
	public void loadPreviousPage() {

	}

	@Override
	public void onMusicPlay(String url,  PlayMusicData playMusicData) {

	}

	@Override
	public void setVolume(int volume) {

	}

	@Override
	public void showFullScreenPicture(final String encoded) {

	}

	@Override
	public void onPlaybackStarted() {

	}

	@Override
	public void stopPlayback() {

	}

	@Override
	public boolean isVisible() {
		// The chat always reports as not visible.
		return false;
	}

	@Override
	public void conversationLoaded() {

	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public boolean requestPermission(final boolean yield) {
		// Reports the permission request as not granted.
		return false;
	}

	@Override
	public void showProgress() {

	}

	/**
	 * The runnable is dropped and never run; code waiting on it will not proceed.
	 */
	@Override
	public void postAction(final Runnable runnable) {

	}


	@Override
	public void sendEvent(String event, String params, String category, int notificationId) {

	}
}
