/*
 * Holds one dialog message for display: its text, optional audio, image and video references,
 * layout values, the server reply and chat data it came from, and any survey options to offer. The
 * static factory builds a message-only item for a few fixed screen types from string resources.
 * Every other member only stores or returns a field, so nothing is checked or derived when values
 * are set.
 */
package pa.sher.common.network.model;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.ui.util.ChatWebController;

/**
 * Representa un mensaje del dialgogo
 */
public class OnboardingDialogItem {

  private String message;
  private String audio;
  private String image;
  private String video;

  /**
   * Delay value for this message's animation; it stays 0 unless set.
   */
  private int animationDelay;

  /**
   * Stored height value; it stays 0 until a caller sets it.
   */
  private int height;

  private ScreenType type;
  private ChatWebController responseViewController;
  private RespuestaDialogo respuestaDialogo;

  /**
   * Starts false and changes only through setShown, so a caller can mark an item as already
   * displayed.
   */
  private boolean shown;

  private DialogStep infoItem;
  /**
   * Starts as an empty list, so a new item never returns null here; setSurveyOptions replaces the
   * list itself, and null can be passed in.
   */
  private List<SurveyAnswer2> surveyOptions = new LinkedList<>();
  private ChatInfo chatInfo;

  /**
   * Builds an item whose type is the given screen type and whose text comes from the app's string
   * resources; media, reply and options stay unset. The type must not be null, because a switch on
   * a null enum throws NullPointerException.
   */
  public static OnboardingDialogItem getHardCodedItem(Context context, ScreenType type) {
    OnboardingDialogItem item = new OnboardingDialogItem();
    item.setType(type);

    switch (type) {

      case CONNECTION_ACTIVE: {

        item.setMessage(context.getString(R.string.connection_active_message));
        break;
      }
      case CONNECTION_LOST: {
        item.setMessage(context.getString(R.string.connection_lost_message));
        break;
      }
      case WELCOME_BACK: {
        item.setMessage(context.getString(R.string.welcome_back_message));
        break;
      }
      // Any other screen type gets an empty message rather than null, so callers that read the
      // text still get a string.
      default:
        item.setMessage("");
    }
    return item;
  }

  public int getAnimationDelay() {
    return animationDelay;
  }

  public String getAudio() {
    return audio;
  }

  public ChatInfo getChatInfo() {
    return chatInfo;
  }

  public int getHeight() {
    return height;
  }

  public String getImage() {
    return image;
  }

  public DialogStep getInfoItem() {
    return infoItem;
  }

  public String getMessage() {
    return message;
  }

  public ChatWebController getResponseViewController() {
    return responseViewController;
  }

  public RespuestaDialogo getRespuestaDialogo() {
    return respuestaDialogo;
  }

  public List<SurveyAnswer2> getSurveyOptions() {
    return surveyOptions;
  }

  public ScreenType getType() {
    return type;
  }

  public String getVideo() {
    return video;
  }

  public boolean isShown() {
    return shown;
  }

  public void setAnimationDelay(int animationDelay) {
    this.animationDelay = animationDelay;
  }

  public void setAudio(String audio) {
    this.audio = audio;
  }

  public void setChatInfo(ChatInfo chatInfo) {
    this.chatInfo = chatInfo;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setInfoItem(DialogStep infoItem) {
    this.infoItem = infoItem;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setResponseViewController(ChatWebController responseViewController) {
    this.responseViewController = responseViewController;
  }

  public void setRespuestaDialogo(RespuestaDialogo respuestaDialogo) {
    this.respuestaDialogo = respuestaDialogo;
  }

  public void setShown(boolean shown) {
    this.shown = shown;
  }

  public void setSurveyOptions(List<SurveyAnswer2> surveyOptions) {
    this.surveyOptions = surveyOptions;
  }

  public void setType(ScreenType type) {
    this.type = type;
  }

  public void setVideo(String video) {
    this.video = video;
  }
}
