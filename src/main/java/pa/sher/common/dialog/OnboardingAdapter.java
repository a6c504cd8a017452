/*
 * Turns a list of onboarding items into RecyclerView rows, using each item's ScreenType ordinal as
 * the view type and adding one trailing space row when showSpace is set. onCreateViewHolder maps
 * the ordinal back to a ScreenType and picks a holder. Survey holders are left to subclasses, and
 * web holders fall back to a message row when the WebView cannot be inflated. onBindViewHolder
 * binds item holders with the shared action listener and records each non-survey row's view by
 * position for getViewCache.
 */
package pa.sher.common.dialog;

import timber.log.Timber;
import android.content.Context;
import android.util.AndroidRuntimeException;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import text.util.TextMatcher;

import pa.sher.common.R;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.ui.util.ChatWebController;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.onboarding2.LoadingDotsHolder;
import pa.sher.common.onboarding2.MediaItemHolder;
import pa.sher.common.onboarding2.MessageHolder;
import pa.sher.common.onboarding2.OnboardingViewHolder;
import pa.sher.common.onboarding2.SurveyHolder;
import pa.sher.common.onboarding2.WebOnboardingViewHolder;

public abstract class OnboardingAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and not copied, so changes to this list must be followed by the matching
     * notify calls.
     */
    private List<OnboardingDialogItem> items;
    private OnboardingViewHolder.ItemActionListener holderCallback;
    private boolean showSpace;
    private Context context;
    /**
     * Maps a position to the itemView of the last bound non-survey holder; rebinding a position
     * replaces its entry.
     */
    private SparseArray<View> cachedViews = new SparseArray<>();
    private SharedPrefs settings;

    private long enterTime;

    public OnboardingAdapter(Context context, List<OnboardingDialogItem> items, OnboardingViewHolder.ItemActionListener callback, boolean showSpace) {
        this.context = context;
        this.items = items;
        this.holderCallback = callback;
        this.showSpace = showSpace;
        settings = new SharedPrefs(context);
    }

    /**
     * Takes a ChatWebController but otherwise builds the same state as the four-argument
     * constructor.
     */
    public OnboardingAdapter(Context context, List<OnboardingDialogItem> items,
                             OnboardingViewHolder.ItemActionListener callback, boolean showSpace,
                             ChatWebController chatView) {
        this(context, items, callback, showSpace);
        settings = new SharedPrefs(context);
    }

    public void bindListener(ChatWebController chatView) { }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so row 3 always has id 3 whatever item sits there.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 items and showSpace set, positions 0 to 3 are items and position 4 is the SPACE
        // row; an item with no type gets view type 0.
        if (position == items.size()) {
            return ScreenType.SPACE.ordinal();
        } else {
            return items.get(position).getType() != null ?
                    items.get(position).getType().ordinal() : 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (showSpace ? 1 : 0);
    }

    /**
     * Reads HTML_VERSION from preferences. If inflating the WebView row throws, a message row is
     * returned instead. It carries R.string.M3 only when the exception message mentions
     * MissingWebViewPackageException, and an empty string otherwise.
     */
    private RecyclerView.ViewHolder createWebHolder(ViewGroup parent, LayoutInflater inflater) {
        try {
            return new WebOnboardingViewHolder(
                    inflater.inflate(R.layout.m,
                            parent, false), settings.getInt("HTML_VERSION"));
        } catch (AndroidRuntimeException e) {
            Timber.e(e, "Inflate Onboarding Web ViewHolder: ");

            String exceptionMessage = "";
            // check if System Webview package must be updated
            if (TextMatcher.isNotBlankString(e.getMessage()) &&
                    e.getMessage().contains("MissingWebViewPackageException")) {
                exceptionMessage = context.getString(R.string.M3);
            }


            return new MessageHolder(inflater.inflate(R.layout.onboarding_message_item, parent, false), exceptionMessage);
        }
    }

    protected abstract SurveyHolder createSurveyHolder(ViewGroup parent, LayoutInflater inflater);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // viewType must be a valid ScreenType ordinal, which getItemViewType provides.
        ScreenType type = ScreenType.values()[viewType];
        switch (type) {
            case WEB:
                return createWebHolder(parent, inflater);
            case SURVEY_OPTIONS_DEFAULT:
            case SURVEY_OPTIONS_TWO_BIG_SQUARE:
            case SURVEY_OPTIONS_THREE_MEDIUM_SQUARE:
            case SURVEY_OPTIONS_THREE_SMALL_SQUARE_TEXT:
                return createSurveyHolder(parent, inflater);
            case USER:
                return new MediaItemHolder(inflater.inflate(R.layout.l, parent, false), type);
            case LOADING:
                return new LoadingDotsHolder(inflater.inflate(R.layout.onboarding_loading_item, parent, false));
            case ERROR:
                return new MediaItemHolder(inflater.inflate(R.layout.onboarding_message_item, parent, false), type);
            case SPACE:
                return new MediaItemHolder(inflater.inflate(R.layout.onboarding_space_item, parent, false), type);
            default:
                return new MediaItemHolder(inflater.inflate(R.layout.k, parent, false), type);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // If space then don't bind
        if (position >= items.size())
            return;

        if (holder instanceof OnboardingViewHolder) {
            ((OnboardingViewHolder) holder).bind(items.get(position), holderCallback, null, enterTime);
            // Survey rows are never cached; holders that are not OnboardingViewHolders are neither
            // bound nor cached.
            if (!(holder instanceof SurveyHolder)) {
                cachedViews.put(position, holder.itemView);
            }
        }
    }


    public SparseArray<View> getViewCache() {
        return cachedViews;
    }
}
