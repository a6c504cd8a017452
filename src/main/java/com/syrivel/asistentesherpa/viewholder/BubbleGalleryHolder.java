/*
 * Shows a card's speech items as a horizontal gallery of bubbles and reports bubble binding and
 * selection to a BubbleCallback. The adapter inflates bubble_item views and tags each one with a
 * BubbleItemHolder, so recycled views skip the id lookups. It then hands the holder and the item
 * to manager.fillView. Selecting a bubble animates the visible bubbles between two scales and
 * forwards the position to manager.itemSelected. The adapter and the listener both read manager
 * and parentAudio, so both must be set before the gallery lays out or selects anything.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.RoundDial;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.model.SpeechContainer;

import java.util.LinkedList;
import java.util.List;

public class BubbleGalleryHolder extends CardViewHolder {
    /**
     * Unselected bubbles shrink to 80% of their laid-out size and the selected bubble grows to
     * 110%.
     */
    public final static float SMALL_SCALE = 0.8f;
    public final static float BIG_SCALE = 1.10f;

    /**
     * Per-bubble view cache stored in the bubble view's tag; a field is null wherever bubble_item
     * lacks that id.
     */
    public static class BubbleItemHolder {
        public final View itemView;
        public final TextView title;
        public final TextView subtitle;
        public final ImageView image;
        public final ImageView play_icon;
        public final ImageView update_icon;
        public final RoundDial seek_bar;
        public final ImageView top_icon;
        public final ImageView left_icon;
        public final TextView right_text;
        public final TextView left_text;

        public boolean seekBarDialing = false;

        public BubbleItemHolder(View itemView) {
            this.itemView = itemView;
            this.title = itemView.findViewById(R.id.title);
            this.subtitle = itemView.findViewById(R.id.subtitle);
            this.image = itemView.findViewById(R.id.image);
            this.play_icon = itemView.findViewById(R.id.play_icon);
            this.update_icon = itemView.findViewById(R.id.update_icon);
            this.seek_bar = itemView.findViewById(R.id.seek_bar_dial);
            this.top_icon = itemView.findViewById(R.id.top_icon);
            this.left_icon = itemView.findViewById(R.id.left_icon);
            this.right_text = itemView.findViewById(R.id.right_text);
            this.left_text = itemView.findViewById(R.id.left_text);
        }
    }

    public final Gallery bubbleGallery;
    public BubbleCallback manager;
    /**
     * The adapter is built over this list, and the field is final so the list instance never
     * changes under it.
     */
    public final List<SpeechItem> audios = new LinkedList<>();
    public ArrayAdapter<SpeechItem> bubbleAdapter;
    public View cancel;
    public SpeechContainer parentAudio;

    public BubbleGalleryHolder(View view, CardType card) {
        super(view, card);
        this.bubbleGallery = view.findViewById(R.id.bubbles_gallery);
        this.bubbleGallery.setAdapter(bubbleAdapter = new ArrayAdapter<SpeechItem>(view.getContext(), R.layout.bubble_item, audios) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final SpeechItem item = getItem(position);
                // Example: with parentAudio.getIndex() of 2, the item at index 2 of speeches gets
                // 1.10 and every other item gets 0.8. indexOf matches by equals and returns the
                // first match.
                float scale = parentAudio.getSpeeches().indexOf(item) == parentAudio.getIndex() ? BIG_SCALE : SMALL_SCALE;
                final BubbleItemHolder holder;
                // The scale is applied only when a view is inflated; a recycled convertView keeps
                // whatever scale it already has, whether set here or by the selection animation.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.bubble_item, parent, false);
                    convertView.setScaleX(scale);
                    convertView.setScaleY(scale);
                    holder = new BubbleItemHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (BubbleItemHolder) convertView.getTag();
                }
                manager.fillView(holder, item);

                return convertView;
            }
        });
        this.bubbleGallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only bubbles currently attached as children of the gallery are animated.
                for (int j=0; j<bubbleGallery.getChildCount(); j++) {
                    View child = bubbleGallery.getChildAt(j);
                    if (child == view) {
                        child.animate().scaleX(BIG_SCALE).scaleY(BIG_SCALE).start();
                    } else {
                        child.animate().scaleX(SMALL_SCALE).scaleY(SMALL_SCALE).start();
                    }
                }
                // i is the adapter position of the selected bubble, forwarded after the animations
                // start.
                manager.itemSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // -1 tells the callback that no bubble is selected.
                manager.itemSelected(-1);
            }
        });
    }

    public interface BubbleCallback {
        void fillView(BubbleItemHolder vh, final SpeechItem audio);
        void itemSelected(int index);
    }
}
