/*
 * Reuses card view holders by keeping one stack of released holders per layout resource id. It
 * hands back the most recently released holder, or builds a new one when none is waiting.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.syrivel.asistentesherpa.util.CardType;

import java.util.Stack;

public class ViewHolderPool {

    private SparseArray<Stack<CardViewHolder>> layouts = new SparseArray<>();

    /**
     * Card types that share a layout share holders. Creation happens outside the lock, so a slow
     * inflate does not block releases.
     */
    public CardViewHolder adquire(CardType cardType, ViewGroup group) {
        synchronized (this.layouts) {
            Stack<CardViewHolder> stack = this.layouts.get(cardType.getLayoutResId());
            if(stack != null && !stack.isEmpty()) {
                return stack.pop();
            }
        }

        return CardViewHolderFactory.createCardViewHolder(cardType, group);
    }

    public void release(CardViewHolder holder) {
        if (holder == null) {
            return;
        }

        CardType card = holder.getCard();

        synchronized (this.layouts) {
            Stack<CardViewHolder> cardViewHolderList = this.layouts.get(card.getLayoutResId());

            // A stack is created lazily on the first release for its layout.
            if(cardViewHolderList == null) {
                cardViewHolderList = new Stack<>();
                this.layouts.put(card.getLayoutResId(), cardViewHolderList);
            }

            cardViewHolderList.push(holder);
        }
    }
}
