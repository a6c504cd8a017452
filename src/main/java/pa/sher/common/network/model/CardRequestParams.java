/*
 * Extends the base RequestParams with card fields and flattens them into a POST form map. Setters
 * fill the fields. Then getPostRequestParams takes the map built by the superclass and adds the
 * widget type, card type, like and dislike flags, share data and action. It adds the uuid only
 * when one is set.
 */
package pa.sher.common.network.model;

import android.content.Context;

import java.util.Map;

import app.logging.ErrorLogger;

import pa.sher.common.network.RequestParams;
import pa.sher.common.feedback.Reaction;

/**
 * Representación de los datos que componen la request de una tarjeta para el back-end.
 */
@Deprecated
public class CardRequestParams extends RequestParams {

  private static final String ACTION = "action";

  private static final String CARD_TYPE_ID = "card_type";

  private static final String IS_DISLIKE = "is_dislike";

  private static final String IS_LIKE = "is_like";

  private static final String SHARE_DEST = "share_dest";

  private static final String SHARE_INFO = "share_info";

  public static final String UUID_PARAM = "uuid";

  private static final String WIDGET_TYPE_ID = "widget_type";

  private String action;

  private String cardTypeId;

  private Reaction newLikeStatus = Reaction.NEUTRAL;

  private Reaction oldLikeStatus = Reaction.NEUTRAL;

  private String shareDest;

  private String shareInfo;

  private String uuid;

  private String widgetTypeId;

  public String getAction() {
    return action;
  }

  public String getCardTypeId() {
    return cardTypeId;
  }

  public Reaction getNewLikeStatus() {
    return newLikeStatus;
  }

  public Reaction getOldLikeStatus() {
    return oldLikeStatus;
  }

  /**
   * Returns the superclass map extended with this card's entries. If the superclass gives null,
   * that null is passed through. Any exception thrown while building is logged and turned into a
   * null return, so callers must handle null.
   */
  @Override
  public Map<String, String> getPostRequestParams() {
    try {
      final Map<String, String> params = super.getPostRequestParams();
      if (params != null) {
        params.put(WIDGET_TYPE_ID, getWidgetTypeId());
        params.put(CARD_TYPE_ID, getCardTypeId());
        // The three-state reaction becomes two booleans: LIKE gives is_like "true" and is_dislike
        // "false", DISLIKE the reverse, and NEUTRAL gives "false" for both.
        params.put(IS_LIKE, String.valueOf(newLikeStatus == Reaction.LIKE));
        params.put(IS_DISLIKE, String.valueOf(newLikeStatus == Reaction.DISLIKE));
        params.put(SHARE_INFO, getShareInfo());
        params.put(SHARE_DEST, getShareDest());
        params.put(ACTION, getAction());
        // uuid is left out entirely when unset, whereas the fields above are put even when their
        // value is null.
        if (uuid != null) {
          params.put(UUID_PARAM, uuid);
        }
      }
      return params;
    } catch (final Exception e) {
      ErrorLogger.e(e,
          "[CardRequestParams.getPostRequestParams]");
    }
    return null;
  }

  public String getShareDest() {
    return shareDest;
  }

  public String getShareInfo() {
    return shareInfo;
  }

  public String getUuid() {
    return uuid;
  }

  public String getWidgetTypeId() {
    return widgetTypeId;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setCardTypeId(String cardTypeId) {
    this.cardTypeId = cardTypeId;
  }

  /**
   * A null reaction is stored as NEUTRAL, so newLikeStatus is never null and the comparisons in
   * getPostRequestParams keep working.
   */
  public void setNewLikeStatus(Reaction likeStatus) {
    newLikeStatus = likeStatus;
    if (likeStatus == null) {
      newLikeStatus = Reaction.NEUTRAL;
    }
  }

  public void setOldLikeStatus(Reaction oldLikeStatus) {
    this.oldLikeStatus = oldLikeStatus;
    if (oldLikeStatus == null) {
      this.oldLikeStatus = Reaction.NEUTRAL;
    }
  }

  public void setShareDest(String shareDest) {
    this.shareDest = shareDest;
  }

  public void setShareInfo(String shareInfo) {
    this.shareInfo = shareInfo;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
  
  public void setWidgetTypeId(String widgetTypeId) {
    this.widgetTypeId = widgetTypeId;
  }
  
  public CardRequestParams(Context context) {
    super(context);
  }

}
