/*
 * Stand-in for the assistant maker's backend servers (api v2, frontal dialog, proactive feed/settings, share, TTS,
 * tracking, cloud search), which can't be had here.
 * A small HTTP server on loopback (port: system property "backend.port", default 8089) that the app's url_* string
 * resources point at (res/values/urls.xml). It answers each request with the envelope each service uses (api v2 plain
 * beans with HTTP status + {"code","description"} errors, frontal "error.cod", proactive "error.codigo"): register
 * stores a user, login checks the stored password and hands out a token, token renewal checks the token; the feed,
 * onboarding, surveys, jokes, config and questions are answered from the content folder handed to it (BackendContent),
 * with the items meant for the request; what the app tells it (settings, tastes, likes, reads, survey answers) is kept
 * for the user and shown where the app reads it back; its own computed answers (sums, the hour, the echo) answer
 * questions no content rule matches. State lives in memory until stop().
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
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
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
import java.util.stream.Stream;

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
  /** TTS jobs: id -> text to speak */
  static final Map<Long, String> ttsJobs = new ConcurrentHashMap<>();
  /** likes and dislikes: item (uuid, or feedback|feedbackParams) -> user -> "like" / "dislike" */
  static final Map<String, Map<String, String>> reactions = new ConcurrentHashMap<>();
  /** the actions whose items are the user's chosen stocks, teams, foods, places: action -> list of choices */
  private static final Map<String, String> CHOSEN = Map.of("get_stock_values", "stock", "HOY_get_partidos", "sport",
      "get_multi_restaurants", "food", "get_multi_interest_point", "interest");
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
    reactions.clear();
  }

  /** What the stand-in keeps for the user of this token (settings, tastes, reads, survey answers), as a copy. */
  public static Map<String, String> kept(String token) {
    return new LinkedHashMap<>(settingsOf(token));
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
        body = counted(BackendContent.pick(api(ex, path.substring(5), params), selectors(ex, params)));
      } else if (path.startsWith("/frontal/")) {
        body = frontal(path.substring(9), params);
      } else if (path.equals("/proactive")) {
        body = counted(BackendContent.pick(proactive(params), selectors(ex, params)));
      } else if (path.equals("/share")) {
        String shared = first(params.get("html"), params.get("url"), params.get("feedback"), params.get("card_type"), "");
        body = map("error", frontalOk(), "responses",
            map("text", shared, "title", first(params.get("card_type"), "share"),
                "url", base() + "/web/share/" + UUID.nameUUIDFromBytes(shared.getBytes(StandardCharsets.UTF_8)),
                "showImage", String.valueOf(params.containsKey("image"))));
      } else if (path.startsWith("/tts")) {
        body = tts(ex, path, params);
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
        // a renewal hands out a new token; the one it was asked with stays valid (the speaker set-up asks on each visit)
        String email = userOf(token);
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
      case "v2/items/news": case "v2/items/news/more":
        return content("api/" + path + ".json", map("list", new ArrayList<>()));
      case "v2/items/stacks":
        return content("api/" + path + ".json", map("stacks", new ArrayList<>()));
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
      // an answer it gave, or one the content keeps (api/speechletResponse/<id>.json: its fields over the plain envelope)
      String id = path.substring(18);
      Map<String, Object> a = answers.get(id);
      Object kept = BackendContent.read("api/" + path + ".json");
      if (a == null && kept instanceof Map) {
        a = map("error", frontalOk(), "context", context(p, ""), "phoneInfo", map("accion", ""), "accion", "",
            "speech_behaviour", "DEFAULT", "payload", id);
        a.putAll((Map<String, Object>) kept);
      }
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
      react(parts[1], userOf(token), "DELETE".equals(ex.getRequestMethod()) ? null : parts[0]);
      return map();
    }
    Object answer = BackendContent.read("api/" + path + ".json");
    if (answer != null) return answer;
    throw new HttpError(404, 1001, "Unknown api path " + path);
  }

  /**
   * onboarding/start: a new user who has not finished it gets the steps of api/onboarding/start.json;
   * onboarding/{id}/response: the answer (the keys in "data") is stored as the user's settings and the next steps are
   * those of api/onboarding/{id}/response.json (none: the dialog ends).
   */
  private static Object onboarding(String action, String token, Map<String, String> p) {
    Map<String, Object> data = readMap(p.get("data"));
    String user = first(userOrNull(token), first(token, ""));
    if (action.equals("start")) {
      if ("true".equals(String.valueOf(data.get("newUser"))) && !onboarded.contains(user)) {
        return content("api/onboarding/start.json", new ArrayList<>());
      }
      return new ArrayList<>();
    }
    if (action.endsWith("/response")) {
      Map<String, String> s = settingsOf(token);
      for (Map.Entry<String, Object> e : data.entrySet()) {
        if (!e.getKey().equals("newUser")) s.put(e.getKey(), String.valueOf(e.getValue()));
      }
      onboarded.add(user);
      return content("api/onboarding/" + action + ".json", new ArrayList<>());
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

  /** Keeps (kind "like"/"dislike") or drops (kind null) the user's reaction to an item. */
  private static void react(String item, String user, String kind) {
    Map<String, String> byUser = reactions.computeIfAbsent(item, k -> new ConcurrentHashMap<>());
    if (kind == null) byUser.remove(user);
    else byUser.put(user, kind);
  }

  /**
   * The answer with each item's likeCount / dislikeCount raised by the reactions kept for it (the item named by its
   * uuid, or by its feedback and feedbackParams): counted per item, over all users.
   */
  @SuppressWarnings("unchecked")
  private static Object counted(Object node) {
    if (node instanceof List) {
      for (Object o : (List<Object>) node) counted(o);
    } else if (node instanceof Map) {
      Map<String, Object> m = (Map<String, Object>) node;
      for (Object o : m.values()) counted(o);
      Map<String, String> byUser = m.containsKey("uuid") ? reactions.get(String.valueOf(m.get("uuid")))
          : m.containsKey("feedback") ? reactions.get(m.get("feedback") + "|" + m.get("feedbackParams")) : null;
      if (byUser != null) {
        for (String kind : new String[] {"like", "dislike"}) {
          Object was = m.get(kind + "Count");
          long n = parseLong(String.valueOf(was)) + byUser.values().stream().filter(kind::equals).count();
          m.put(kind + "Count", was instanceof Number ? (Object) n : String.valueOf(n));
        }
      }
    }
    return node;
  }

  /** The content file's answer, or {@code empty} without one. */
  private static Object content(String name, Object empty) {
    Object answer = BackendContent.read(name);
    return answer != null ? answer : empty;
  }

  private static String tokenOf(String user) {
    for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(user)) return e.getKey();
    return user;
  }

  // ---- frontal (dialog) ------------------------------------------------------------------------------------------

  @SuppressWarnings("unchecked")
  private static Object frontal(String service, Map<String, String> p) {
    switch (service) {
      case "request":
        return answer("frontal/request.json", first(p.get("text"), ""), p);
      case "action": {
        String feedback = first(p.get("feedback"), "");
        String params = first(p.get("feedbackParams"), "");
        return answer("frontal/action.json", params.isEmpty() ? feedback : feedback + " " + params, p);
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
          case "check_resources_version": {
            // the content's version and zip files (linkCss, linkJs, linkImg) when newer than the one sent
            Map<String, Object> offer = (Map<String, Object>) content("frontal/operation/" + action + ".json", map());
            if (parseLong(String.valueOf(offer.get("version"))) <= parseLong(p.get("version"))) {
              return map("error", frontalOk(), "version", parseLong(p.get("version")));
            }
            offer.putIfAbsent("error", frontalOk());
            return offer;
          }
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
            Object answer = BackendContent.read("frontal/operation/" + action + ".json");
            if (answer instanceof Map) {
              ((Map<String, Object>) answer).putIfAbsent("error", frontalOk());
              return answer;
            }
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
   * The answer to a question: the first rule of the content's list file whose pattern is found in the text answers (its
   * RespuestaDialogo fields over the plain envelope); without one, sums are worked out, the hour is told in the asker's
   * zone, anything else said back. The answer page is an &lt;article&gt; shown as html (the app shows answers that
   * carry one), the chat bubble the plain text.
   */
  private static Map<String, Object> answer(String rules, String text, Map<String, String> p) {
    String q = text.trim();
    if (q.isEmpty()) {
      return map("error", map("cod", 2003, "desc", "NO TEXT"), "context", context(p, q), "phoneInfo", map("accion", ""));
    }
    Map<String, Object> ruled = BackendContent.rule(rules, q);
    if (ruled != null) {
      String id = UUID.randomUUID().toString();
      Map<String, Object> a = map("error", frontalOk(), "context", context(p, q), "phoneInfo", map("accion", ""),
          "accion", "", "speech_behaviour", "DEFAULT", "payload", id);
      a.putAll(ruled);
      answers.put(id, a);
      return a;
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

  /**
   * A proactive action: settings, tastes and what the app reports are kept for the user; every answer is that of the
   * content's proactive/<action>.json (the envelope added when it has none), with what was kept shown where the app
   * reads it back (tastes, config values and selections, answered surveys).
   */
  @SuppressWarnings("unchecked")
  private static Object proactive(Map<String, String> p) {
    String action = first(p.get("action"), "");
    Map<String, String> s = settingsOf(p.get("token"));
    // social login status, weather notifications and positions answer "0" for success; the rest "0000"
    boolean shortCode = p.containsKey("evento") || p.containsKey("activo") || p.containsKey("position_json");
    Object content = BackendContent.read("proactive/" + action + ".json");
    Map<String, Object> ok = content instanceof Map ? (Map<String, Object>) content : map();
    ok.putIfAbsent("error", map("codigo", shortCode ? "0" : "0000", "descripcion", "OK"));
    if ((action.startsWith("add_") || action.startsWith("remove_") || action.startsWith("alta_")
        || action.startsWith("baja_") || action.startsWith("set_") || action.startsWith("disable_")
        || action.startsWith("enable_") || action.startsWith("save_") || action.equals("show_today_notification")
        || action.equals("news_read") || action.equals("response_survey") || action.equals("send_like_dislike"))
        && isBlank(p.get("token"))) {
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
        ok.putIfAbsent("recommendedOptions", new ArrayList<>());
        ok.put("notificaciones", "true".equals(s.get("notifications:")) ? 1 : 0);
        return ok;
      }
      case "get_config": {
        Map<String, String> values = new LinkedHashMap<>((Map<String, String>) ok.getOrDefault("values", map()));
        for (Map.Entry<String, String> e : s.entrySet()) if (!e.getKey().contains(":")) values.put(e.getKey(), e.getValue());
        ok.putIfAbsent("configUrls", new ArrayList<>());
        ok.put("values", values);
        // the sign and search engine the user saved are the selected ones
        if (ok.get("horoscopeConfig") instanceof Map && s.containsKey("horoscope")) {
          ((Map<String, Object>) ok.get("horoscopeConfig")).put("selected", parseLong(s.get("horoscope")));
        }
        if (ok.get("searchEngineOptions") instanceof Map && s.containsKey("search_engine")) {
          ((Map<String, Object>) ok.get("searchEngineOptions")).put("selected", parseLong(s.get("search_engine")));
        }
        return ok;
      }
      case "alta_notificaciones": case "baja_notificaciones": case "enable_notification": case "disable_notification":
        s.put("notifications:" + first(p.get("tipo_notificacion"), ""),
            String.valueOf(action.startsWith("alta") || action.startsWith("enable")));
        return ok;
      case "set_notification_id":
        s.put("push_token", first(p.get("push_token"), ""));
        return ok;
      case "disable_notification_id":
        s.remove("push_token");
        return ok;
      case "news_read":
        s.put("read:" + first(p.get("news_id"), ""), "true");
        return ok;
      case "response_survey":
        s.put("survey:" + first(p.get("survey_id"), ""), first(p.get("item_id_list"), ""));
        return ok;
      case "send_like_dislike":
        react(p.get("uuid") != null ? p.get("uuid") : p.get("feedback") + "|" + p.get("feedbackParams"),
            first(userOrNull(p.get("token")), p.get("token")), "true".equals(p.get("is_like")) ? "like"
                : "true".equals(p.get("is_dislike")) ? "dislike" : null);
        return ok;
      case "check_apk_version":
        // deprecated when the version sent is older than the content's minimum version
        ok.put("deprecated", older(first(p.get("version"), ""), String.valueOf(ok.remove("minVersion"))));
        return ok;
      case "get_survey_v3": case "get_survey_by_id":
        // an answered survey shows the user's choices as selected
        ok.putIfAbsent("surveyList", new ArrayList<>());
        for (Map<String, Object> survey : (List<Map<String, Object>>) ok.get("surveyList")) {
          String chosen = s.get("survey:" + survey.get("idEncuesta"));
          if (chosen == null || !(survey.get("items") instanceof List)) continue;
          for (Map<String, Object> item : (List<Map<String, Object>>) survey.get("items")) {
            item.put("selected", Arrays.asList(chosen.split(",")).contains(String.valueOf(item.get("id"))));
          }
        }
        return ok;
      default:
        if (p.containsKey("activo")) s.put(action + ":" + first(p.get("tipo_notificacion"), ""), p.get("activo"));
        else if (p.containsKey("evento")) s.put(action + ":evento", p.get("evento"));
        else if (p.containsKey("position_json")) s.put("position", p.get("position_json"));
        else if (p.containsKey("value")) s.put(action, p.get("value"));
        chosenOnly(ok, action, s);
        return content instanceof List ? content : ok;
    }
  }

  /** Whether dotted version a ("4.2.1") is older than b ("4.10"); false when b has no number. */
  private static boolean older(String a, String b) {
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    if (!b.matches("\\d+(\\.\\d+)*")) return false;
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      long u = i < x.length ? parseLong(x[i].replaceAll("\\D.*", "")) : 0;
      long v = i < y.length ? parseLong(y[i]) : 0;
      if (u != v) return u < v;
    }
    return false;
  }

  /**
   * When the user chose items of the list an action's answer is about (the ids of add_*_preference /
   * alta_notificaciones_item), the answer's items go only if one of their values is a chosen item's id or name.
   */
  @SuppressWarnings("unchecked")
  private static void chosenOnly(Map<String, Object> answer, String action, Map<String, String> s) {
    String list = CHOSEN.get(action);
    Set<String> chosen = new HashSet<>();
    for (String id : list == null ? new String[0] : first(s.get(list), "").split(",")) {
      if (id.isEmpty()) continue;
      chosen.add(id.toLowerCase(Locale.ROOT));
      if (catalog.containsKey(id)) chosen.add(catalog.get(id).toLowerCase(Locale.ROOT));
    }
    if (chosen.isEmpty()) return;
    for (Object items : answer.values()) {
      if (!(items instanceof List)) continue;
      ((List<Object>) items).removeIf(item -> item instanceof Map && ((Map<String, Object>) item).values().stream()
          .flatMap(v -> v instanceof List ? ((List<Object>) v).stream() : Stream.of(v))
          .noneMatch(v -> v != null && chosen.contains(String.valueOf(v).toLowerCase(Locale.ROOT))));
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

  /** POST /tts opens a job for the text sent ("text"), GET /tts/{id} gives the address of its audio. */
  private static Object tts(HttpExchange ex, String path, Map<String, String> p) {
    if (path.equals("/tts")) {
      if (isBlank(p.get("text"))) throw new HttpError(400, 1002, "No text");
      long id = ttsIds.incrementAndGet();
      ttsJobs.put(id, p.get("text"));
      return map("id", id, "url", null);
    }
    long id = parseLong(path.substring(path.lastIndexOf('/') + 1));
    if (!ttsJobs.containsKey(id)) throw new HttpError(404, 1003, "No such job");
    return map("id", id, "url", base() + "/cdn/tts/" + id + ".wav");
  }

  /**
   * The search while adding tastes: the hits of the content's cloud/<core>.json whose name holds the text (without the
   * file, the text itself as the one hit); the hits' names are kept to read the tastes back.
   */
  @SuppressWarnings("unchecked")
  private static Object cloud(String core, String q) {
    String text = q.replace("*", "").replace('+', ' ').trim();
    Object content = BackendContent.read("cloud/" + core + ".json");
    if (content instanceof Map) {
      List<Map<String, Object>> hits = (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) content)
          .get("hits")).get("hit");
      hits.removeIf(h -> !String.valueOf(((Map<String, Object>) h.get("fields")).get("nombre")).toLowerCase(Locale.ROOT)
          .contains(text.toLowerCase(Locale.ROOT)));
      for (Map<String, Object> h : hits) {
        Map<String, Object> fields = (Map<String, Object>) h.get("fields");
        for (String key : new String[] {"codigo", "id"}) {
          if (fields.get(key) != null) catalog.put(String.valueOf(fields.get(key)), String.valueOf(fields.get("nombre")));
        }
      }
      return content;
    }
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

  /**
   * /cdn/tts/{id}.wav: a tone as long as the job's text takes to say; /cdn/...: the content's cdn/... file; /web/...: a
   * page naming what was asked for.
   */
  private static void serveFile(HttpExchange ex, String path) throws IOException {
    byte[] out;
    String type;
    if (path.startsWith("/cdn/tts/") && path.endsWith(".wav")) {
      long id = parseLong(path.substring(9, path.length() - 4));
      if (!ttsJobs.containsKey(id)) {
        send(ex, 404, map("code", 1003, "description", "No such job"));
        return;
      }
      out = tone(200 + 60 * ttsJobs.get(id).length());
      type = "audio/wav";
    } else if (path.startsWith("/cdn/") && BackendContent.file(path.substring(1)) != null) {
      // files handed to it (the zips check_resources_version offers, images)
      out = Files.readAllBytes(BackendContent.file(path.substring(1)).toPath());
      type = path.endsWith(".zip") ? "application/zip" : "application/octet-stream";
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

  /**
   * The request's values that pick items (BackendContent.pick): its lang (without one, the language of its
   * Accept-Language header) and each parameter whose name ends in "id" (horoscope_id, survey_id, news_id ...).
   */
  private static Map<String, Set<String>> selectors(HttpExchange ex, Map<String, String> p) {
    Map<String, Set<String>> v = new LinkedHashMap<>();
    for (Map.Entry<String, String> e : p.entrySet()) {
      String name = e.getKey().toLowerCase(Locale.ROOT);
      if (!isBlank(e.getValue()) && (name.equals("lang") || name.endsWith("id"))) {
        v.put(BackendContent.norm(name), Set.of(e.getValue().trim().toLowerCase(Locale.ROOT)));
      }
    }
    String language = ex.getRequestHeaders().getFirst("Accept-Language");
    if (!v.containsKey("lang") && !isBlank(language)) {
      v.put("lang", Set.of(language.split("[-_,;]")[0].trim().toLowerCase(Locale.ROOT)));
    }
    return v;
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
