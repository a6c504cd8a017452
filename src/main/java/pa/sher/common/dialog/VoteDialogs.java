/*
 * Asks the user to vote for the app and decides when to ask again. showVoteReminder is called
 * repeatedly: it raises a shared-preference counter capped at 130 and shows the dialog at the
 * fifth call, or later when AppUtil reports a vote is due. Voting sets the counter straight to
 * 130, which stops all further reminders. Declining increments VOTATION_STATUS and records the
 * time in VOTE_DATE.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import pa.sher.common.R;
import pa.sher.common.events.ShareNotificationPrefs;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;

public class VoteDialogs {

    public static void showVoteDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.b);
        dialog.setContentView(R.layout.vote_dialog);
        TextView title = dialog.findViewById(R.id.a0);
        TextView text1 = dialog.findViewById(R.id.J2);
        TextView text2 = dialog.findViewById(R.id.r2);
        TextView buttonPositive = dialog.findViewById(R.id.x);
        TextView buttonNegative = dialog.findViewById(R.id.w);

        TextUtil.setFont(activity, buttonPositive, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(activity, text1, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(activity, title, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(activity, buttonNegative, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(activity, text2, "fonts/AvenirNextLTPro-Regular.otf");

        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.getString(R.string.j1)));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                // Jumping the counter to the 130 cap means showVoteReminder no longer increments
                // it and both of its show conditions fail from then on.
                ShareNotificationPrefs.setShowVoteCount(activity, 130);
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs mSharedPrefs = new SharedPrefs(activity);
                // Counts each decline and stores its time in milliseconds, so later checks can see
                // how often and when the user last declined.
                int votationStatus = mSharedPrefs.getInt2("VOTATION_STATUS");
                mSharedPrefs.putInt("VOTATION_STATUS", votationStatus + 1);
                mSharedPrefs.putLong("VOTE_DATE", Calendar.getInstance().getTimeInMillis());
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void showVoteReminder(Activity activity) {
        if (activity == null) return;
        Calendar today = Calendar.getInstance();
        int shareDialogTimeShows = ShareNotificationPrefs.getShowVoteCount(activity);
        // The counter stops at 130. For example, a stored 129 becomes 130 and shows nothing, and a
        // stored 130 stays 130.
        if (shareDialogTimeShows < 130) {
            shareDialogTimeShows++;
            ShareNotificationPrefs.setShowVoteCount(activity, shareDialogTimeShows);
        }

        // This can coincide with the due check below, in which case only this branch shows a dialog.
        if (shareDialogTimeShows == 5) {
            showVoteDialog(activity);
        }
        if ((shareDialogTimeShows < 130) && shareDialogTimeShows != 5
                && AppUtil.isVoteDue(activity, today)) {
            showVoteDialog(activity);
        }
    }
}
