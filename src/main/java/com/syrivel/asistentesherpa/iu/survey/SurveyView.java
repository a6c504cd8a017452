/*
 * Rebuilds the survey's views in code on each bindSurvey call and keeps no selection state of its
 * own. A tap on an answer row asks the listener and shows the row selected only when it returns
 * true. The none row clears the answer rows when onNoneSelected returns true, and the free-text
 * row sends its text when a keyboard action fires. Images are requested only when the provider
 * reports the survey ready, so answers bound earlier show text until the next bind.
 */
package com.syrivel.asistentesherpa.iu.survey;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.Survey;
import com.syrivel.asistentesherpa.db.item.SurveyAnswer;
import com.syrivel.asistentesherpa.io.model.images.SurveyImageProvider;

import java.util.ArrayList;
import java.util.List;

import text.util.TextMatcher;

import pa.sher.common.util.image.ImageLoader;

/**
 * Shows a survey in the screen's answers_scroll: header, subtitle, one row per answer (with its
 * image once the provider has them loaded), the "none" row when the survey has a cancel text and a
 * free-text row when it offers the "other" option. Taps go to the listener, whose answers decide
 * what is shown selected.
 */
public class SurveyView {

    public interface SurveyViewListener {
        boolean onItemSelected(SurveyAnswer item);

        void onOtherOptionSelected(String text);

        boolean onNoneSelected();

        int getSelectedCount();
    }

    private final Activity activity;
    private final SurveyImageProvider provider;
    private final SurveyViewListener listener;

    public SurveyView(Activity activity, SurveyImageProvider provider, SurveyViewListener listener) {
        this.activity = activity;
        this.provider = provider;
        this.listener = listener;
    }

    public void bindSurvey(final Survey survey, View root) {
        ScrollView scroll = root.findViewById(R.id.answers_scroll);
        // A ScrollView holds a single child, so the previous content must go before the new list
        // is added.
        scroll.removeAllViews();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);

        list.addView(text(survey.getHeader()));
        if (!TextMatcher.isBlankString(survey.getSubTitle())) {
            list.addView(text(survey.getSubTitle()));
        }

        final boolean imagesReady = provider.isSurveyReady(survey);
        // These answer rows are collected so the none row's click can clear them later.
        final List<View> rows = new ArrayList<>();
        if (survey.getAnswers() != null) {
            for (final SurveyAnswer answer : survey.getAnswers()) {
                LinearLayout row = new LinearLayout(activity);
                if (imagesReady && !TextMatcher.isBlankString(answer.getImage())) {
                    ImageView image = new ImageView(activity);
                    ImageLoader loader = ImageLoader.with(activity);
                    loader.url(answer.getImage());
                    loader.into(image);
                    row.addView(image);
                }
                row.addView(text(answer.getText()));
                row.setSelected(answer.isSelected());
                // The row takes the listener's return value, so a false return leaves it, or turns
                // it, unselected.
                row.setOnClickListener(v -> v.setSelected(listener.onItemSelected(answer)));
                rows.add(row);
                list.addView(row);
            }
        }

        if (!TextMatcher.isBlankString(survey.getCancelText())) {
            TextView none = text(survey.getCancelText());
            none.setOnClickListener(v -> {
                if (listener.onNoneSelected()) {
                    // Only answer rows are cleared; the none row and the free-text field keep
                    // their state.
                    for (View row : rows) row.setSelected(false);
                }
            });
            list.addView(none);
        }

        // Only the value 1 adds the free-text row; any other value leaves it out.
        if (survey.getShowOtherOption() == 1) {
            final EditText other = new EditText(activity);
            other.setImeOptions(EditorInfo.IME_ACTION_DONE);
            other.setSingleLine();
            other.setOnEditorActionListener((v, actionId, event) -> {
                listener.onOtherOptionSelected(other.getText().toString());
                // Returning false leaves the action unconsumed, so the EditText's own handling of
                // it still runs after the text is sent.
                return false;
            });
            list.addView(other);
        }
    }

    private TextView text(String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        return view;
    }
}
