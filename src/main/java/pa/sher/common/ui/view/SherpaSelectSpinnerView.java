/*
 * Shows the chosen entry of a SelectionState as single-line, end-ellipsized text, and opens a
 * dialog listing its choices when a touch is released or open() is called. Picking a row first
 * calls the state's own listener, then stores the new index in the state and dismisses the dialog.
 * The text catches up on the next draw, because draw re-reads the state. Dialog show and dismiss
 * events and touch releases go to an optional SelectListener. The state must be set with
 * setSelectionBean before the dialog can open; with no choices a touch only reaches the listener.
 */
package pa.sher.common.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import pa.sher.common.R;
import pa.sher.common.ui.adapter.SelectedItemAdapter;
import pa.sher.common.onboarding.state.SelectionState;
import pa.sher.common.util.FontLoader;
import pa.sher.common.util.TextUtil;

/**
 * Text view that looks like a Spinner; when touched it lets the user pick one of the choices
 * from a list shown in a dialog.
 */
public class SherpaSelectSpinnerView extends AppCompatTextView implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

	/**
	 * Shared with the caller: it supplies choices, index, placeholder, title and item listener,
	 * and the dialog's click handler writes the picked index back into it.
	 */
	private SelectionState selectionBean;
	/**
	 * Last dialog built by showDropdown; it is kept so that no second dialog opens while this one
	 * shows, and so that detaching can dismiss it.
	 */
	private Dialog dialog;
	
	private SelectListener listener;

	public SherpaSelectSpinnerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		applyAttributes(context, attrs);
	}

	public SherpaSelectSpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
    	init();
    	applyAttributes(context, attrs);
	}

	public SherpaSelectSpinnerView(Context context) {
		super(context);
		init();
	}
	
    /**
     * Only the two- and three-argument constructors call this, so a view built in code keeps the
     * default font.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SherpaSelectSpinnerView);
                        
        int typefaceCode = ta.getInteger(R.styleable.SherpaSelectSpinnerView_typeface, 0);
        // An index outside FontLoader.FONT_PATHS keeps the default font. A missing attribute reads 0,
        // which picks the first font.
        if(typefaceCode >= 0 && typefaceCode < FontLoader.FONT_PATHS.length){
            String fontName = FontLoader.FONT_PATHS[typefaceCode];
            TextUtil.setFont(context, this, fontName);
        }
        
        ta.recycle();
    }

	/**
	 * Uses the choice at index when 0 <= index < choices.length, and the placeholder otherwise;
	 * with 3 choices, index 3 or -1 shows the placeholder. A null state leaves the text as it is.
	 */
	private void updateText() {
		if (selectionBean != null) {
			if(selectionBean.getIndex() >= 0 && selectionBean.getChoices() != null && selectionBean.getChoices().length > selectionBean.getIndex()){
				setText(selectionBean.getChoices()[selectionBean.getIndex()]);
			}
			else {
				setText(selectionBean.getPlaceholder());
			}
		}
	}
	
	private void init() {		
		super.setSingleLine();
		super.setEllipsize(TextUtils.TruncateAt.END);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Re-reading the state on every draw is what shows a pick made in the dialog, since the
		// click handler changes only the state and never calls setText.
		updateText();
	}
	
	public SelectionState getSelectionBean() {
		return selectionBean;
	}

	public void open() {
		showDropdown();
	}
	
	public void showDropdown() {
		// A fresh dialog, adapter and listeners are built on each opening; the old dialog object
		// is replaced only once it is no longer showing.
		if (dialog == null || !dialog.isShowing()) {
			if (selectionBean != null && selectionBean.getChoices() != null && selectionBean.getChoices().length > 0) {
				dialog = new Dialog(getContext(), R.style.SelectSpinnerDialog);
				dialog.setOnShowListener(this);
				dialog.setOnDismissListener(this);
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.select_spinner_dialog, null);
                ListView list = view.findViewById(R.id.select_spinner_list);
                view.findViewById(R.id.select_spinner_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal is skipped while the hosting Activity is finishing.
                        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) return;
                        dialog.dismiss();
                    }
                });
                ((TextView)view.findViewById(R.id.select_spinner_text)).setText(selectionBean.getName());
                // The adapter gets the current index together with the choices and the item
                // layout.
                SelectedItemAdapter adapter =
                    new SelectedItemAdapter(getContext(), R.layout.select_spinner_item, R.id.select_spinner_text, selectionBean.getChoices(), selectionBean.getIndex());
				list.setAdapter(adapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						// The state's listener runs before setIndex, so during itemSelected the
						// state still reports the previous index.
						if (selectionBean.getListener() != null) {
							selectionBean.getListener().itemSelected(position);
						}
						selectionBean.setIndex(position);
                        if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
                            dialog.dismiss();
                        }
					}
				});
	            dialog.setContentView(view);
	            dialog.show();
			}			
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (listener != null) {
			listener.onDismiss();
		}
	}
	
	@Override
	public void onShow(DialogInterface dialogInterface) {
		if (listener != null) {
			listener.onOpened();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A dialog still showing when the view leaves its window is dismissed first, which also
		// sends onDismiss to the SelectListener.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the release acts, and returning true for every event keeps the gesture so that
		// ACTION_UP arrives; the view's click handling in super is never reached.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (listener != null) {
				listener.onTouchReleased();
			}
			showDropdown();
		}
		return true;
	}
	
	public void setSelectSpinnerListener(SelectListener listener) {
		this.listener = listener;
	}
	
	public void setSelectionBean(SelectionState selectionBean) {
		this.selectionBean = selectionBean;
		// Sets the text right away instead of waiting for the next draw.
		updateText();
	}

    /**
     * Callbacks for dialog shown, dialog dismissed (by any route) and touch released, the last
     * sent even when no dialog can open.
     */
    public interface SelectListener {
        void onDismiss();
        void onOpened();
        void onTouchReleased();
    }
	
}
