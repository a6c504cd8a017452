/*
 * Posts to Facebook through the Graph API, choosing the kind of post from the tipoaccion extra: a
 * plain message, a message with a picture, or a message on another user's feed. For plain and
 * picture posts, an unexpired current token lets the post go out at once. Otherwise
 * LoginOnFacebook is started with MESSAGE_CODE or PICTURE_CODE, and onActivityResult resumes the
 * same post only when login returned RESULT_CODE. The message and picture Uri are read from the
 * intent once in onCreate into fields that the post methods share. The message callbacks map the
 * reply to RESULT_CANCELED on success, 1 for a duplicate status and 2 for any other error, then
 * finish.
 */
package com.syrivel.asistentesherpa.thirdparty.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.syrivel.asistentesherpa.logging.AppLog;

import text.util.TextMatcher;

import java.io.FileNotFoundException;

public class ShareOnFacebook extends Activity {

    /**
     * Package-private so LoginOnFacebook can return it as its result after a successful profile
     * fetch.
     */
    static final int RESULT_CODE = 35;

    /**
     * Request codes given to startActivityForResult, so that onActivityResult knows which post to
     * resume after login.
     */
    private static final int MESSAGE_CODE = 1;
    private static final int PICTURE_CODE = 2;

    private String message;
    /**
     * Stays null when the postImageUri extra is missing or blank.
     */
    private Uri pictureUri;

    private void postPictureInWall(final String message) {
        try {
            // The reply is not inspected, so a successful upload and a Graph error both finish
            // with RESULT_CANCELED.
            GraphRequest.Callback callback = new GraphRequest.Callback() {
                public void onCompleted(GraphResponse response) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            };
            // Uploads pictureUri with message as the caption to me/feed.
            GraphRequest request = GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(),
                "me/feed", pictureUri, message, null, callback);
            request.executeAsync();
        } catch (FileNotFoundException e) {
            // With an unreadable picture Uri no request is sent; the error is logged and the
            // activity finishes with result 2.
            AppLog.errorWithThrowable("Exception posting picture to facebook", e);
            setResult(2);
            finish();
        }
    }

    private void postWall(String mensa) {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            public void onCompleted(GraphResponse response) {
                FacebookRequestError error = response.getError();
                if (error == null) {
                    setResult(Activity.RESULT_CANCELED);
                } else if (error.getErrorMessage().contains("Duplicate status message")) {
                    setResult(1);
                } else {
                    setResult(2);
                }
                finish();
            }
        };
        GraphRequest request = GraphRequest.newPostRequest(
            AccessToken.getCurrentAccessToken(), "me/feed", null, callback);

        Bundle params = new Bundle();
        params.putString("message", mensa);
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Same result mapping as postWall, but the post goes to uid's feed with uid also sent as the
     * "to" parameter.
     */
    private void postWallBirthday(String mensa, String uid) {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            public void onCompleted(GraphResponse response) {
                FacebookRequestError error = response.getError();
                if (error == null) {
                    setResult(Activity.RESULT_CANCELED);
                } else if (error.getErrorMessage().contains("Duplicate status message")) {
                    setResult(1);
                } else {
                    setResult(2);
                }
                finish();
            }
        };
        GraphRequest request = GraphRequest.newPostRequest(
            AccessToken.getCurrentAccessToken(), uid+ "/feed", null, callback);

        Bundle params = new Bundle();
        params.putString("message", mensa);
        params.putString("to", uid);
        request.setParameters(params);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other login result, such as cancel or a failed profile fetch, finishes without
        // posting.
        if (RESULT_CODE == resultCode) {
            switch (requestCode) {
                case MESSAGE_CODE:
                    postWall(message);
                    // The post callback later sets its own result before it finishes the activity,
                    // replacing this one.
                    setResult(RESULT_CODE);
                    break;
                case PICTURE_CODE:
                    postPictureInWall(message);
                    setResult(RESULT_CODE);
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getIntent().getStringExtra("facebookMessage");
        // The Uri is parsed only for a non-blank extra.
        if (!TextMatcher.isBlankString(getIntent().getStringExtra("postImageUri"))) {
            pictureUri = Uri.parse(getIntent().getStringExtra("postImageUri"));
        }
        // A missing message becomes a single space, so the post methods never receive null.
        if (null == message) {
            message = " ";
        }
        String accion = getIntent().getStringExtra("tipoaccion");
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // The first two action names compare case-insensitively, while postPicture must match
        // exactly; an unmatched or missing tipoaccion posts nothing.
        if ("publicarpost".equalsIgnoreCase(
            accion)) {
            if (accessToken != null
                    && !accessToken.isExpired()) {
                postWall(message);
            } else {
                startActivityForResult(new Intent(this,
                    LoginOnFacebook.class), MESSAGE_CODE);
            }
        } else if ("publicarpostbirthday".equalsIgnoreCase(accion)) {
            postWallBirthday(message, getIntent().getStringExtra("uid"));
        } else if ("postPicture".equals(
            accion)) {
            if (accessToken != null
                    && !accessToken.isExpired()) {
                postPictureInWall(message);
            } else {
                startActivityForResult(new Intent(this,
                    LoginOnFacebook.class), PICTURE_CODE);
            }
        }
    }
}
