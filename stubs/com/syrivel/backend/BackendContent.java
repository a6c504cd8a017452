/*
 * Part of the stand-in for the assistant maker's backend servers (see BackendStandIn): the content the stand-in answers
 * from. A folder named by the system property "backend.content" (read at each request) holds one JSON file per request,
 * in the shape the app's bean for that answer reads:
 *   proactive/<action>.json, api/<path>.json, frontal/operation/<action>.json, cloud/<core>.json: the answer
 *   (api/speechletResponse/<id>.json: the fields of a stored answer the stand-in did not give itself);
 *   frontal/request.json, frontal/action.json: a list of rules [{"pattern": "<regex>", "answer": {...}}];
 *   cdn/<path>: a file served as it is at /cdn/<path> (the zips check_resources_version offers, images).
 * Items are picked from the request: an object in a list of the answer that has a key naming one of the request's
 * values goes only to a request with that value (see pick).
 */
package com.syrivel.backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BackendContent {

  private static final ObjectMapper JSON = new ObjectMapper();
  private static final Pattern GROUP = Pattern.compile("\\$(\\d)");

  private BackendContent() {}

  /** The content folder's file, or null without a content folder or file. */
  static File file(String name) {
    String folder = System.getProperty("backend.content");
    File file = folder == null || folder.isEmpty() ? null : new File(folder, name);
    return file != null && file.isFile() ? file : null;
  }

  /** The content file's JSON (a map or a list), or null without a content folder or file. */
  static Object read(String name) {
    File file = file(name);
    if (file == null) return null;
    try {
      return JSON.readValue(file, Object.class);
    } catch (IOException e) {
      throw new IllegalStateException("Bad content file " + file + ": " + e.getMessage(), e);
    }
  }

  /**
   * The answer of the first rule of the list file whose pattern (case-insensitive) is found in the text, with $1, $2 ...
   * in its strings replaced by the pattern's groups; null when no rule matches.
   */
  @SuppressWarnings("unchecked")
  static Map<String, Object> rule(String name, String text) {
    Object rules = read(name);
    if (!(rules instanceof List)) return null;
    for (Object r : (List<Object>) rules) {
      Map<String, Object> rule = (Map<String, Object>) r;
      Matcher m = Pattern.compile(String.valueOf(rule.get("pattern")), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
          .matcher(text);
      if (m.find()) return (Map<String, Object>) fill(rule.get("answer"), m);
    }
    return null;
  }

  private static Object fill(Object node, Matcher m) {
    if (node instanceof String) {
      Matcher g = GROUP.matcher((String) node);
      StringBuffer out = new StringBuffer();
      while (g.find()) {
        int n = Integer.parseInt(g.group(1));
        String value = n <= m.groupCount() && m.group(n) != null ? m.group(n) : "";
        g.appendReplacement(out, Matcher.quoteReplacement(value));
      }
      return g.appendTail(out).toString();
    }
    if (node instanceof List) {
      List<Object> out = new ArrayList<>();
      for (Object o : (List<?>) node) out.add(fill(o, m));
      return out;
    }
    if (node instanceof Map) {
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), fill(e.getValue(), m));
      return out;
    }
    return node;
  }

  /**
   * The answer with only the items meant for the request. An object in a list is dropped when one of its keys names a
   * value the request carries (names compared without case and '_': horoscope_id = horoscopeId) and the item's value
   * (or, for a list, none of its values) is not one the request carries. {@code values}: lower-case normalised name ->
   * accepted values in lower case.
   */
  static Object pick(Object node, Map<String, Set<String>> values) {
    if (node instanceof List) {
      List<Object> out = new ArrayList<>();
      for (Object o : (List<?>) node) if (!(o instanceof Map) || fits((Map<?, ?>) o, values)) out.add(pick(o, values));
      return out;
    }
    if (node instanceof Map) {
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), pick(e.getValue(), values));
      return out;
    }
    return node;
  }

  private static boolean fits(Map<?, ?> item, Map<String, Set<String>> values) {
    for (Map.Entry<?, ?> e : item.entrySet()) {
      Set<String> wanted = values.get(norm(String.valueOf(e.getKey())));
      if (wanted == null || e.getValue() instanceof Map) continue;
      boolean found = false;
      for (Object v : e.getValue() instanceof List ? (List<?>) e.getValue() : List.of(String.valueOf(e.getValue()))) {
        found |= wanted.contains(String.valueOf(v).trim().toLowerCase(Locale.ROOT));
      }
      if (!found) return false;
    }
    return true;
  }

  static String norm(String name) {
    return name.replace("_", "").replace("-", "").toLowerCase(Locale.ROOT);
  }
}
