/*
 * A single-line TextView that shows the current choice of a ListItemState and, when touched, opens
 * a full-screen dialog listing the state's tags. Picking a row first informs the state's source,
 * if there is one, then stores the index on the state and closes the dialog. Because draw()
 * re-reads the state on every pass, changes made to the state elsewhere show on the next redraw.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.settings.adapters.ActivatedIconAdapter;

public class SherpaSelectSpinnerView extends TextView {

    private ListItemState selectionBean;

    private Dialog dialog;

    public SherpaSelectSpinnerView(final Context context) {
        super(context);
        configureText();
    }

    public SherpaSelectSpinnerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        configureText();
    }

    public SherpaSelectSpinnerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        configureText();
    }

    private void configureText() {
        // Single line with an end ellipsis keeps long tags from growing the view.
        super.setSingleLine();
        super.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectionBean(final ListItemState selectionBean) {
        this.selectionBean = selectionBean;
        refreshText();
    }

    private void refreshText() {
        if (selectionBean != null) {
            // The tag at the index is shown only when the index lies inside the tag array; with
            // three tags, an index of 3 or -1 falls back to the state's own text.
            if (selectionBean.getIndex() >= 0 &&
                selectionBean.getTags() != null &&
                selectionBean.getTags().length > selectionBean.getIndex()) {
                setText(selectionBean.getTags()[selectionBean.getIndex()]);
            } else {
                setText(selectionBean.getText());
            }
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        refreshText();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Any touch event can open the dialog, but one that is already showing blocks a second;
        // states without tags never open it.
        if (dialog == null || !dialog.isShowing()) {
            if (selectionBean != null &&
                selectionBean.getTags() != null &&
                selectionBean.getTags().length > 0) {

                dialog = new Dialog(getContext(), R.style.SherpaThemeFullScreen);

                final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent; the dialog supplies the container when setContentView
                // runs.
                final View content = inflater.inflate(R.layout.sherpa_preferences_selector, null);

                final ListView list = content.findViewById(R.id.preferencesList);

                final View back = content.findViewById(R.id.goback);
                back
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            dialog.dismiss();
                        }
                    });
                final TextView title = content.findViewById(R.id.label);
                title.setText(selectionBean.getTitle());
                list.setAdapter(new ActivatedIconAdapter(
                    getContext(),
                    R.layout.adapter_menu_settings_spinner,
                    R.id.label,
                    selectionBean.getTags(),
                    selectionBean.getIndex()));

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // The source is called before setIndex, so it still reads the previous
                        // index from the state.
                        if (selectionBean.getSource() != null) {
                            selectionBean
                                .getSource()
                                .onItemPicked(position);
                        }
                        selectionBean.setIndex(position);
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(content);
                dialog.show();
            }
        }
        // Every touch is reported as consumed, whether or not a dialog opened.
        return true;
    }

}
