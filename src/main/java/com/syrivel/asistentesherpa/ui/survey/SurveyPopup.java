/*
 * Builds an animated grid of survey answers inside a layout the caller supplies, and keeps a
 * bottom bar in step with whether anything is selected. show() fills rowContainer row by row
 * through addRow(), adding one view per non-blank answer, then an optional search-other item and,
 * for types other than "2", an indicator item at the end. Selection state is held by the
 * SurveyListener: each tap asks it to toggle or clear, and showBottomBar() and hideBottomBar()
 * read its selected count to slide the bar in or out. The search-other item opens a dialog whose
 * picks go to selectAnswer(), which marks a known answer or saves a new one and inserts its view
 * before the trailing items. show() must run first, since it sets the views and animations that
 * the other methods use.
 */
package com.syrivel.asistentesherpa.ui.survey;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.ui.stack.survey.SurveyImageProvider;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.model.SurveyDetail;

import text.util.TextMatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.Screen;
import pa.sher.common.ui.adapter.SolrValuesAdapter;
import pa.sher.common.ui.util.ItemFilterListener;
import com.syrivel.asistentesherpa.iu.views.SherpaAutoComplete;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageLoader;
import pa.sher.common.onboarding.state.OptionData;

public class SurveyPopup {

	private Activity context;
	private View rootView;
	/**
	 * Last inflated item view; selectAnswer() reuses it for the view it builds.
	 */
	private View itemView;
	private View bottomBar;
	/**
	 * The search-other item, kept so selectAnswer() can check whether it is still visible before
	 * re-adding the items it moved.
	 */
	private View searchOtherView;

	/**
	 * Row that addRow() last opened; items are always appended here.
	 */
	private LinearLayout currentRow = null;
	private LinearLayout rowContainer = null;

	/**
	 * Maps each answer id to its item view, so a pick from the search dialog can mark an answer
	 * that is already on screen instead of adding a duplicate.
	 */
	private final Map<String, View> answerViews = new HashMap<>();
	private Survey survey = null;

	/**
	 * rowCount and itemCount together decide in addRow() when a new row is needed; show() resets
	 * both.
	 */
	private int rowCount = 0;
	private int itemCount = 0;
	/**
	 * 2 when a header image is shown, 3 otherwise; set on each show() call.
	 */
	private int itemsPerRow = 3;

	private boolean compactLayout = false;
	private boolean darkTheme = false;
	/**
	 * Filled by show() and used both for the row slide-in distance and for the height check in
	 * selectAnswer().
	 */
	private Point screenSize = new Point();

	/**
	 * Shared by every tap handler, so each start first cancels the opposite animation and replaces
	 * its listener.
	 */
	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;

	private SurveyImageProvider imageProvider;
	private SurveyListener listener;
	private Dialog dialog;

	/**
	 * Only stores the collaborators; no view work happens until show().
	 */
	public SurveyPopup(Activity context, SurveyImageProvider imageProvider, SurveyListener listener) {
		this.context = context;
		this.imageProvider = imageProvider;
		this.listener = listener;
	}

	/**
	 * A null surveyDetail leaves the screen untouched. Otherwise every view reference and counter
	 * is reset, so calling again rebuilds the grid from the start.
	 */
	public void show(final SurveyDetail surveyDetail, final View rootView, final Screen screen, final int surveyMod) {
		if (surveyDetail == null) {
			return;
		}

		// Both answer taps and indicator taps in this screen report under this one event.
		final AnalyticsEvent clickEvent = (screen == Screen.ON_BOARDING_SURVEY) ? AnalyticsEvent.CLICK_ITEM_ENCUESTA
				: AnalyticsEvent.CLICK_NOTIFICACION_ITEM_SURVEY;

		// Screen width sets how far off-screen each new row starts its slide.
		context.getWindowManager().getDefaultDisplay().getSize(screenSize);
		this.rootView = rootView;

		survey = surveyDetail;

		// When the provider says images are not ready, every answer falls back to the
		// text-and-star style below.
		boolean imageReady = imageProvider.isSurveyReady(surveyDetail);

		ScrollView scrollView = rootView.findViewById(R.id.scrollView);
		if (scrollView != null) {
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		}

		// Clearing currentRow and the counters makes the first addRow() call open row 1.
		currentRow = null;
		itemView = null;
		rowCount = 0;
		itemCount = 0;

		final View topIndicator = rootView.findViewById(R.id.qs_indicator);
		if (topIndicator != null) {
			topIndicator.setVisibility(View.INVISIBLE);
		}

		// Hidden until an answer is selected; the selected-answer check in the loop below may show
		// it right away.
		bottomBar = rootView.findViewById(R.id.rl_bottom_bar);
		bottomBar.setVisibility(View.INVISIBLE);

		// Slides the bar up from one bar-height below its place; hideAnimation does the reverse.
		// Both use the bar's layout height, so it must have a fixed height.
		showAnimation = new TranslateAnimation(0, 0, bottomBar.getLayoutParams().height, 0);
		showAnimation.setDuration(300);
		showAnimation.setInterpolator(new OvershootInterpolator(0.5f));

		hideAnimation = new TranslateAnimation(0, 0, 0, bottomBar.getLayoutParams().height);
		hideAnimation.setDuration(300);
		hideAnimation.setInterpolator(new OvershootInterpolator(0.5f));

		final TextView title = rootView.findViewById(R.id.title);
		title.setVisibility(View.INVISIBLE);

		TextView subtitle = rootView.findViewById(R.id.txt_subtitle);
		TextView txtBottomHint = rootView.findViewById(R.id.txt_bottom_hint);

		// Old rows are dropped before new ones are added.
		rowContainer = rootView.findViewById(R.id.ll_rows_container);
		rowContainer.removeAllViews();

		final ImageView headerImage = rootView.findViewById(R.id.iv_header_image);
		// A header image takes vertical room, so the grid narrows to two items per row; for
		// example, five answers then fill three rows instead of two.
		if ((headerImage != null) && (!TextMatcher.isBlankString(surveyDetail.getImageUrl()))) {
			itemsPerRow = 2;

			ImageLoader imageLoader = ImageLoader.with(context);
			imageLoader.url(surveyDetail.getImageUrl());
			imageLoader.fitCenterEnabled();
			imageLoader.centerCropEnabled();
			imageLoader.into(headerImage);

			headerImage.setVisibility(View.VISIBLE);
		} else {
			itemsPerRow = 3;
			if (headerImage != null) {
				headerImage.setVisibility(View.GONE);
			}
		}

		View layoutA = rootView.findViewById(R.id.qs_layout);
		View layoutB = rootView.findViewById(R.id.qs_layout2);

		if (layoutA != null) {
			// Type "2" uses the second layout; this branch assumes qs_layout2 exists whenever
			// qs_layout does.
			if ("2".equalsIgnoreCase(surveyDetail.getType())) {
				layoutA.setVisibility(View.GONE);
				layoutB.setVisibility(View.VISIBLE);
			} else {
				layoutA.setVisibility(View.VISIBLE);
				layoutB.setVisibility(View.GONE);
			}
		}


		// The title stays invisible when the header is blank, but the indicator animation below
		// makes it visible when it starts.
		if (!TextMatcher.isBlankString(surveyDetail.getHeader())) {
			title.setText(surveyDetail.getHeader());
			title.setVisibility(View.VISIBLE);
		}

		if ((!TextMatcher.isBlankString(surveyDetail.getSubTitle())) && (subtitle != null)) {
			TextUtil.setFont(context, subtitle, "fonts/AvenirNextLTPro-Regular.otf");
			subtitle.setText(surveyDetail.getSubTitle());
		}

		TextUtil.setFont(context, title, "fonts/AvenirNextLTPro-MediumCn.otf");
		TextUtil.setFont(context, txtBottomHint, "fonts/AvenirNextLTPro-Demi.otf");


		if (topIndicator != null) {
			// Drops the indicator in from one indicator-height above its place over 500 ms.
			TranslateAnimation topIndicatorAnimation = new TranslateAnimation(0, 0, -topIndicator.getLayoutParams().height, 0);
			topIndicatorAnimation.setDuration(500);
			topIndicatorAnimation.setInterpolator(new LinearInterpolator());
			topIndicatorAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (topIndicator != null) {
						topIndicator.setVisibility(View.VISIBLE);
					}
					title.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			topIndicator.startAnimation(topIndicatorAnimation);
		}


		// The loop iterates a copy from the detail, so the list it walks is not the detail's own.
		List<SurveyAnswer> answers = surveyDetail.getAnswerCopy();
		for (final SurveyAnswer2 answer : answers) {
			// Blank answers get no view and no slot in the count.
			if (!TextMatcher.isBlankString(answer.getText())) {

				itemCount++;
				// itemCount is raised first so addRow() can see whether this item overflows the
				// rows opened so far.
				addRow();

				if (currentRow != null) {
					itemView = LayoutInflater.from(context).inflate(R.layout.qs_answer_item, currentRow, false);
					// Only when the list holds exactly two answers does the first get an extra
					// right margin, so the pair stands apart. The size includes blank answers.
					if ((itemCount == 1) && (answers.size() == 2)) {
						ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
						lp.rightMargin = 50;
					}
					answerViews.put(answer.getSurveyAnswerId(), itemView);

					TextView txtAnswerTitle = itemView.findViewById(R.id.tv_star_disp_number);
					TextView txtAnswerText = itemView.findViewById(R.id.tv_star_label);
					ImageView imgCheck = itemView.findViewById(R.id.img_star);

					// Keeps the answer's image reference on the view under a resource-id tag for
					// other code to read.
					imgCheck.setTag(R.id.survey_item_answer_image_tag, answer.getImage());

					Bitmap bitmap;
					if (imageReady) {
						bitmap = imageProvider.getSourceBitmap(answer);
					} else {
						bitmap = null;
					}

					// Labels stay on one line unless they have more than one word.
					int maxLines = 1;

					// With a bitmap the image replaces the number text, and the label below it is
					// optional.
					if (bitmap != null) {
						imgCheck.setImageBitmap(bitmap);
						txtAnswerTitle.setVisibility(View.GONE);

						if (surveyDetail.titleHidden() == false) {
							txtAnswerText.setText(answer.getText());
							// Splits on runs of whitespace after trimming; for example, "Playa del
							// Sur" gives 3 words, so the label may wrap to 2 lines.
							if (answer.getText().trim().split("\\s+").length > 1) {
								maxLines = 2;
							}
							txtAnswerText.setMaxLines(maxLines);
							txtAnswerText.setVisibility(View.VISIBLE);
						} else {
							txtAnswerText.setVisibility(View.GONE);
						}

						TextUtil.setFont(context, txtAnswerText, "fonts/AvenirNextLTPro-Demi.otf");
					} else {
						txtAnswerText.setVisibility(View.GONE);
						txtAnswerTitle.setText(answer.getText());
						TextUtil.setFont(context, txtAnswerTitle, "fonts/AvenirNextLTPro-Demi.otf");

						if (surveyDetail.titleHidden() == false) {
							txtAnswerTitle.setTextColor(Color.parseColor("#9A9FA3"));
							((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_star_normal);
							txtAnswerText.setVisibility(View.VISIBLE);
						} else {
							txtAnswerTitle.setTextColor(Color.parseColor("#4D616E"));
							((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_blank_empty);
							txtAnswerText.setVisibility(View.GONE);
						}
					}


					currentRow.addView(itemView);

					// Starts unmarked; answers already selected in the data are marked and show
					// the bar without animation.
					itemView.findViewById(R.id.big_star_img).setVisibility(View.INVISIBLE);
					if (answer.isSelected()) {
						itemView.findViewById(R.id.big_star_img).setVisibility(View.VISIBLE);

						if ((bottomBar != null) && (bottomBar.getVisibility() != View.VISIBLE)) {
							bottomBar.setVisibility(View.VISIBLE);
						}
					}

					// The handler returns true for every event so it keeps receiving the gesture,
					// but only ACTION_UP acts, once per tap.
					itemView.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								View selectView = v.findViewById(R.id.big_star_img);

								// Picking a real answer clears the indicator item's mark, found as
								// the first indicator_container under rowContainer.
								if ((rowContainer.findViewById(R.id.indicator_container) != null)
										&& (rowContainer.findViewById(R.id.indicator_container)
										.findViewById(R.id.big_star_img) != null)) {
									rowContainer.findViewById(R.id.indicator_container).findViewById(R.id.big_star_img)
											.setVisibility(View.INVISIBLE);
								}

								// The listener owns selection state; its result decides the mark,
								// and the bar methods check its selected count.
								boolean selected = listener.toggleAnswer(answer);

								if (selected) {
									selectView.setVisibility(View.VISIBLE);
									showBottomBar();
								} else {
									selectView.setVisibility(View.INVISIBLE);
									hideBottomBar();
								}
							}

							return true;
						}
					});
				}
			}
		}


		// The search-other item is only offered when the survey has a search URL.
		if (!TextMatcher.isBlankString(surveyDetail.getUrlSearchOther())) {

			itemCount++;
			addRow();

			if (currentRow != null) {
				itemView = LayoutInflater.from(context).inflate(R.layout.qs_answer_item_small, currentRow, false);

				TextView txtAnswerTitle = itemView.findViewById(R.id.tv_star_disp_number);
				TextView txtAnswerText = itemView.findViewById(R.id.tv_star_label);

				TextUtil.setFont(context, txtAnswerTitle, "fonts/AvenirNextLTPro-Demi.otf");
				txtAnswerTitle.setText(R.string.label_search_other);
				txtAnswerTitle.setAllCaps(true);

				if (surveyDetail.titleHidden() == false) {
					txtAnswerTitle.setTextColor(Color.parseColor("#9A9FA3"));
					((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_star_normal);
					txtAnswerText.setVisibility(View.VISIBLE);
				} else {
					txtAnswerTitle.setTextColor(Color.parseColor("#4D616E"));
					((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_blank_empty);
					txtAnswerText.setVisibility(View.VISIBLE);
				}


				currentRow.addView(itemView);

				// A tap opens the in-app search dialog and also passes the URL to the listener.
				itemView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							showSearchDialog(surveyDetail.getUrlSearchOther());
							listener.openSearchUrl(surveyDetail.getUrlSearchOther());
						}

						return true;
					}
				});

				searchOtherView = itemView;
			}
		}

		// This slot is counted only when the indicator item is added, so type "2" opens no row
		// for it.
		if (!"2".equalsIgnoreCase(surveyDetail.getType())) {
			itemCount++;
			addRow();
		}

		// The indicator item always ends the grid for types other than "2"; selectAnswer() relies
		// on it being the last child.
		if ((currentRow != null) && (!"2".equalsIgnoreCase(surveyDetail.getType()))) {

			itemView = LayoutInflater.from(context).inflate(R.layout.qs_answer_item_indicator, currentRow, false);

			TextView txtAnswerTitle = itemView.findViewById(R.id.indicator_label);
			TextUtil.setFont(context, txtAnswerTitle, "fonts/AvenirNextLTPro-Demi.otf");

			if (survey.titleHidden() == false) {
				txtAnswerTitle.setTextColor(Color.parseColor("#9A9FA3"));
				((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_star_normal);
			}

			currentRow.addView(itemView);

			itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Tapping the indicator toggles its own mark and reports "1" when it becomes
					// marked and "0" when unmarked.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// When the listener cleared earlier selections, every mark in every row is
						// cleared first. This assumes each child of rowContainer is a LinearLayout.
						if (listener.clearSelections()) {
							for (int i = 0; i < rowContainer.getChildCount(); i++) {
								LinearLayout linearLayout = (LinearLayout) rowContainer.getChildAt(i);
								for (int j = 0; j < linearLayout.getChildCount(); j++) {
									View mView = linearLayout.getChildAt(j);

									if ((mView != null) && (mView.findViewById(R.id.big_star_img) != null)) {
										mView.findViewById(R.id.big_star_img).setVisibility(View.INVISIBLE);
									}
								}
							}
						}

						// Turning the indicator off always hides the bar, whatever the listener's
						// selected count.
						if (v.findViewById(R.id.big_star_img).getVisibility() == View.VISIBLE) {
							v.findViewById(R.id.big_star_img).setVisibility(View.INVISIBLE);
							// Cancelling the show first stops its end listener from setting the
							// bar visible again after it hides.
							showAnimation.cancel();
							hideAnimation.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									bottomBar.setVisibility(View.INVISIBLE);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}
							});
							bottomBar.startAnimation(hideAnimation);

							Tracker2.getInstance().registerNewEvent(clickEvent, null, surveyDetail.getSurveyId(), "none",
									surveyMod, "0");
						} else {
							v.findViewById(R.id.big_star_img).setVisibility(View.VISIBLE);

							// The show animation is skipped when the bar is already fully visible.
							if (isBottomBarHidden()) {
								hideAnimation.cancel();
								showAnimation.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										bottomBar.setVisibility(View.VISIBLE);
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										bottomBar.setVisibility(View.VISIBLE);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}
								});
								bottomBar.startAnimation(showAnimation);
							}

							Tracker2.getInstance().registerNewEvent(clickEvent, null, surveyDetail.getSurveyId(), "none",
									surveyMod, "1");
						}
					}

					return true;
				}
			});
		}
	}

	/**
	 * Opens a new row only once itemCount passes the capacity of the rows opened so far. With 3
	 * per row, items 1 to 3 share row 1 and item 4 gives 4 > 3, so row 2 opens. Odd rows slide in
	 * from the right and even rows from the left, each after a 200 ms delay.
	 */
	private void addRow() {
		if (itemCount > (itemsPerRow * rowCount)) {
			rowCount++;
			currentRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qs_answer_item_container,
					rowContainer, false);
			rowContainer.addView(currentRow);

			int side = rowCount % 2 == 0 ? -screenSize.x : screenSize.x;
			TranslateAnimation animation = new TranslateAnimation(side, 0, 0, 0);
			animation.setInterpolator(new OvershootInterpolator(0.5f));
			animation.setDuration(600);
			animation.setStartOffset(200);
			currentRow.setVisibility(View.VISIBLE);
			currentRow.startAnimation(animation);
		}
	}

	/**
	 * Read only when the search dialog is built, so it must be set before showSearchDialog().
	 */
	public void setDarkTheme(boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	/**
	 * Shows a full-screen search over the survey's search URL; while a dialog is still showing,
	 * later calls do nothing.
	 */
	public void showSearchDialog(final String urlSearchOther) {
		if ((dialog == null) || (!dialog.isShowing())) {
			dialog = new Dialog(context, darkTheme ? R.style.SyncDialogTransparentFullScreenDark
					: R.style.SyncDialogTransparentFullScreen);
			Rect rect = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

			View content = LayoutInflater.from(context).inflate(R.layout.qs_filter_search_dialog, null);
			// Minimum size is 90% of the visible frame; for a 1080 x 1920 frame that is 972 x
			// 1728.
			content.setMinimumWidth((int) (rect.width() * 0.9f));
			content.setMinimumHeight((int) (rect.height() * 0.9f));

			final SherpaAutoComplete filterValues = content.findViewById(R.id.ac_places);
			final ListView lvPlaces = content.findViewById(R.id.lv_layered_values);

			final View dropDown = content.findViewById(R.id.dd_place_item);
			// The adapter runs queries against the search URL and reports back through this
			// listener: a chosen row, a finished filter, or ready views.
			final SolrValuesAdapter mFilterValuesAdapter = new SolrValuesAdapter(context, R.layout.solr_item_search,
					urlSearchOther, new ItemFilterListener() {
						@Override
						public void itemSelected(int id) {
							// A position outside the list's adapter is logged and ignored, but the
							// dialog is still dismissed.
							try {
								selectAnswer((OptionData) lvPlaces.getAdapter().getItem(id));
							} catch (IndexOutOfBoundsException indexOutOfBoundsException) {
								AppLog.errorWithThrowable("Error itemSelected", indexOutOfBoundsException);
							}

							if (!context.isFinishing())
								dialog.dismiss();
						}

						@Override
						public void filterReady(int count) {
						}

						// Opens the suggestion list once results are ready, unless the drop-down
						// view is already showing.
						@Override
						public void viewReady(int count) {
							if (dropDown.getVisibility() != View.VISIBLE) {
								filterValues.expandDropDown();
							}
						}
					});

			lvPlaces.setAdapter(mFilterValuesAdapter);
			filterValues.setAutocompleteFilter(mFilterValuesAdapter.getFilter());
			filterValues.setTextDropDownView(dropDown);
			// Losing focus in the search field closes the whole dialog.
			filterValues.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus && !context.isFinishing()) {
						dialog.dismiss();
					}
				}
			});
			TextUtil.setFont(context, filterValues, "fonts/Roboto-Light.ttf");

			// The bar is hidden while the dialog is up, and the keyboard is raised for the search
			// field.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {
					bottomBar.setVisibility(View.INVISIBLE);
					KeyboardUtil.showKeyboard(context, filterValues);
				}
			});

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Waits 500 ms before bringing the bar back; showBottomBar() still does
					// nothing if nothing is selected.
					currentRow.postDelayed(new Runnable() {
						@Override
						public void run() {
							showBottomBar();
						}
					}, 500);
					KeyboardUtil.hideKeyboard(context, filterValues);
				}
			});

			dialog.setContentView(content);
			dialog.show();
		}
	}

	/**
	 * Marks the picked option as an answer. If its id is already on screen the view is marked and
	 * the stored answer is selected once. Otherwise a new answer is saved and its view is inserted
	 * just before the last two items, which are then put back after it.
	 */
	private void selectAnswer(OptionData option) {
		if (currentRow != null) {
			// compactLayout is false unless changed elsewhere; when true and the rows are full,
			// the search item is hidden if it would push the content past the screen height.
			if (compactLayout && (itemCount == (itemsPerRow * rowCount)) && (rootView.getHeight()
					+ searchOtherView.getHeight() > screenSize.y)) {
				searchOtherView.setVisibility(View.GONE);
			}

			if (answerViews.containsKey(String.valueOf(option.getValue()))) {
				View view = answerViews.get(String.valueOf(option.getValue()));

				if ((view != null) && (view.findViewById(R.id.big_star_img) != null)) {
					view.findViewById(R.id.big_star_img).setVisibility(View.VISIBLE);

					SurveyAnswer answer = null;
					// Scans the stored answers for this survey; if several share the id, the last
					// match is used.
					for (SurveyAnswer a : SherpaDatabase.getInstance().getLegacySurveyDao().getAnswers(survey.getSurveyId()))
						if (String.valueOf(option.getValue()).equals(a.getSurveyAnswerId())) answer = a;

					// An answer that is already selected is only marked, not toggled again.
					if (answer != null && !answer.isSelected()) {
						answer.setSelected(true);
						SherpaDatabase.getInstance().getLegacySurveyDao().updateAnswer(answer);
						listener.toggleAnswer(answer);
					}
				}

			} else {
				// An option not in the grid becomes a new answer, flagged as coming from the
				// other-search and saved as already selected.
				final SurveyAnswer answer = new SurveyAnswer();
				answer.setParentId(survey.getSurveyId());
				answer.setSelected(true);
				answer.setSurveyAnswerId(String.valueOf(option.getValue()));
				answer.setText(option.getLabel());
				answer.setType(survey.getType());
				answer.setFromOthers(true);
				SherpaDatabase.getInstance().getLegacySurveyDao().saveAnswer(answer);
				listener.toggleAnswer(answer);

				// Take off the trailing items so the new answer goes in before them
				View lastRow = currentRow.getChildAt(currentRow.getChildCount() - 1);
				currentRow.removeViewAt(currentRow.getChildCount() - 1);

				View seconLastRow;
				// If taking off the last item emptied the current row, that row is removed and the
				// previous row supplies the second-to-last item instead, so rowCount drops by one.
				if (currentRow.getChildCount() > 0) {
					seconLastRow = currentRow.getChildAt(currentRow.getChildCount() - 1);
					currentRow.removeViewAt(currentRow.getChildCount() - 1);
				} else {
					rowContainer.removeViewAt(rowContainer.getChildCount() - 1);
					currentRow = (LinearLayout) rowContainer.getChildAt(rowContainer.getChildCount() - 1);
					seconLastRow = currentRow.getChildAt(currentRow.getChildCount() - 1);
					currentRow.removeViewAt(currentRow.getChildCount() - 1);
					rowCount--;
				}
				// One decrement covers both removals plus the new item. For example, 3 per row
				// with row 1 [a,b,c] and row 2 [indicator]: row 2 is dropped, c is taken off,
				// itemCount goes from 4 to 3, the new item fills row 1, c opens a new row 2, and
				// the indicator follows it.
				itemCount--;


				itemView = LayoutInflater.from(context).inflate(R.layout.qs_answer_item_small, currentRow, false);
				TextView txtAnswerTitle = itemView.findViewById(R.id.tv_star_disp_number);
				TextUtil.setFont(context, txtAnswerTitle, "fonts/AvenirNextLTPro-Demi.otf");
				txtAnswerTitle.setText(option.getLabel());
				TextView txtAnswerText = itemView.findViewById(R.id.tv_star_label);
				TextUtil.setFont(context, txtAnswerText, "fonts/AvenirNextLTPro-Demi.otf");
				txtAnswerText.setText(option.getLabel());

				// These two survey ids always get the blank-icon style with the label hidden;
				// every other survey gets the star style.
				if (("101".equals(survey.getSurveyId())) || ("201".equals(survey.getSurveyId()))) {
					txtAnswerTitle.setTextColor(Color.parseColor("#4D616E"));
					((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_blank_empty);
					txtAnswerText.setVisibility(View.GONE);
				} else {
					txtAnswerTitle.setTextColor(Color.parseColor("#9A9FA3"));
					((ImageView) itemView.findViewById(R.id.img_star)).setImageResource(R.drawable.qs_star_normal);
					txtAnswerText.setVisibility(View.VISIBLE);
				}

				// The new answer is saved as selected, so its view starts marked.
				itemView.findViewById(R.id.big_star_img).setVisibility(View.VISIBLE);
				answerViews.put(String.valueOf(option.getValue()), itemView);
				// itemCount already counts this item after the decrement above, so addRow() is
				// called without raising it.
				addRow();
				currentRow.addView(itemView);

				itemView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							View selectView = v.findViewById(R.id.big_star_img);

							if ((rowContainer.findViewById(R.id.indicator_container) != null)
									&& (rowContainer.findViewById(R.id.indicator_container)
									.findViewById(R.id.big_star_img) != null)) {
								rowContainer.findViewById(R.id.indicator_container).findViewById(R.id.big_star_img)
										.setVisibility(View.INVISIBLE);
							}

							boolean selected = listener.toggleAnswer(answer);

							if (selected) {
								selectView.setVisibility(View.VISIBLE);
								showBottomBar();
							} else {
								selectView.setVisibility(View.INVISIBLE);
								hideBottomBar();
							}
						}

						return true;
					}
				});


				// When the search-other view has been hidden, the second-to-last item taken off
				// earlier is not put back.
				if (searchOtherView.getVisibility() == View.VISIBLE) {
					itemCount++;
					addRow();
					currentRow.addView(seconLastRow);
				}

				itemCount++;
				addRow();
				currentRow.addView(lastRow);
			}

			// Any pick from the search clears the indicator item's mark, as a direct answer tap
			// does.
			if ((rowContainer.findViewById(R.id.indicator_container) != null)
					&& (rowContainer.findViewById(R.id.indicator_container).findViewById(R.id.big_star_img) != null)) {
				rowContainer.findViewById(R.id.indicator_container).findViewById(R.id.big_star_img)
						.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The bar only hides when the listener reports no selections, so unmarking one of several
	 * answers keeps it up.
	 */
	private void hideBottomBar() {
		if ((listener.getSelectedCount() == 0) && (bottomBar != null)) {
			showAnimation.cancel();
			bottomBar.startAnimation(hideAnimation);
			// The listener is set after the animation starts; it is still called when the
			// animation ends, which sets the bar invisible.
			hideAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					bottomBar.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	/**
	 * Shows the bar only when something is selected and it is not already visible or is still
	 * hiding. Cancelling the hide first stops a running hide from ending with the bar set invisible.
	 */
	private void showBottomBar() {
		if ((listener.getSelectedCount() > 0) && (bottomBar != null) && isBottomBarHidden()) {
			hideAnimation.cancel();
			showAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					bottomBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					bottomBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			bottomBar.startAnimation(showAnimation);
		}
	}

	/**
	 * The bar counts as hidden while it is not visible or a hide animation is still running.
	 */
	private boolean isBottomBarHidden() {
		return (bottomBar.getVisibility() != View.VISIBLE)
				|| ((bottomBar.getAnimation() == hideAnimation) && !hideAnimation.hasEnded());
	}

	/**
	 * Owns selection state; this popup only reflects it in marks and the bottom bar.
	 */
	public interface SurveyListener {

		/**
		 * Read by the bottom bar methods: above zero shows the bar, zero hides it.
		 */
		int getSelectedCount();

		/**
		 * A true result makes the indicator tap clear the mark on every item in every row.
		 */
		boolean clearSelections();

		/**
		 * Returns whether the answer ends up selected, which sets the item's mark and the bar.
		 */
		boolean toggleAnswer(SurveyAnswer2 answer);

		/**
		 * Called after the search dialog is opened for the same URL.
		 */
		void openSearchUrl(String urlSearchOther);
	}


}
