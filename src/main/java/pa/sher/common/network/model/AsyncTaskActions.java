package pa.sher.common.network.model;

/**
 * Holds action-name constants only; the private constructor keeps it from being instantiated.
 */
final public class AsyncTaskActions {

  // Solicita el alta de recordatorios de partidos de un equipo concreto
  public final static String ALTA_NOTIF_SPORTS = "alta_notificaciones";

  public final static String BAJA_NOTIF_WEATHER = "baja_notificaciones_weather";

  public final static String ALTA_NOTIF_WEATHER = "alta_notificaciones_weather";

  // Solicita la baja de recordatorios de partidos de un equipo concreto
  public final static String BAJA_NOTIF_SPORTS = "baja_notificaciones";

  // Solicita la activación del reconocedor de voz
  public final static String VOICE_ON = "voice_on";

  // Solicita la desactivacion del reconocedor de voz
  public final static String VOICE_OFF = "voice_off";

  /**
   * A separate key from the sports and weather pairs above, which use their own strings.
   */
  public final static String ALTA_NOTIF = "enable_notification";

  public final static String BAJA_NOTIF = "disable_notification";

  public final static String SAVE_HOROSCOPE = "save_horoscope";

  public final static String SAVE_LANGUAGE = "save_language";

  private AsyncTaskActions() {
    super();
  }

}
