package com.syrivel.asistentesherpa.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.util.CardType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import pa.sher.common.util.FileLogger;

/**
 * Factory to create the different subclasses of {@link CardViewHolder}.
 *
 */
public class CardViewHolderFactory {

    /**
     * Method that groups Containers according to viewType
     *
     * @param parent
     * @param viewType
     * @return one of the Containers types for RecyclerView
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType -1 gives a header holder and -2 an unbounded container. Every other value,
        // including zero and all ordinary card types, gets the bounded container.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -1:
                holder = CardViewHolderFactory.generateWidgetTitle(parent);
                break;
            case -2:
                holder = CardViewHolderFactory.generateUnboundedWidgetContainer(parent);
                break;
            default:
                holder = CardViewHolderFactory.generateWidgetContainer(parent);
                break;
        }
        return holder;
    }

    /**
     * Method that generates a bounded container
     * @param parent
     * @return CardContainerViewHolder
     */
    private static CardContainerViewHolder generateWidgetContainer(ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the view layout params from the
        // parent but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493092, parent, false);
        return new CardContainerViewHolder(view);
    }

    /**
     * Method that generates an unbounded container
     * @param parent
     * @return CardContainerViewHolder
     */
    private static CardContainerViewHolder generateUnboundedWidgetContainer(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493093, parent, false);
        return new CardContainerViewHolder(view);
    }

    /**
     * Method that generates a card header
     * @param parent
     * @return CardsHeaderViewHolder
     */
    private static CardsHeaderViewHolder generateWidgetTitle(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493339, parent, false);
        return new CardsHeaderViewHolder(view);
    }

    /**
     * Creates the view holder associated to the layout of the cardType passed as parameter.
     *
     * @param cardType the card type.
     * @param parent   the view group where the view holder is going to be inflated.
     * @return the card view holder.
     */
    public static CardViewHolder createCardViewHolder(CardType cardType, ViewGroup parent) {
        CardViewHolder holder;
        try {
            // Both the layout and the holder class come from the card type. The class must declare
            // a constructor taking exactly (View, CardType), because getDeclaredConstructor
            // matches the parameter types exactly.
            int layoutId = cardType.getLayoutResId();
            Class cardClass = cardType.getCardClass();

            Constructor constructor = cardClass.getDeclaredConstructor(View.class, CardType.class);
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = (CardViewHolder) constructor.newInstance(view, cardType);
        } catch (Exception e) {
            String message = "Exception creating the card view holder for: " + cardType;
            FileLogger.logErrorWithException(message, e);
            FileLogger.logCrash(message, e);
            // This fallback inflation runs outside the try, so an exception thrown here reaches
            // the caller.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493095, parent, false);
            holder = new ErrorHolder(view, cardType);
        }
        return holder;
    }

    /**
     * Method that creates a more button for the widget
     * @param parent
     * @return RecyclerView.ViewHolder
     */
    public static RecyclerView.ViewHolder createMoreButtonViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate( 2131493340, parent, false);
        return new MoreViewHolder(view);
    }

    /**
     * Method that creates a title for the widget
     * @param parent
     * @return RecyclerView.ViewHolder
     */
    public static RecyclerView.ViewHolder createTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate( 2131493342, parent, false);
        return new TitleViewHolder(view);
    }

    /**
     * Method that creates a separator for the widget
     * @param parent
     * @return RecyclerView.ViewHolder
     */
    public static RecyclerView.ViewHolder createWidgetSeparatorViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate( 2131493341, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. The
        // separator keeps no view references of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    //Method that creates a notification viewholder, falling back to the error holder when it can't be built
    public static CardViewHolder createNotificationViewHolder(CardType cardType, ViewGroup parent){
        CardViewHolder holder;
        try {
            // Unlike createCardViewHolder, this inflates the card type's primary layout id as the
            // layout and uses the default card class.
            int notificationLayoutId = cardType.getPrimaryLayoutResId();
            Class cardClass = cardType.getDefaultCardClass();

            // A null default class is handled without logging and yields an ErrorHolder directly.
            if (cardClass!=null) {
                Constructor constructor = cardClass.getDeclaredConstructor(View.class, CardType.class);
                View view = LayoutInflater.from(parent.getContext()).inflate(notificationLayoutId, parent, false);
                holder = (CardViewHolder) constructor.newInstance(view, cardType);
            }
            else {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131493095, parent, false);
                holder = new ErrorHolder(view, cardType);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            FileLogger.logCrash("Viewholder with specified constructor", e);
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493095, parent, false);
            holder = new ErrorHolder(view, cardType);
        }
        return holder;
    }

}
