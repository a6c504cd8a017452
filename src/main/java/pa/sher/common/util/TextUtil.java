/*
 * Static string and view helpers. They compare with nulls, cut at a dot, strip markup, URL-encode
 * and URL-decode, remove acute accents and change case. Font setting goes through the FontLoader
 * cache. Most helpers return "" for null input. removeAccents and capitalizeFirst return null
 * instead.
 */
package pa.sher.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import timber.log.Timber;

public final class TextUtil {
  /**
   * Null sorts before any string, and two nulls are equal. Non-null strings use String.compareTo.
   */
  public static int compareNullSafe(String a, String b) {
    if (a == null && b == null) {
      return 0;
    }
    if (a == null && b != null) {
      return -1;
    }
    if (a != null && b == null) {
      return 1;
    }
    return a.compareTo(b);
  }

  public static String beforeDot(String s) {
    int dotIndex = s.indexOf('.');
    // A dot at index 0 does not count, so ".cfg" is returned whole, while "a.b.c" gives "a".
    if (dotIndex > 0) {
      return s.substring(0, dotIndex);
    } else {
      return s;
    }
  }

  /**
   * Line breaks become ", " before the other tags are removed, so "a<br/>b" gives "a, b". "&nbsp"
   * is replaced without its semicolon.
   */
  public static String stripTags(String text) {
    if (text == null) {
      return "";
    }

    text = text.replace("<br />", ", ");
    text = text.replace("<br/>", ", ");
    text = text.replace("&nbsp", " ");
    // The lazy match removes each tag separately, so "<b>x</b>" keeps x. The \n alternative lets a
    // tag that spans lines be removed too.
    return Pattern.compile("<(.|\n)*?>").matcher(text).replaceAll("");
  }

  /**
   * Null gives "". URLDecoder turns "+" into a space, so "a+b%21" becomes "a b!".
   */
  public static String urlDecode(String text) {
    if (text == null) {
      return "";
    }

    String cadena = "";
    try {
      cadena = URLDecoder.decode(text, "utf-8");
    } catch (UnsupportedEncodingException e) {
      Timber.e(e, "TextUtil.normalizarCadena");
    }
    return cadena;
  }

  /**
   * Only the acute vowels in both cases are replaced. Other marks, such as ñ or ü, are kept.
   */
  public static String removeAccents(String s) {
    if (s == null) {
      return null;
    }
    s = s.replace('á', 'a');
    s = s.replace('é', 'e');
    s = s.replace('í', 'i');
    s = s.replace('ó', 'o');
    s = s.replace('ú', 'u');
    s = s.replace('Á', 'A');
    s = s.replace('É', 'E');
    s = s.replace('Í', 'I');
    s = s.replace('Ó', 'O');
    s = s.replace('Ú', 'U');
    return s;
  }

  public static void setFont(Context context, TextView textView, String fontPath) {
    if (textView != null) {
      Typeface tf = FontLoader.loadByPath(context, fontPath);
      textView.setTypeface(tf);
    }
  }

  /**
   * textView must be non-null here, because its context is read before the null check in the other
   * overload.
   */
  public static void setFont(TextView textView, String fontPath) {
    setFont(textView.getContext(), textView, fontPath);
  }

  /**
   * Lowercases everything, then uppercases the first letter of each space-separated word. For
   * example, "  hELLO   wORLD " gives "Hello World".
   */
  public static String capitalizeWords(String texto) {
    if (texto == null) {
      return "";
    }
    texto = texto.trim();
    texto = texto.toLowerCase();
    // Splitting on single spaces leaves empty pieces between repeated spaces. The length check
    // below skips them.
    String arrayWords[] = texto.split(" ");
    if (arrayWords.length == 0) {
      return "";
    }

    StringBuilder wTexto = new StringBuilder();
    for (int i = 0; i < arrayWords.length; i++) {
      int len = arrayWords[i].length();
      if (len != 0) {
        if (len == 1) {
          wTexto.append(Character.toUpperCase(arrayWords[i].charAt(0)));
          wTexto.append(" ");
        } else {
          wTexto.append(Character.toUpperCase(arrayWords[i].charAt(0)));
          wTexto.append(arrayWords[i].substring(1));
          wTexto.append(" ");
        }
      }
    }

    return wTexto.toString().trim();
  }

  /**
   * Null and empty input are returned unchanged.
   */
  public static String capitalizeFirst(String texto) {
    if (texto == null) {
      return texto;
    }
    if (texto.length() == 0) {
      return texto;
    }
    // Only the first character changes, so "hELLO" becomes "HELLO".
    return texto.substring(0, 1).toUpperCase() + texto.substring(1);
  }

  /**
   * Null gives "". Spaces encode as "+", so "a b" becomes "a+b".
   */
  public static String urlEncode(String text) {
    if (text == null) {
      return "";
    }

    String cadena = "";
    try {
      cadena = URLEncoder.encode(text, "utf-8");
    } catch (UnsupportedEncodingException e) {
      Timber.e(e, "TextUtil.urlEncode");
    }
    return cadena;
  }

}
