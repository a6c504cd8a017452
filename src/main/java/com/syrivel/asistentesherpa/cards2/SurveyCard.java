/*
 * Presents a survey question card with a title, an optional image, and a horizontally scrolling
 * list of answers that previous and next arrows page through. The card type follows the answer
 * count, and bindDetails uses that type to pick the answer row layout before building a new
 * adapter and a new horizontal LinearLayoutManager on every bind. The arrow touch handlers read
 * the layout manager set during binding and act only on ACTION_UP. The card reports itself as
 * never active, and reactions are ignored.
 */
package com.syrivel.asistentesherpa.cards2;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.QuestionsTodayViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.SurveyDetail;
import com.syrivel.db.entity.Survey;

import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class SurveyCard extends CardPresenter<SurveyDetail>
{
   /**
    * Set from the item view's context when that context is an Activity; otherwise the value from
    * an earlier bind, or null, is kept and still passed to the adapter and the layout manager.
    */
   private Activity activity;

   public SurveyCard(CardActionListener host, CardWidget widget)
   {
      super(host, widget);
   }

   private boolean onNextTouch(QuestionsTodayViewHolder viewHolder, View v, MotionEvent event)
   {
      if (event.getAction() == MotionEvent.ACTION_UP)
      {
         final RecyclerView.LayoutManager viewManager = viewHolder.answersContainer.getLayoutManager();

         RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext())
         {
            @Override
            protected int getHorizontalSnapPreference()
            {
               return LinearSmoothScroller.SNAP_TO_END;
            }
         };

         if (viewManager instanceof LinearLayoutManager)
         {
            // Targets the item just past the last visible one and snaps it to the end edge; with
            // items 4 to 6 visible, item 7 is scrolled fully into view.
            smoothScroller.setTargetPosition(((LinearLayoutManager) viewManager).findLastVisibleItemPosition() + 1);
            viewManager.startSmoothScroll(smoothScroller);
         }

      }

      // Returning false leaves the touch unconsumed, so any other handling of the event on the
      // arrow still runs.
      return false;
   }

   private boolean onPrevTouch(QuestionsTodayViewHolder viewHolder, View v, MotionEvent event)
   {
      final RecyclerView.LayoutManager viewManager = viewHolder.answersContainer.getLayoutManager();

      if (event.getAction() == MotionEvent.ACTION_UP)
      {
         RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext())
         {
            @Override
            protected int getHorizontalSnapPreference()
            {
               return LinearSmoothScroller.SNAP_TO_START;
            }
         };

         if (viewManager instanceof LinearLayoutManager)
         {
            int first = ((LinearLayoutManager) viewManager).findFirstVisibleItemPosition();
            // At the first item, or when no item is visible and the position is -1, nothing lies
            // before, so no scroll starts; with item 4 first visible, item 3 is snapped to the
            // start edge.
            if (first > 0)
            {
               smoothScroller.setTargetPosition(first - 1);
               viewManager.startSmoothScroll(smoothScroller);
            }
         }
      }

      return false;
   }

   @Override
   public void persist()
   {
      SherpaDatabase.getInstance().getLegacySurveyDao().replaceSurvey(getEntity());
   }

   @Override
   public boolean isActive()
   {
      return false;
   }

   @Override
   public CardType resolveCardType()
   {
      // Two or fewer answers give the two-choice type; three or more give the general question
      // card.
      if (getEntity().getAnswerCount() <= 2)
         return CardType.CARD_QUESTION_TWO_CHOICES;
      else
         return CardType.CARD_QUESTION;
   }

   @Override
   public boolean isSameEntity(Object object)
   {
      Survey entity = getEntity();

      if (entity != null)
      {
         // Entities match only when their classes are exactly the same and their survey ids are
         // equal ignoring case; a null entity matches only null.
         if (object == null || entity.getClass() != object.getClass())
            return false;

         return entity.getSurveyId().equalsIgnoreCase(((Survey) object).getSurveyId());
      }
      else
         return object == null;
   }

   @Override
   public synchronized void bindDetails(CardViewHolder holder)
   {
      SurveyDetail item = getEntity();
      if (item == null)
         return;

      QuestionsTodayViewHolder viewHolder = (QuestionsTodayViewHolder) holder;
      View v = viewHolder.itemView;

      if (v.getContext() instanceof Activity)
         activity = (Activity) v.getContext();

      viewHolder.questionTitle.setText(Html.fromHtml(item.getHeader()));

      // With no image URL the background and survey image are hidden. With a URL both are shown
      // and the image goes into surveyImage, not the background view.
      if (TextUtils.isEmpty(item.getImageUrl()))
      {
         if (viewHolder.backgroundImage != null)
            viewHolder.backgroundImage.setVisibility(View.GONE);
         if (viewHolder.surveyImage != null)
            viewHolder.surveyImage.setVisibility(View.GONE);
      }
      else
      {
         if (viewHolder.backgroundImage != null)
            viewHolder.backgroundImage.setVisibility(View.VISIBLE);
         viewHolder.surveyImage.setVisibility(View.VISIBLE);
         ImageLoader loader = ImageLoader.with(v.getContext());
         loader.url(item.getImageUrl());
         loader.roundedCorners(CropMode.LEFT);
         loader.fitCenterEnabled();
         loader.centerCropEnabled();
         loader.into(viewHolder.surveyImage);
      }

      // The general question type uses the square answer row, and the two-choice type uses the
      // horizontal row.
      int answerRowLayout = (CardType.CARD_QUESTION.equals(getCardType()))
              ? R.layout.answer_square
              : R.layout.answer_horizontal;

      RecyclerView recyclerView = viewHolder.answersContainer;

      final QuestionsTodayViewHolder.SurveyAnswersAdapter adapter
              = new QuestionsTodayViewHolder.SurveyAnswersAdapter(getContext(),
              answerRowLayout, item, getCallback(), activity, getCardType());

      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);

      if (viewHolder.nextImage != null)
      {
         // The arrows respond through these touch handlers; the click listener is cleared, so no
         // click action runs on them.
         viewHolder.nextImage.setOnTouchListener((half, event)-> onNextTouch(viewHolder, half, event));

         viewHolder.nextImage.setOnClickListener(null);
      }

      // triggers for horizontal scroll question
      if (viewHolder.prevImage != null)
      {
         viewHolder.prevImage.setOnTouchListener((half, event) -> onPrevTouch(viewHolder, half, event));

         viewHolder.prevImage.setOnClickListener(null);
      }

      RecyclerView.LayoutManager manager = viewHolder.answersContainer.getLayoutManager();

      if (manager instanceof LinearLayoutManager && adapter.getItemRepeatCount() > 1)
      {
         LinearLayoutManager llm = (LinearLayoutManager) manager;
         // Starts the list at position repeat count × 200, 20 pixels from the start edge. With a
         // repeat count of 3 that is item 600, which leaves positions before it for the previous
         // arrow. With a repeat count of 1 or less, the list stays where it is.
         llm.scrollToPositionWithOffset(adapter.getItemRepeatCount() * 200, 20);
      }

   }

   @Override
   public void submitLikeStatus(Reaction stat)
   {
   }


}
