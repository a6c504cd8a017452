/*
 * Caches the views of a media player card. These are the background and blurred background images;
 * the play, next and previous controls; and a lower strip with an icon container and a seek bar.
 * They also include titles, an update button built from start, progress and end images with a time
 * label, duration labels, and the more_left and more_right views. The constructor looks everything
 * up once and sets the play icon's tag. Any exception during construction is logged to the file
 * log and rethrown, so no half-built holder is returned.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;
import pa.sher.common.util.FileLogger;

import java.util.ArrayList;
import java.util.List;

public class MediaCardHolder extends CardViewHolder {
    /* background */
    public final ImageView backgroundImage;
    public final ImageView backgroundBlur;
    /* main buttons*/
    public final ImageView playIcon;
    public final ImageView nextIcon;
    public final ImageView prevIcon;

    /* icons */
    public final ViewGroup lowerCard;
    public final LinearLayout icons_container;
    public final SeekBar seekBar;
    /**
     * Holder for one entry of the icon strip. loaded starts false on each new holder, and link is
     * an untyped value that nothing in this file reads.
     */
    public static class IconItemHolder {
        public final View itemView;
        public final ImageView image;
        public final View selected;
        public final TextView title;
        public boolean loaded;
        public Object link;

        public IconItemHolder(View itemView) {
            this.itemView = itemView;
            this.image = itemView.findViewById(R.id.image);
            this.selected = itemView.findViewById(R.id.selected);
            this.title = itemView.findViewById(R.id.title);
            this.loaded = false;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }

    /**
     * Starts empty. Nothing in this class adds IconItemHolders, and being final only fixes the
     * list instance, not its contents.
     */
    public final List<IconItemHolder> icons = new ArrayList<>();

    /* title */
    public final TextView title;
    public final TextView subtitle;
    /* update button */
    public final View updateButton;
    public final ImageView updateButtonStart;
    public final ImageView updateButtonProgress;
    public final ImageView updateButtonEnd;
    public final TextView updateTime;
    public final TextView titleSmall;
    /* duration */
    public final TextView duration;
    public final TextView durationSmall;
    /* more icon */
    public final View more_left;
    public final View more_right;

    public MediaCardHolder(View view, CardType card) {
        super(view, card);
        // Lookups are wrapped so that a failure is logged before it propagates; for example, a
        // missing play_icon makes setTag throw NullPointerException.
        try {
            /* background */
            this.backgroundImage = view.findViewById(R.id.background);
            this.backgroundBlur = view.findViewById(R.id.background_blur);
            /* main buttons*/
            this.playIcon = view.findViewById(R.id.play_icon);
            // the tag holds the drawable resource the play icon currently shows
            this.playIcon.setTag(2131166329);
            this.nextIcon = view.findViewById(R.id.next_icon);
            this.prevIcon = view.findViewById(R.id.prev_icon);
            /* lower card */
            this.lowerCard = view.findViewById(R.id.image_list_view);
            this.icons_container = view.findViewById(R.id.icons_container);
            this.seekBar = view.findViewById(R.id.seek_bar);

            /* title */
            this.title = view.findViewById(R.id.title);
            this.subtitle = view.findViewById(R.id.subtitle);
            /* update button */
            this.updateButton = view.findViewById(R.id.update_button);
            this.updateButtonStart = view.findViewById(R.id.update_button_start);
            this.updateButtonProgress = view.findViewById(R.id.update_button_progress);
            this.updateButtonEnd = view.findViewById(R.id.update_button_end);
            this.updateTime = view.findViewById(R.id.update_button_time);
            this.titleSmall = view.findViewById(R.id.title_small);
            /* duration */
            this.duration = view.findViewById(R.id.duration);
            this.durationSmall = view.findViewById(R.id.duration_small);
            /* more buttons */
            this.more_left = view.findViewById(R.id.more_left);
            this.more_right = view.findViewById(R.id.more_right);
        } catch (Exception e) {
            FileLogger.logErrorWithException("EXCEPTION creating the view holder", e);
            // Rethrowing means the constructor never returns normally after a failure, which is
            // also why every final field counts as assigned on every path that does return.
            throw e;
        }
    }
}
