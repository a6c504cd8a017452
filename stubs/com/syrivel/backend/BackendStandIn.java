/*
 * Stand-in for the assistant's backend servers, which can't be had here.
 * A small HTTP server on loopback (port: system property "backend.port", default 8089) that the app's url_* string
 * resources point at (res/values/urls.xml). It answers each request from what the request carries, with the envelope
 * each service uses (api v2 beans, frontal "error.cod", proactive "error.codigo"): register stores a user, login checks
 * the stored password and hands out a token, token renewal checks the token, a question is answered from its text,
 * onboarding and feed actions answer from their parameters, settings are stored and read back.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {

  public static final int DEFAULT_PORT = 8089;
  private static final long DAY_MS = 24L * 60 * 60 * 1000;
  private static final ObjectMapper JSON = new ObjectMapper();
  private static HttpServer server;

  /** e-mail -> password */
  static final Map<String, String> users = new ConcurrentHashMap<>();
  /** token -> e-mail */
  static final Map<String, String> tokens = new ConcurrentHashMap<>();
  /** e-mail (or token when unknown) -> setting name -> value */
  static final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
  /** stored answers by id, for speechletResponse */
  static final Map<String, Map<String, Object>> answers = new ConcurrentHashMap<>();

  private BackendStandIn() {}

  public static int port() {
    return Integer.getInteger("backend.port", DEFAULT_PORT);
  }

  public static synchronized void start() throws IOException {
    if (server != null) return;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
    server.createContext("/", BackendStandIn::handle);
    server.start();
  }

  public static synchronized void stop() {
    if (server != null) server.stop(0);
    server = null;
    users.clear();
    tokens.clear();
    settings.clear();
    answers.clear();
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("backend stand-in on http://127.0.0.1:" + port() + "/");
  }

  private static void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> params = params(ex);
      Object body;
      if (path.startsWith("/api/")) {
        body = api(ex, path.substring(5), params);
      } else if (path.startsWith("/frontal/")) {
        body = frontal(path.substring(9), params);
      } else if (path.equals("/proactive")) {
        body = proactive(params);
      } else if (path.equals("/share")) {
        body = map("error", frontalOk(), "responses",
            map("text", first(params.get("feedback"), params.get("card_type"), ""), "title", "Shared",
                "url", base() + "/share/" + UUID.randomUUID(), "showImage", "false"));
      } else if (path.startsWith("/tts")) {
        body = tts(ex, path);
      } else if (path.equals("/tracking")) {
        body = map("error", map("codigo", "0000"));
      } else if (path.startsWith("/cloud/")) {
        body = cloud(path.substring(7), first(params.get("q"), ""));
      } else {
        throw new HttpError(404, 9999, "Unknown path " + path);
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
    String token = bearer(ex);
    switch (path) {
      case "v2/auth/register": {
        String email = p.get("email");
        String password = p.get("password");
        if (isBlank(email) || isBlank(password)) throw new HttpError(400, 2001, "Missing e-mail or password");
        if (users.containsKey(email)) throw new HttpError(409, 2013, "The user already exists");
        String guest = tokens.get(first(p.get("user_to_replace"), ""));
        users.put(email, password);
        if (guest != null && settings.containsKey(guest)) settings.put(email, settings.remove(guest));
        return session(email);
      }
      case "v2/auth/login": {
        String email = p.get("email");
        String stored = email == null ? null : users.get(email);
        if (stored == null || !stored.equals(p.get("password"))) {
          throw new HttpError(401, 2002, "Wrong e-mail or password");
        }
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
        String merged = tokens.get(first(p.get("tokenToMerge"), ""));
        if (merged != null && settings.containsKey(merged)) settings.computeIfAbsent(email, k -> new ConcurrentHashMap<>()).putAll(settings.get(merged));
        return session(email);
      }
      case "v2/items/news": case "v2/items/news/more": {
        List<Object> list = new ArrayList<>();
        String lang = first(p.get("lang"), ex.getRequestHeaders().getFirst("Accept-Language"), "es");
        list.add(map("uuid", UUID.nameUUIDFromBytes(("news" + lang).getBytes(StandardCharsets.UTF_8)).toString(),
            "title", "News (" + lang + ")", "text", "News for " + lang, "date", System.currentTimeMillis(),
            "url", base() + "/web/news", "likeCount", 0, "dislikeCount", 0, "shareCount", 0));
        return map("list", list);
      }
      case "v2/items/stacks":
        return map("stacks", new ArrayList<>());
      case "v2/rtm/msgToDevices":
        userOf(token);
        return map();
      default:
        break;
    }
    if (path.startsWith("onboarding/")) {
      // onboarding/start or onboarding/{id}/response: a new user gets one welcome step, the answer to it ends the dialog
      Map<String, Object> data = readMap(p.get("data"));
      if (path.equals("onboarding/start") && "true".equals(String.valueOf(data.get("newUser")))) {
        return Arrays.asList(map("id", 1, "next", 0, "type", "MESSAGE", "serverAction", "welcome"));
      }
      return new ArrayList<>();
    }
    if (path.startsWith("speechletResponse/")) {
      Map<String, Object> a = answers.get(path.substring(18));
      if (a == null) throw new HttpError(404, 9999, "No such answer");
      return a;
    }
    if (path.startsWith("v2/profile/feedback/")) {
      userOf(token);
      return map();
    }
    throw new HttpError(404, 9999, "Unknown api path " + path);
  }

  private static Map<String, Object> session(String email) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, email);
    settings.computeIfAbsent(email, k -> new ConcurrentHashMap<>());
    return map("token", token, "expires", System.currentTimeMillis() + 30 * DAY_MS,
        "username", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
  }

  private static String userOf(String token) {
    String email = token == null ? null : tokens.get(token);
    if (email == null) throw new HttpError(401, 1001, "Invalid token");
    return email;
  }

  // ---- frontal (dialog) ------------------------------------------------------------------------------------------

  private static Object frontal(String service, Map<String, String> p) {
    switch (service) {
      case "request":
        return answer(first(p.get("text"), ""), p);
      case "action":
        return answer(first(p.get("feedbackParams"), p.get("feedback"), ""), p);
      case "operation": {
        String action = first(p.get("action"), "");
        Map<String, String> s = settingsOf(p.get("token"));
        switch (action) {
          case "update_name": s.put("name", first(p.get("name"), "")); break;
          case "save_horoscope": s.put("horoscope", first(p.get("value"), "")); break;
          case "save_engine": s.put("search_engine", first(p.get("value"), "")); break;
          case "check_resources_version": return map("error", frontalOk(), "version", parseInt(p.get("version")));
          case "login_v2": {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, "user" + first(p.get("user_id"), "0"));
            return map("error", frontalOk(), "token", token);
          }
          default: break;
        }
        return map("error", frontalOk(), "context", context(p, action), "phoneInfo", map("accion", ""),
            "chatInfo", map("bubbleText", action), "respuesta", action, "accion", "");
      }
      default:
        throw new HttpError(404, 9999, "Unknown frontal service " + service);
    }
  }

  /** The answer to a question: what was asked, said back, with the local time for questions about the hour. */
  private static Map<String, Object> answer(String text, Map<String, String> p) {
    String q = text.trim();
    String reply;
    String lower = q.toLowerCase();
    if (q.isEmpty()) {
      reply = "?";
    } else if (lower.contains("hora") || lower.contains("time")) {
      reply = java.time.LocalTime.now().withNano(0).toString();
    } else {
      reply = "\u00AB" + q + "\u00BB";
    }
    String id = UUID.randomUUID().toString();
    Map<String, Object> a = map("error", frontalOk(), "context", context(p, q), "phoneInfo", map("accion", ""),
        "chatInfo", map("bubbleText", reply, "ttsText", reply, "showHtml", false, "detailsHtml", false),
        "respuesta", reply, "asunto", q, "accion", "", "speech_behaviour", "DEFAULT", "payload", id);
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
    Map<String, Object> ok = map("error", map("codigo", "0000"));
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
          if (!id.isEmpty()) tastes.add(map("id", id, "name", id, "categoryId", listName(action)));
        }
        ok.put("tastes", tastes);
        return ok;
      }
      case "get_config":
        ok.put("configUrls", new ArrayList<>());
        ok.put("values", new LinkedHashMap<>(s));
        return ok;
      case "alta_notificaciones": case "baja_notificaciones":
        s.put("notifications:" + first(p.get("tipo_notificacion"), ""), String.valueOf(action.startsWith("alta")));
        return ok;
      case "set_notification_id": case "disable_notification_id":
        s.put("push_token", first(p.get("push_token"), ""));
        return ok;
      case "get_joke":
        ok.put("jokes", Arrays.asList(map("text", "Joke (" + first(p.get("lang"), "es") + ")")));
        return ok;
      default:
        if (p.containsKey("value")) s.put(action, p.get("value"));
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

  private static Object tts(HttpExchange ex, String path) {
    if (path.equals("/tts")) return map("id", System.nanoTime() & 0xffffff, "url", null);
    return map("id", parseInt(path.substring(path.lastIndexOf('/') + 1)), "url", base() + "/cdn/silence.wav");
  }

  private static Object cloud(String core, String q) {
    String text = q.replace("*", "").replace('+', ' ').trim();
    if (core.equals("predictive")) {
      return Arrays.asList(text, text.isEmpty() ? new ArrayList<>() : Arrays.asList(text, text + "?"));
    }
    List<Object> hits = new ArrayList<>();
    if (!text.isEmpty()) {
      hits.add(map("fields", map("nombre", text, "descripcion", core, "codigo", text.toUpperCase(), "id", Math.abs(text.hashCode()))));
    }
    return map("hits", map("hit", hits));
  }

  // ---- plumbing ------------------------------------------------------------------------------------------------------

  private static Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new LinkedHashMap<>();
    addQuery(p, ex.getRequestURI().getRawQuery());
    byte[] raw = readAll(ex.getRequestBody());
    String type = first(ex.getRequestHeaders().getFirst("Content-Type"), "");
    String body = new String(raw, type.contains("ISO-8859-1") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
    if (type.contains("json") && body.trim().startsWith("{")) {
      for (Map.Entry<String, Object> e : readMap(body).entrySet()) {
        p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
      }
    } else if (type.contains("x-www-form-urlencoded")) {
      addQuery(p, body);
    }
    return p;
  }

  private static void addQuery(Map<String, String> p, String q) {
    if (q == null || q.isEmpty()) return;
    for (String pair : q.split("&")) {
      int i = pair.indexOf('=');
      String k = i < 0 ? pair : pair.substring(0, i);
      String v = i < 0 ? "" : pair.substring(i + 1);
      p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> readMap(String json) {
    if (isBlank(json)) return new LinkedHashMap<>();
    try {
      return JSON.readValue(json, Map.class);
    } catch (IOException e) {
      throw new HttpError(400, 9999, "Bad JSON");
    }
  }

  private static String bearer(HttpExchange ex) {
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    return auth != null && auth.startsWith("Basic ") ? auth.substring(6).trim() : null;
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

  private static long parseInt(String s) {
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
