/*
 * Shows a survey question card whose answers scroll in a RecyclerView that can loop.
 * SurveyAnswersAdapter rebuilds its answer list from the SurveyDetail on every count, view-type or
 * repeat-count query. It appends an Other entry when the survey has a search URL and a Cancel
 * entry for CARD_QUESTION cards. Choosing an answer sends it, deletes the stored survey, empties
 * the parent widget's card list and refreshes cached data. Other opens a search dialog whose
 * chosen value takes the same path, and Cancel sends an empty answer. AnswerViewHolder holds the
 * views of one answer row.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.tasks.survey.SurveyResponseTask;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.cards2.CardWidget;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.model.SurveyDetail;

import text.util.CollectionUtils;
import text.util.TextMatcher;

import pa.sher.common.concurrent.SynchronizedList;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.ui.util.ViewAnimations;
import com.syrivel.asistentesherpa.iu.views.SherpaAutoComplete;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.HoroscopeUtils;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageLoader;
import pa.sher.common.ui.adapter.SolrValuesAdapter;
import pa.sher.common.onboarding.state.OptionData;

import java.util.LinkedList;
import java.util.List;

public class QuestionsTodayViewHolder extends CardViewHolder {
  public final RecyclerView answersContainer;
  public final TextView questionTitle;
  public final LinearLayout prevImage;
  public final LinearLayout nextImage;
  public final ImageView surveyImage;
  public final View backgroundImage;

  /**
   * Only looks up views; the adapter for answersContainer is attached elsewhere. The log line
   * calls toString on answersContainer, so a layout without answer_container fails here with
   * NullPointerException.
   */
  public QuestionsTodayViewHolder(View view, CardType card) {
        super(view, card);
        this.answersContainer = view.findViewById(R.id.answer_container);
        DebugLog.logMessage("RecyclerView created on QuestionsTodayViewHolder: " + answersContainer.toString());
        this.questionTitle = view.findViewById(R.id.question_text);
        this.surveyImage = view.findViewById(R.id.survey_image);
        this.backgroundImage = view.findViewById(R.id.background_transparency);
        LinearLayout moveLeft = view.findViewById(R.id.move_left);
        this.prevImage = moveLeft;
        LinearLayout moveRight = view.findViewById(R.id.move_right);
        this.nextImage = moveRight;
    }

  /**
   * A raw RecyclerView.Adapter, so onBindViewHolder casts each holder to AnswerViewHolder. The
   * TYPE_ constants map each AnswerType to a view type, which onCreateViewHolder uses to choose
   * the row layout.
   */
  public static class SurveyAnswersAdapter extends RecyclerView.Adapter {
        private static final int TYPE_SURVEY = 1001;
        private static final int TYPE_OTHER = 1002;
        private static final int TYPE_CANCEL = 1003;

        private enum AnswerType { SURVEY, OTHER, CANCEL }
        private final Context context;
        private final CardWidget parentWidget;
        /**
         * May be null; otherOptionSelected then returns without a dialog, and the dialog callbacks
         * call isFinishing on it before dismissing.
         */
        private Activity activity;
        private final int answerLayoutId;
        private final SurveyDetail survey;
        private final CardType card;

        /**
         * checkData clears and refills this list on every adapter query, in the order survey
         * answers, then Other, then Cancel.
         */
        private List<AnswerItem> items = new LinkedList<>();

        /**
         * answerLayoutId is inflated only for plain survey answers; card decides whether checkData
         * adds a Cancel entry.
         */
        public SurveyAnswersAdapter(Context context,
        int answerLayoutId,
        SurveyDetail survey,
        CardWidget parentWidget,
        Activity activity,
        CardType card){
            this.context = context;
            this.answerLayoutId = answerLayoutId;
            this.survey = survey;
            this.parentWidget = parentWidget;
            this.activity = activity;
            this.card = card;
        }
    /**
     * Sends the chosen answer, clears the survey and refreshes the cached data.
     * For the horoscope survey the answer id is also used as the new sign.
     *
     * @param answerId id of the chosen survey answer
     */
    private void addItem(String answerId){
            // A blank id skips sending and the preference reset, but the survey is still deleted,
            // the cards cleared and the caches refreshed below.
            if (!TextMatcher.isBlankString(answerId)) {
            // Send the answer
                new SurveyResponseTask(context,null).execute(survey.getSurveyId(),answerId);
                // The four request-time preferences are set to -1, and commitEditor is called once
                // after all of them.
                UserPreferences userPreferences =new UserPreferences(context);
                userPreferences.setLongDeferred("USER_CONFIG_REQUEST_TIME",-1L);
                userPreferences.setLongDeferred("SPORTS_REQUEST_TIME",-1L);
                userPreferences.setLongDeferred("MOTOR_REQUEST_TIME",-1L);
                userPreferences.setLongDeferred("HOROSCOPE_REQUEST_TIME",-1L);
                userPreferences.commitEditor();
        }

            // The stored survey is removed by id whether or not an answer was sent.
            SherpaDatabase.getInstance().getLegacySurveyDao().deleteSurveyById(survey.getSurveyId());

            Toast.makeText(context,R.string.toast_thanks_you,Toast.LENGTH_SHORT).show();

            // The widget's cards are cleared first, then the SURVEY cache is invalidated and all
            // caches are updated, and only then is the widget told it changed.
            clearSurvey();
            DataManager dm=DataManager.getInstance();
            dm.invalidateCache(DataManager.ItemType.SURVEY);
            dm.updateCaches();

            parentWidget.notifyWidgetChanged();

        // For survey id "400" the answer id is also saved as the sign. For example, id "5" saves
        // sign 5, while a null or non-numeric id such as free text from the Other dialog throws
        // NumberFormatException. That exception is logged with both ids and no sign is saved.
        if("400".equals(survey.getSurveyId())){
     //changing the horoscope:
      try{
      HoroscopeUtils.saveSign(context, Integer.valueOf(answerId));
    }catch (NumberFormatException e){
        String message = "changeHoroscope problem." + " surveyAnswerId: " + answerId + ",";
        String surveyId = survey.getSurveyId();
        if (surveyId != null) {
          message += " SurveyId: " + surveyId;
        } else {
          message += " SurveyId: ";
        }
        timber.log.Timber.e(e, message);
    }

        }
   }
    /**
     * The row is disabled for a while before the dialog opens; item.urlSearchOther is the survey's
     * search URL, stored by checkData.
     */
    private void onOtherClicked(AnswerViewHolder holder, AnswerItem item, View view) {
    ViewAnimations.disableTemporarily(holder.itemView);
    otherOptionSelected(item.urlSearchOther);
  }

    /**
     * Synchronized on the adapter, like getItemRepeatCount, so two rebuilds cannot interleave. A
     * null survey or an empty answer copy returns early and leaves items as they were.
     */
    private synchronized void checkData(){
        //Don't touch anything if survey is null
        if(survey==null) {
            return;
        }

        List<SurveyAnswer> surveyAnswers=survey.getAnswerCopy();

        if(surveyAnswers.isEmpty()){
            return;
        }


// Fill the items list
        try{
            // Clearing first keeps repeated rebuilds from adding duplicates. Null answers are
            // skipped. For example, three answers plus an Other URL on a CARD_QUESTION card give
            // five items.
            items.clear();

            for(int i=0; i<surveyAnswers.size(); i++){
                SurveyAnswer answer=surveyAnswers.get(i);
                if(answer!=null){
                    items.add(new AnswerItem(AnswerType.SURVEY, answer));
                }
            }

            //Survey has "Other" button?
            if(!TextMatcher.isBlankString(survey.getUrlSearchOther())){
                items.add(new AnswerItem(AnswerType.OTHER, survey.getUrlSearchOther()));
            }

            if(CardType.CARD_QUESTION.equals(card)){
                items.add(new AnswerItem(AnswerType.CANCEL));
            }
        }catch (Exception e){
            // An exception here is only logged, leaving items filled up to the step that failed.
            timber.log.Timber.e(e, "CGR survey.getAnswers() access exception");
        }
    }

    private void clearSurvey() {
    SynchronizedList<CardPresenter> cardsList = parentWidget.getCards();

    // The count is read before clear, so notifyCardsRemoved reports the full range starting at the
    // widget's start index; read afterwards it would be 0.
    int count = cardsList.size();
    cardsList.clear();

    parentWidget.notifyCardsRemoved(parentWidget.getStartIndex(), count);
  }

    /**
     * Runs once an answer image has loaded: the text and its halo give way to the image, and the
     * foreground overlay shows only for survey id "100" and only if the row layout has one.
     */
    private void showImageAnswer(AnswerViewHolder holder) {
        holder.answerHaloText.setVisibility(View.GONE);
        holder.answerText.setVisibility(View.GONE);
        holder.answerImage.setVisibility(View.VISIBLE);

    if (holder.foregroundImageSurvey != null && "100".equals(survey.getSurveyId())){
      holder.foregroundImageSurvey.setVisibility(View.VISIBLE);
    }
  }

    private void onCancelClicked(AnswerViewHolder holder, View view) {
    ViewAnimations.disableTemporarily(holder.itemView);
    cancelSelected();
  }

    /**
     * Cancel rows need no text setup, so only the click handler is attached.
     */
    private void fillCancel(final AnswerViewHolder holder) {
    holder.itemView.setOnClickListener(view -> onCancelClicked(holder, view));
  }

    /**
     * The label comes from the other string resource and is shown in capitals.
     */
    private void fillOther(final AnswerViewHolder holder, final AnswerItem item) {
    holder.answerText.setText(R.string.other);
    holder.answerText.setAllCaps(true);

    holder.itemView.setOnClickListener(view -> onOtherClicked(holder, item, view));
  }

    private void fillSurvey(final AnswerViewHolder holder, final AnswerItem item) {
        final SurveyAnswer answer=item.surveyAnswer;

        // Every visibility is reset on each bind because rows are recycled. Text and halo are
        // shown, the image is INVISIBLE so it keeps its space, and the overlay is hidden until an
        // image finishes loading.
        holder.answerHaloText.setVisibility(View.VISIBLE);
        holder.answerText.setVisibility(View.VISIBLE);
        holder.answerText.setText(answer.getText());
        holder.answerText.setAllCaps(true);

        holder.answerImage.setVisibility(View.INVISIBLE);
    if (holder.foregroundImageSurvey != null){
      holder.foregroundImageSurvey.setVisibility(View.GONE);
    }

        // An answer with a blank image URL stays text-only.
        if(!TextMatcher.isBlankString(answer.getImage())){
            ImageLoader imageLoader = ImageLoader.with(context);
            imageLoader.url(answer.getImage());
            imageLoader.centerCropEnabled();
            imageLoader.circleCrop();
            imageLoader.addReadyCallback(() -> showImageAnswer(holder));
            imageLoader.into(holder.answerImage);
        }

    // Each bind replaces the click listener, so a recycled row always acts on the answer it now
    // shows.
    holder.itemView.setOnClickListener(view -> onSurveyAnswerClicked(holder, answer, view));
  }

    /**
     * addItem sends this answer's id and removes the whole survey card.
     */
    private void onSurveyAnswerClicked(final AnswerViewHolder holder, final SurveyAnswer answer, View view) {
        ViewAnimations.disableTemporarily(holder.itemView);
        addItem(answer.getSurveyAnswerId());
    }

    /**
     * Leaving the search field closes the dialog unless the activity is already finishing.
     */
    private void onAutocompleteFocusChanged(Dialog dialog, View v, boolean hasFocus) {
    if (!hasFocus) {
      if (!activity.isFinishing()) {
        dialog.dismiss();
      }
    }
  }

    /**
     * Called from the dialog's show listener, so the keyboard opens as the dialog appears.
     */
    private void showKeyboard(SherpaAutoComplete autoComplete, DialogInterface dialog) {
        KeyboardUtil.showKeyboard(context, autoComplete);
    }

  /**
   * Called from the dialog's dismiss listener, so the keyboard closes with the dialog.
   */
  private void hideKeyboard(SherpaAutoComplete autoComplete, DialogInterface dialog) {
    KeyboardUtil.hideKeyboard(context, autoComplete);
  }

    /**
     * Action handler for the cancel survey option.
     *
     */
    public void cancelSelected() {
            // remove answers
              ExecutorManager.getInstance()
          .executeTask(new SurveyResponseTask(context, null), survey.getSurveyId(), "");
        // As in addItem, the stored survey is deleted and the card list emptied. Here the SURVEY
        // cache is only invalidated, not followed by updateCaches, and the widget is not notified.
        SherpaDatabase.getInstance().getLegacySurveyDao().deleteSurveyById(survey.getSurveyId());
        clearSurvey();
        DataManager.getInstance().invalidateCache(DataManager.ItemType.SURVEY);
        Toast.makeText(context, R.string.toast_cancel_survey, Toast.LENGTH_SHORT).show();
      }

    /**
     * With exactly two items, or none, the real count is returned; otherwise the list loops. For example,
     * with three items position 7 shows item 7 % 3 = 1.
     */
    @Override
    public int getItemCount(){
        // Rebuilding first makes the count follow the survey as it is now.
        checkData();
        if (items.size() == 2 || items.isEmpty()) {
      return items.size();
    }
        // Items are repeated endlessly (positions are taken modulo the item count)
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the real number of distinct items, whereas getItemCount can return
     * Integer.MAX_VALUE; three items give 3 here.
     */
    public synchronized int getItemRepeatCount() {
    checkData();

        return items.size();
    }

    @Override
    public int getItemViewType(int position){
        checkData();

      AnswerItem element = items.get(position % items.size());

        switch (element.type){
            case SURVEY:
                return  TYPE_SURVEY;
            case OTHER:
                return  TYPE_OTHER;
            case CANCEL:
                return  TYPE_CANCEL;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
        if(position<0 || CollectionUtils.isEmpty(items))
            return;

      AnswerItem element = items.get(position % items.size());

        switch (element.type){
            case SURVEY:
        fillSurvey(answerHolder, element);
                break;
            case OTHER:
        fillOther(answerHolder, element);
                break;
            case CANCEL:
        fillCancel(answerHolder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each view type picks its row layout; the rows are inflated with the parent only for layout
    // params, because RecyclerView attaches them itself.
    int layoutViewType = Integer.MAX_VALUE;
        switch(viewType){
            case TYPE_SURVEY:
                layoutViewType = answerLayoutId;
                break;
            case TYPE_OTHER:
                layoutViewType = R.layout.row_answer_other;
                break;
            case TYPE_CANCEL:
                layoutViewType = R.layout.row_answer_cancel_survey;
                break;
        }

        if (layoutViewType != Integer.MAX_VALUE) {
            View view = LayoutInflater.from(context).inflate(layoutViewType, parent, false);
            return new AnswerViewHolder(view);
        }

        return null;
    }
    /**
     * Action handler for the other option.
     *
     */

    @SuppressLint("InflateParams")
    public void otherOptionSelected(String urlSearchOther) {
        // The dialog is sized from the activity window, so without an activity nothing is shown.
        if (activity == null) {
          return;
        }
        final Dialog addValueDialog = new Dialog(context, R.style.NoTitleDialog);
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        final LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, hence the InflateParams suppression; setContentView below
        // places it in the dialog.
        View v = inflater.inflate(R.layout.dialog_onboarding_add_value, null);

        // Apply our own minimum size to the dialog content
        v.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        // Both minimums are 90% of the visible frame, truncated; a 1080 by 1920 frame gives 972 by
        // 1728 pixels.
        v.setMinimumHeight((int) (displayRectangle.height() * 0.9f));

        final SherpaAutoComplete speechText = v.findViewById(R.id.speech_text);
        final ListView speechTextOptions = v.findViewById(R.id.speech_text_options);

        final View textDropDownView = v.findViewById(R.id.text_drop_down_view);


        // This adapter is built from urlSearchOther and feeds both the suggestion list and the
        // autocomplete filter set below.
        SolrValuesAdapter solrValuesAdapter =
        new SolrValuesAdapter(activity, R.layout.row_sugestion_list, urlSearchOther,
        new ItemFilterListener() {

          @Override
          public void viewReady(int pTotalAnswers) {
            // When results arrive the dropdown is expanded, but only if textDropDownView is not
            // already visible.
            if (textDropDownView.getVisibility() != View.VISIBLE) {
              speechText.expandDropDown();
            }
          }

          @Override
          public void itemSelected(int pItemNumber) {
            // The chosen value goes through addItem like a normal answer. A null item sends
            // nothing, but the dialog still closes if the activity is alive.
            OptionData selectedItem = (OptionData) speechTextOptions.getAdapter().getItem(pItemNumber);
            if (selectedItem != null) {
                addItem((selectedItem.getValue()));
            }

            if (!activity.isFinishing()) {
              addValueDialog.dismiss();
            }
          }

          @Override
          public void filterReady(int pTotalAnswers) {
            // not used
          }
        });

        speechTextOptions.setAdapter(solrValuesAdapter);
        speechText.setAutocompleteFilter(solrValuesAdapter.getFilter());
        speechText.setTextDropDownView(textDropDownView);
        // Losing focus closes the dialog through onAutocompleteFocusChanged.
        speechText.setOnFocusChangeListener(
        (view, hasFocus) -> onAutocompleteFocusChanged(addValueDialog, view, hasFocus));

        TextUtil.setFont(context, speechText, "fonts/Roboto-Light.ttf");
        // Listeners are set before show so the keyboard already opens on the first show.
        addValueDialog.setOnShowListener(dialog -> showKeyboard(speechText, dialog));
        addValueDialog.setOnDismissListener(dialog -> hideKeyboard(speechText, dialog));
        addValueDialog.setContentView(v);
        addValueDialog.show();
  }

        /**
         * Only the field for its type is set: surveyAnswer for SURVEY, urlSearchOther for OTHER,
         * and neither for CANCEL.
         */
        private class AnswerItem{
            AnswerType type;
            SurveyAnswer surveyAnswer;
            private String urlSearchOther;

            public AnswerItem(AnswerType type, SurveyAnswer answer){
            this.type = type;
            surveyAnswer = answer;
            }

            public AnswerItem(AnswerType type, String urlSearchOther){
                this.type = type;
                this.urlSearchOther = urlSearchOther;
            }

            public AnswerItem(AnswerType type){
                this.type = type;
                this.surveyAnswer = null;
                this.urlSearchOther = null;
            }
    }
  }

  /**
   * All three row layouts share this holder, so any field whose id a layout lacks is null;
   * foregroundImageSurvey is null-checked before each use for that reason.
   */
  public static class AnswerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView answerImage;
    public final View answerHaloText;
    public final TextView answerText;
    public final View foregroundImageSurvey;
    public final TextView titleText;

    public AnswerViewHolder(View view) {
      super(view);
      answerImage = view.findViewById(R.id.answer_item_image);
      answerHaloText = view.findViewById(R.id.answer_item_text_shadow);
      answerText = view.findViewById(R.id.answer_item_text);
      titleText = view.findViewById(R.id.parking_state); //FIXME change name
      foregroundImageSurvey = view.findViewById(R.id.foreground_image_survey);

      TextUtil.setFont(view.getContext(), answerText, "fonts/AvenirNextLTPro-Demi.otf");
      TextUtil.setFont(view.getContext(), titleText, "fonts/AvenirNextLTPro-Demi.otf");
    }
  }

}
