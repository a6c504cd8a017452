/*
 * Stand-in for the assistant maker's backend servers (api v2, frontal dialog, proactive feed/settings, share, TTS,
 * tracking, cloud search), which can't be had here.
 * A small HTTP server on loopback (port: system property "backend.port", default 8089) that the app's url_* string
 * resources point at (res/values/urls.xml). It answers each request from what the request carries, with the envelope
 * each service uses (api v2 plain beans with HTTP status + {"code","description"} errors, frontal "error.cod",
 * proactive "error.codigo"): register stores a user, login checks the stored password and hands out a token, token
 * renewal checks the token, a question is answered from its text, onboarding and feed actions answer from their
 * parameters, settings are stored and read back. State lives in memory until stop().
 */
package com.syrivel.backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

  public static final int DEFAULT_PORT = 8089;
  private static final long DAY_MS = 24L * 60 * 60 * 1000;
  private static final ObjectMapper JSON = new ObjectMapper();
  private static final Pattern SUM = Pattern.compile(
      "(-?\\d+(?:[.,]\\d+)?)\\s*(\\+|-|\\*|x|/|más|mas|menos|por|entre|plus|minus|times|divided by)\\s*(-?\\d+(?:[.,]\\d+)?)");
  private static HttpServer server;
  private static int port = DEFAULT_PORT;

  /** e-mail -> password */
  static final Map<String, String> users = new ConcurrentHashMap<>();
  /** token -> e-mail */
  static final Map<String, String> tokens = new ConcurrentHashMap<>();
  /** e-mail (or the token when no user owns it) -> setting name -> value */
  static final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
  /** users who answered their onboarding */
  static final Set<String> onboarded = ConcurrentHashMap.newKeySet();
  /** items seen by the cloud search: id -> name (tastes read back by id) */
  static final Map<String, String> catalog = new ConcurrentHashMap<>();
  /** stored answers by id, for speechletResponse */
  static final Map<String, Map<String, Object>> answers = new ConcurrentHashMap<>();
  /** TTS jobs: id -> language asked for */
  static final Map<Long, String> ttsJobs = new ConcurrentHashMap<>();
  private static final AtomicLong ttsIds = new AtomicLong();

  private BackendStandIn() {}

  public static int port() {
    return port;
  }

  /** Starts on the port of the system property "backend.port" (default 8089). */
  public static void start() throws IOException {
    start(Integer.getInteger("backend.port", DEFAULT_PORT));
  }

  public static synchronized void start(int onPort) throws IOException {
    if (server != null) return;
    port = onPort;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), onPort), 0);
    server.createContext("/", BackendStandIn::handle);
    server.start();
  }

  public static synchronized void stop() {
    if (server != null) server.stop(0);
    server = null;
    users.clear();
    tokens.clear();
    settings.clear();
    onboarded.clear();
    catalog.clear();
    answers.clear();
    ttsJobs.clear();
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("backend stand-in on http://127.0.0.1:" + port() + "/");
  }

  private static void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> params = params(ex);
      if (path.contains("/oauth/")) {
        oauth(ex, path, params);
        return;
      }
      if (path.startsWith("/cdn/") || path.startsWith("/web/")) {
        serveFile(ex, path);
        return;
      }
      Object body;
      if (path.startsWith("/api/")) {
        body = api(ex, path.substring(5), params);
      } else if (path.startsWith("/frontal/")) {
        body = frontal(path.substring(9), params);
      } else if (path.equals("/proactive")) {
        body = proactive(params);
      } else if (path.equals("/share")) {
        String shared = first(params.get("html"), params.get("url"), params.get("feedback"), params.get("card_type"), "");
        body = map("error", frontalOk(), "responses",
            map("text", shared, "title", first(params.get("card_type"), "share"),
                "url", base() + "/web/share/" + UUID.nameUUIDFromBytes(shared.getBytes(StandardCharsets.UTF_8)),
                "showImage", String.valueOf(params.containsKey("image"))));
      } else if (path.startsWith("/tts")) {
        body = tts(ex, path);
      } else if (path.equals("/tracking")) {
        // events are accepted and counted per kind of log
        Map<String, String> s = settingsOf(params.get("token"));
        String kind = "tracked:" + first(params.get("action"), "");
        s.put(kind, String.valueOf(parseLong(s.get(kind)) + 1));
        body = map("error", map("codigo", "0000", "descripcion", "OK"));
      } else if (path.startsWith("/cloud/")) {
        body = cloud(path.substring(7), first(params.get("q"), ""));
      } else {
        throw new HttpError(404, 1001, "Unknown path " + path);
      }
      send(ex, 200, body);
    } catch (HttpError e) {
      send(ex, e.status, map("code", e.code, "description", e.getMessage()));
    } catch (RuntimeException e) {
      send(ex, 500, map("code", 9999, "description", String.valueOf(e)));
    }
  }

  // ---- api v2 -------------------------------------------------------------------------------------------------

  private static Object api(HttpExchange ex, String path, Map<String, String> p) {
    String token = first(bearer(ex), p.get("token"));
    switch (path) {
      case "v2/auth/register": {
        String email = p.get("email");
        String password = p.get("password");
        if (isBlank(email) || isBlank(password)) throw new HttpError(400, 1002, "Missing e-mail or password");
        if (users.containsKey(email)) throw new HttpError(409, 2013, "The user already exists");
        String guest = p.get("user_to_replace");
        users.put(email, password);
        // the guest account being replaced hands its settings and onboarding on to the new account
        if (!isBlank(guest) && users.remove(guest) != null) {
          if (settings.containsKey(guest)) settings.put(email, settings.remove(guest));
          if (onboarded.remove(guest)) onboarded.add(email);
          tokens.replaceAll((t, u) -> u.equals(guest) ? email : u);
        }
        return session(email);
      }
      case "v2/auth/login": {
        String email = p.get("email");
        if (isBlank(email) || isBlank(p.get("password"))) throw new HttpError(400, 1002, "Missing e-mail or password");
        String stored = users.get(email);
        if (stored == null) throw new HttpError(404, 2002, "Unknown user");
        if (!stored.equals(p.get("password"))) throw new HttpError(401, 2005, "Wrong password");
        return session(email);
      }
      case "v2/auth/token": {
        String email = userOf(token);
        tokens.remove(token);
        Map<String, Object> s = session(email);
        s.put("expires", String.valueOf(s.get("expires")));
        return s;
      }
      case "v2/auth/mergeUsers": {
        String email = userOf(token);
        String merged = userOrNull(p.get("tokenToMerge"));
        if (merged != null && !merged.equals(email) && settings.containsKey(merged)) {
          settings.computeIfAbsent(email, k -> new ConcurrentHashMap<>()).putAll(settings.remove(merged));
        }
        return map("merged", merged != null);
      }
      case "v2/items/news": case "v2/items/news/more": {
        List<Object> list = new ArrayList<>();
        String lang = first(ex.getRequestHeaders().getFirst("Accept-Language"), "es");
        String user = userOrNull(token);
        list.add(map("uuid", UUID.nameUUIDFromBytes((path + lang + user).getBytes(StandardCharsets.UTF_8)).toString(),
            "title", "News (" + lang + ")", "text", "News for " + (user == null ? "guest" : user),
            "date", System.currentTimeMillis(), "url", base() + "/web/news", "source", "stand-in",
            "likeCount", likes(user, "like"), "dislikeCount", likes(user, "dislike"), "shareCount", 0));
        return map("list", list);
      }
      case "v2/items/stacks":
        return map("stacks", new ArrayList<>());
      case "v2/rtm/msgToDevices":
        userOf(token);
        return map("speech", p.get("speech"), "targets", p.get("targets"));
      default:
        break;
    }
    if (path.startsWith("onboarding/")) {
      return onboarding(path.substring(11), token, p);
    }
    if (path.startsWith("speechletResponse/")) {
      Map<String, Object> a = answers.get(path.substring(18));
      if (a == null) throw new HttpError(404, 1003, "No such answer");
      return a;
    }
    if (path.startsWith("v2/accounts/")) {
      // v2/accounts/{type}: the accounts of that type linked (through the oauth page) to the user;
      // v2/accounts/{type}/{account}/delete: unlinks one
      String[] parts = path.substring(12).split("/");
      String user = userOf(token);
      Map<String, String> s = settingsOf(token);
      if (parts.length == 3 && parts[2].equals("delete")) {
        s.remove("account:" + parts[0] + ":" + parts[1]);
        return map();
      }
      List<Object> accounts = new ArrayList<>();
      for (String key : s.keySet()) {
        if (key.startsWith("account:" + parts[0] + ":")) {
          String email = key.substring(9 + parts[0].length());
          accounts.add(map("email", email, "accountName", email, "type", (long) parts[0].hashCode()));
        }
      }
      return accounts;
    }
    if (path.startsWith("v2/profile/feedback/")) {
      // feedback/{like|dislike}/{uuid}: POST stores it, DELETE removes it
      String[] parts = path.substring(20).split("/", 2);
      if (parts.length < 2) throw new HttpError(400, 1002, "Missing item");
      Map<String, String> s = settingsOf(token);
      userOf(token);
      if ("DELETE".equals(ex.getRequestMethod())) {
        s.remove("feedback:" + parts[1]);
      } else {
        s.put("feedback:" + parts[1], parts[0]);
      }
      return map();
    }
    throw new HttpError(404, 1001, "Unknown api path " + path);
  }

  /**
   * onboarding/start: a new user who has not finished it gets a welcome step; onboarding/{id}/response: the answer
   * (the keys in "data") is stored as the user's settings and the dialog ends.
   */
  private static Object onboarding(String action, String token, Map<String, String> p) {
    Map<String, Object> data = readMap(p.get("data"));
    String user = first(userOrNull(token), first(token, ""));
    if (action.equals("start")) {
      if ("true".equals(String.valueOf(data.get("newUser"))) && !onboarded.contains(user)) {
        return Arrays.asList(map("id", 1, "next", 2, "type", "SHOW_MESSAGE", "serverAction", "welcome"));
      }
      return new ArrayList<>();
    }
    if (action.endsWith("/response")) {
      int id = (int) parseLong(action.substring(0, action.indexOf('/')));
      Map<String, String> s = settingsOf(token);
      for (Map.Entry<String, Object> e : data.entrySet()) {
        if (!e.getKey().equals("newUser")) s.put(e.getKey(), String.valueOf(e.getValue()));
      }
      onboarded.add(user);
      return Arrays.asList(map("id", id + 1, "next", 0, "type", "END", "serverAction", "end"));
    }
    throw new HttpError(404, 1001, "Unknown onboarding action " + action);
  }

  /**
   * The sign-in page of a linked account (.../oauth/[mail/]{provider}?token=...): links an account of that provider
   * to the token's user and shows the address the app is sent back to (provider, success, email).
   */
  private static void oauth(HttpExchange ex, String path, Map<String, String> p) throws IOException {
    String provider = path.substring(path.lastIndexOf('/') + 1);
    String user = userOrNull(p.get("token"));
    if (user == null || provider.isEmpty()) {
      send(ex, 401, map("code", 2010, "description", "Invalid token"));
      return;
    }
    String email = user.contains("@") ? user.substring(0, user.indexOf('@')) + "@" + provider + ".example" : user;
    settingsOf(p.get("token")).put("account:" + provider + ":" + email, "linked");
    String back = "oauth://callback?provider=" + provider + "&success=true&email=" + email;
    byte[] out = ("<html><body><a href=\"" + back + "\">" + email + "</a></body></html>").getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static Map<String, Object> session(String email) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, email);
    settings.computeIfAbsent(email, k -> new ConcurrentHashMap<>());
    String name = first(settings.get(email).get("name"), email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
    return map("token", token, "expires", System.currentTimeMillis() + 30 * DAY_MS, "username", name);
  }

  private static String userOrNull(String token) {
    return token == null ? null : tokens.get(token);
  }

  private static String userOf(String token) {
    String email = userOrNull(token);
    if (email == null) throw new HttpError(401, 2010, "Invalid token");
    return email;
  }

  private static int likes(String user, String kind) {
    int n = 0;
    if (user != null && settings.containsKey(user)) for (String v : settings.get(user).values()) if (v.equals(kind)) n++;
    return n;
  }

  private static String tokenOf(String user) {
    for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(user)) return e.getKey();
    return user;
  }

  // ---- frontal (dialog) ------------------------------------------------------------------------------------------

  private static Object frontal(String service, Map<String, String> p) {
    switch (service) {
      case "request":
        return answer(first(p.get("text"), ""), p);
      case "action": {
        String feedback = first(p.get("feedback"), "");
        String params = first(p.get("feedbackParams"), "");
        return answer(params.isEmpty() ? feedback : feedback + " " + params, p);
      }
      case "operation": {
        String action = first(p.get("action"), "");
        Map<String, String> s = settingsOf(p.get("token"));
        switch (action) {
          case "update_name":
            if (isBlank(p.get("name"))) return map("error", map("cod", 2014, "desc", "MISSING NAME"));
            s.put("name", p.get("name"));
            break;
          case "save_horoscope": s.put("horoscope", first(p.get("value"), "")); break;
          case "save_engine": s.put("search_engine", first(p.get("value"), "")); break;
          case "check_resources_version":
            return map("error", frontalOk(), "version", parseLong(p.get("version")));
          case "login_v2": {
            if (isBlank(p.get("user_id"))) return map("error", map("cod", 1002, "desc", "MISSING FIELD"));
            String user = "social:" + p.get("user_id");
            String token = tokenOf(user);
            if (token.equals(user)) {
              token = UUID.randomUUID().toString().replace("-", "");
              tokens.put(token, user);
            }
            return map("error", frontalOk(), "token", token,
                "personalInfo", map("nombre", first(settingsOf(token).get("name"), user)));
          }
          default:
            if (p.containsKey("value")) s.put(action, p.get("value"));
            break;
        }
        return map("error", frontalOk(), "context", context(p, action), "phoneInfo", map("accion", ""),
            "chatInfo", map("bubbleText", action, "ttsText", action, "showHtml", false), "respuesta", action, "accion", "");
      }
      default:
        throw new HttpError(404, 1001, "Unknown frontal service " + service);
    }
  }

  /**
   * The answer to a question: sums are worked out, the hour is told in the asker's zone, anything else said back. The
   * answer page is an &lt;article&gt; shown as html (the app shows answers that carry one), the chat bubble the plain text.
   */
  private static Map<String, Object> answer(String text, Map<String, String> p) {
    String q = text.trim();
    if (q.isEmpty()) {
      return map("error", map("cod", 2003, "desc", "NO TEXT"), "context", context(p, q), "phoneInfo", map("accion", ""));
    }
    boolean es = first(p.get("lang"), "es").toLowerCase(Locale.ROOT).startsWith("es");
    String lower = q.toLowerCase(Locale.ROOT);
    Matcher sum = SUM.matcher(lower);
    String reply;
    if (sum.find()) {
      double a = Double.parseDouble(sum.group(1).replace(',', '.'));
      double b = Double.parseDouble(sum.group(3).replace(',', '.'));
      double r;
      switch (sum.group(2)) {
        case "+": case "más": case "mas": case "plus": r = a + b; break;
        case "-": case "menos": case "minus": r = a - b; break;
        case "/": case "entre": case "divided by": r = a / b; break;
        default: r = a * b; break;
      }
      String value = r == Math.rint(r) && !Double.isInfinite(r) ? String.valueOf((long) r) : String.valueOf(r);
      reply = (es ? "El resultado es " : "The result is ") + value;
    } else if (lower.contains("hora") || lower.contains("time")) {
      ZoneId zone;
      try {
        zone = ZoneId.of(first(p.get("tzonetext"), "UTC"));
      } catch (RuntimeException e) {
        zone = ZoneId.of("UTC");
      }
      long at = p.get("hour") != null ? parseLong(p.get("hour")) : System.currentTimeMillis();
      String hour = DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(at).atZone(zone));
      reply = (es ? "Son las " : "It is ") + hour;
    } else {
      reply = (es ? "Has dicho: " : "You said: ") + q;
    }
    String id = UUID.randomUUID().toString();
    Map<String, Object> a = map("error", frontalOk(), "context", context(p, q), "phoneInfo", map("accion", ""),
        "chatInfo", map("bubbleText", reply, "ttsText", reply, "showHtml", true, "detailsHtml", false),
        "respuesta", "<article><p>" + reply.replace("&", "&amp;").replace("<", "&lt;") + "</p></article>", "asunto", q,
        "accion", "", "speech_behaviour", "DEFAULT", "payload", id);
    answers.put(id, a);
    return a;
  }

  private static Map<String, Object> context(Map<String, String> p, String text) {
    return map("ref", first(p.get("ref"), ""), "text", text, "resp", "", "lang", first(p.get("lang"), "es"),
        "versionTTS", "1", "idCliente", "", "responseType", "", "ses", "");
  }

  private static Map<String, Object> frontalOk() {
    return map("cod", 0, "desc", "OK");
  }

  // ---- proactive (settings, tastes, feed) ----------------------------------------------------------------------------

  private static Object proactive(Map<String, String> p) {
    String action = first(p.get("action"), "");
    Map<String, String> s = settingsOf(p.get("token"));
    // social login status, weather notifications and positions answer "0" for success; the rest "0000"
    boolean shortCode = p.containsKey("evento") || p.containsKey("activo") || p.containsKey("position_json");
    Map<String, Object> ok = map("error", map("codigo", shortCode ? "0" : "0000", "descripcion", "OK"));
    if ((action.startsWith("add_") || action.startsWith("remove_") || action.startsWith("alta_")
        || action.startsWith("baja_") || action.startsWith("set_") || action.startsWith("disable_")
        || action.startsWith("save_")) && isBlank(p.get("token"))) {
      return map("error", map("codigo", "2010", "descripcion", "MISSING USER"));
    }
    if (action.startsWith("add_") && action.endsWith("_preference") || action.equals("alta_notificaciones_item")) {
      String list = listName(action);
      s.put(list, join(s.get(list), first(p.get("id_item"), ""), true));
      return ok;
    }
    if (action.startsWith("remove_") && action.endsWith("_preference") || action.equals("baja_notificaciones_item")) {
      String list = listName(action);
      s.put(list, join(s.get(list), first(p.get("id_item"), ""), false));
      return ok;
    }
    switch (action) {
      case "get_food_preferences": case "get_interest_preferences": case "get_items": case "get_stock_preferences": {
        List<Object> tastes = new ArrayList<>();
        for (String id : first(s.get(listName(action)), "").split(",")) {
          if (!id.isEmpty()) tastes.add(map("id", id, "name", first(catalog.get(id), id), "categoryId", 0));
        }
        ok.put("altasUsuario", tastes);
        ok.put("recommendedOptions", new ArrayList<>());
        ok.put("notificaciones", s.containsKey("notifications:") && "true".equals(s.get("notifications:")) ? 1 : 0);
        return ok;
      }
      case "get_config": {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : s.entrySet()) if (!e.getKey().contains(":")) values.put(e.getKey(), e.getValue());
        ok.put("configUrls", new ArrayList<>());
        ok.put("values", values);
        return ok;
      }
      case "alta_notificaciones": case "baja_notificaciones":
        s.put("notifications:" + first(p.get("tipo_notificacion"), ""), String.valueOf(action.startsWith("alta")));
        return ok;
      case "set_notification_id":
        s.put("push_token", first(p.get("push_token"), ""));
        return ok;
      case "disable_notification_id":
        s.remove("push_token");
        return ok;
      case "get_joke": {
        boolean es = first(p.get("lang"), "es").startsWith("es");
        ok.put("jokes", Arrays.asList(map("id", es ? "es-1" : "en-1", "texto", es
            ? "¿Qué le dice un 0 a un 8? Bonito cinturón." : "Why was six afraid of seven? Because seven ate nine.")));
        return ok;
      }
      case "get_survey_v3": case "get_survey_by_id":
        ok.put("surveyList", new ArrayList<>());
        return ok;
      default:
        if (p.containsKey("activo")) s.put(action + ":" + first(p.get("tipo_notificacion"), ""), p.get("activo"));
        else if (p.containsKey("evento")) s.put(action + ":evento", p.get("evento"));
        else if (p.containsKey("position_json")) s.put("position", p.get("position_json"));
        else if (p.containsKey("value")) s.put(action, p.get("value"));
        return ok;
    }
  }

  private static String listName(String action) {
    if (action.contains("food")) return "food";
    if (action.contains("interest")) return "interest";
    if (action.contains("stock")) return "stock";
    return "sport";
  }

  private static Map<String, String> settingsOf(String token) {
    String key = token != null && tokens.containsKey(token) ? tokens.get(token) : first(token, "");
    return settings.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
  }

  private static String join(String list, String id, boolean add) {
    List<String> ids = new ArrayList<>();
    for (String x : first(list, "").split(",")) if (!x.isEmpty() && !x.equals(id)) ids.add(x);
    if (add && !id.isEmpty()) ids.add(id);
    return String.join(",", ids);
  }

  // ---- tts and cloud search ----------------------------------------------------------------------------------------

  /** POST /tts opens a job, GET /tts/{id} gives the address of its audio (a tone, as the job carries no text). */
  private static Object tts(HttpExchange ex, String path) {
    if (path.equals("/tts")) {
      long id = ttsIds.incrementAndGet();
      ttsJobs.put(id, first(ex.getRequestHeaders().getFirst("Accept-Language"), ""));
      return map("id", id, "url", null);
    }
    long id = parseLong(path.substring(path.lastIndexOf('/') + 1));
    if (!ttsJobs.containsKey(id)) throw new HttpError(404, 1003, "No such job");
    return map("id", id, "url", base() + "/cdn/tts/" + id + ".wav");
  }

  private static Object cloud(String core, String q) {
    String text = q.replace("*", "").replace('+', ' ').trim();
    if (core.equals("predictive")) {
      return Arrays.asList(text, text.isEmpty() ? new ArrayList<>() : Arrays.asList(text, text + "?"));
    }
    List<Object> hits = new ArrayList<>();
    if (!text.isEmpty()) {
      String id = String.valueOf(Math.abs((core + text.toLowerCase(Locale.ROOT)).hashCode()));
      catalog.put(id, text);
      // the stand-in knows no categories of its own: 0 (as the tastes read back carry)
      hits.add(map("fields", map("nombre", text, "descripcion", core, "codigo", id, "id", id, "categoria", 0)));
    }
    return map("hits", map("hit", hits));
  }

  /** /cdn/tts/{id}.wav: a short tone (half a second more per job); /web/...: a page naming what was asked for. */
  private static void serveFile(HttpExchange ex, String path) throws IOException {
    byte[] out;
    String type;
    if (path.startsWith("/cdn/tts/") && path.endsWith(".wav")) {
      long id = parseLong(path.substring(9, path.length() - 4));
      if (!ttsJobs.containsKey(id)) {
        send(ex, 404, map("code", 1003, "description", "No such job"));
        return;
      }
      out = tone(500 + 500 * (int) Math.min(id, 4));
      type = "audio/wav";
    } else if (path.startsWith("/web/")) {
      out = ("<html><body><h1>" + path.substring(5).replace("<", "&lt;") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
      type = "text/html; charset=utf-8";
    } else {
      send(ex, 404, map("code", 1003, "description", "No such file " + path));
      return;
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static byte[] tone(int millis) {
    int rate = 8000;
    int samples = rate * millis / 1000;
    ByteArrayOutputStream wav = new ByteArrayOutputStream();
    writeAscii(wav, "RIFF");
    writeLe(wav, 36 + samples * 2, 4);
    writeAscii(wav, "WAVEfmt ");
    writeLe(wav, 16, 4);
    writeLe(wav, 1, 2);
    writeLe(wav, 1, 2);
    writeLe(wav, rate, 4);
    writeLe(wav, rate * 2, 4);
    writeLe(wav, 2, 2);
    writeLe(wav, 16, 2);
    writeAscii(wav, "data");
    writeLe(wav, samples * 2, 4);
    for (int i = 0; i < samples; i++) writeLe(wav, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)), 2);
    return wav.toByteArray();
  }

  private static void writeAscii(ByteArrayOutputStream out, String s) {
    out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
  }

  private static void writeLe(ByteArrayOutputStream out, int v, int bytes) {
    for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
  }

  // ---- plumbing ------------------------------------------------------------------------------------------------------

  private static Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new LinkedHashMap<>();
    addQuery(p, ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
    byte[] raw = readAll(ex.getRequestBody());
    String type = first(ex.getRequestHeaders().getFirst("Content-Type"), "");
    Charset charset = type.contains("ISO-8859-1") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
    String body = new String(raw, charset);
    if (type.contains("json") && body.trim().startsWith("{")) {
      for (Map.Entry<String, Object> e : readMap(body).entrySet()) {
        p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
      }
    } else if (type.contains("x-www-form-urlencoded")) {
      addQuery(p, body, charset);
    } else if (type.contains("multipart/form-data") && type.contains("boundary=")) {
      String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
      String text = new String(raw, StandardCharsets.ISO_8859_1);
      for (String part : text.split(Pattern.quote(boundary))) {
        int head = part.indexOf("\r\n\r\n");
        Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
        if (head < 0 || !name.find() || name.start() > head) continue;
        String value = part.substring(head + 4);
        if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
        p.put(name.group(1), value);
      }
    }
    return p;
  }

  private static void addQuery(Map<String, String> p, String q, Charset charset) {
    if (q == null || q.isEmpty()) return;
    for (String pair : q.split("&")) {
      int i = pair.indexOf('=');
      String k = i < 0 ? pair : pair.substring(0, i);
      String v = i < 0 ? "" : pair.substring(i + 1);
      p.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> readMap(String json) {
    if (isBlank(json)) return new LinkedHashMap<>();
    try {
      return JSON.readValue(json, Map.class);
    } catch (IOException e) {
      throw new HttpError(400, 1003, "Bad JSON");
    }
  }

  /** The token of "Authorization: Basic <token>" ("Basic null" / "Basic " carry none). */
  private static String bearer(HttpExchange ex) {
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth == null || !auth.startsWith("Basic ")) return null;
    String t = auth.substring(6).trim();
    return t.isEmpty() || t.equals("null") ? null : t;
  }

  private static void send(HttpExchange ex, int status, Object body) throws IOException {
    byte[] out = JSON.writeValueAsBytes(body);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    return out.toByteArray();
  }

  private static String base() {
    return "http://127.0.0.1:" + port();
  }

  private static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  private static String first(String... values) {
    for (String v : values) if (v != null) return v;
    return null;
  }

  private static boolean isBlank(String s) {
    return s == null || s.trim().isEmpty();
  }

  private static long parseLong(String s) {
    try {
      return Long.parseLong(s.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  private static final class HttpError extends RuntimeException {
    final int status;
    final int code;

    HttpError(int status, int code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }
}
