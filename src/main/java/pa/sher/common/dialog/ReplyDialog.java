/*
 * Shows an alert dialog with a text field, prefilled with the given username, for writing a reply
 * to a tweet. On the positive button the trimmed text is checked for length and, if it is valid,
 * handed to TwitterActionLauncher as a REPLY for tweetId. Otherwise the user sees an error toast.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import pa.sher.common.R;
import pa.sher.common.twitter.TwitterActionLauncher;
import pa.sher.common.twitter.TwitterActionTask;
import pa.sher.common.util.ToastUtils;

public class ReplyDialog {

    public static void showReplyDialog(final Context context, final long tweetId, final String username) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(R.string.d1);

        final EditText editText = new EditText(context);
        editText.setText(username);
        alert.setView(editText);

        alert.setPositiveButton(R.string.Y0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Trimming happens before validation, so "  @bob hi  " counts as 7 characters and
                // whitespace-only input counts as empty.
                String value = editText.getText().toString().trim();
                // Replies are limited to 140 characters
                if (!TextUtils.isEmpty(value) && value.length() <= 140) {
                    new TwitterActionLauncher(context, TwitterActionTask.TwitterActionType.REPLY, tweetId, value, null)
                            .executeWithText();
                } else {
                    ToastUtils.showToast(context, R.string.S0, Toast.LENGTH_LONG);
                }
            }
        });

        alert.setNegativeButton(R.string.h, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        // Only an Activity context can be checked for finishing; any other context shows the alert
        // without this guard.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        alert.show();
    }
}
