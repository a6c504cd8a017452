package pa.sher.common.onboarding2;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import text.util.TextMatcher;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.image.ImageLoader;

/**
 * Class to represent an item that shows a combination of text and a single image or video.
 */
public class MediaItemHolder extends OnboardingViewHolder {
    /**
     * This value is only stored and returned by getScreenType.
     */
    private ScreenType screenType;
    private final TextView messageView;
    private final ImageView imageView;
    private final VideoView videoView;
    private final RelativeLayout videoContainer;

    /**
     * Creates a holder for a message item with media.
     *
     * @param itemView view to attach to the holder
     * @param screenType value returned by {@link #getScreenType()}
     */
    public MediaItemHolder(View itemView, ScreenType screenType) {
        super(itemView);
        messageView = itemView.findViewById(R.id.I2);
        imageView = itemView.findViewById(R.id.j0);
        videoView = itemView.findViewById(R.id.N2);
        videoContainer = itemView.findViewById(R.id.M2);
        this.screenType = screenType;
    }

    /**
     * Binds the message, the image using image loader, and the video.
     *
     * @param item      onboarding message, image, and survey item
     * @param listener  callback listener for item actions
     * @param selected  selected options
     * @param deadline  end time for surveys
     */
    @Override
    public void bind(OnboardingDialogItem item,
                     OnboardingViewHolder.ItemActionListener listener,
                     List<SurveyAnswer2> selected,
                     long deadline) {
        if (!TextUtils.isEmpty(item.getMessage())) {
            messageView.setVisibility(View.VISIBLE);
            // The message is rendered as HTML, so any markup in it is interpreted rather than
            // shown.
            messageView.setText(Html.fromHtml(item.getMessage()));
        } else {
            messageView.setVisibility(View.GONE);
        }

        // Without an image view in the layout, all image and video handling is skipped and the
        // message margins stay as they are.
        if (imageView != null) {
            // A blank URL hides the image. Otherwise the image is loaded fit-centred into the
            // view.
            if (TextMatcher.isBlankString(item.getImage())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader loader = ImageLoader.with(getContext());
                loader.url(item.getImage());
                loader.fitCenterEnabled();
                loader.into(imageView);
            }

            // The cast requires the message view's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            if (TextMatcher.isBlankString(item.getVideo())) {
                videoView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                // With no video, the horizontal margins come from R.dimen.e and the vertical
                // margins from R.dimen.g.
                params.setMargins((int) getContext().getResources().getDimension(R.dimen.e),
                        (int) getContext().getResources().getDimension(R.dimen.g),
                        (int) getContext().getResources().getDimension(R.dimen.e),
                        (int) getContext().getResources().getDimension(R.dimen.g));
            } else {
                videoContainer.setVisibility(View.VISIBLE);
                // With a video, only the top margin changes, to DimensionUtils.dpiScale of 0.
                params.setMargins((int) getContext().getResources().getDimension(R.dimen.e),
                        DimensionUtils.dpiScale(getContext(), 0f), (int) getContext().getResources().getDimension(R.dimen.e),
                        (int) getContext().getResources().getDimension(R.dimen.g));
                videoView.setVisibility(View.VISIBLE);
                // getMeasuredWidth is 0 until the message view has been measured, so the video
                // height can be 0 on a first bind.
                videoView.getLayoutParams().height = messageView.getMeasuredWidth();
                videoView.getLayoutParams().height = messageView.getMeasuredWidth();
                videoView.setVideoURI(Uri.parse(item.getVideo()));
                // loop
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping keeps the video repeating until the view is rebound or stopped.
                        mp.setLooping(true);
                    }
                });
                // The new height takes effect only after a layout pass, hence the request.
                videoView.requestLayout();
                videoView.start();
            }
        }
    }

    /**
     * @return the value given to the constructor
     */
    public ScreenType getScreenType() {  return screenType; }
}
