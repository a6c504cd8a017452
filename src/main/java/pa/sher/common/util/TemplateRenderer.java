/*
 * Renders Mustache templates with JMustache. Templates can come from strings or from assets under
 * templates/, with locale fallback. HTML is not escaped, and missing or null values become empty
 * text. Several variable names are served by the injected fetcher objects instead of normal
 * property lookup. A missing template or a compile error gives "" instead of an exception.
 */
package pa.sher.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.samskivert.mustache.MustacheException;
import com.samskivert.mustache.DefaultCollector;
import com.samskivert.mustache.Mustache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import timber.log.Timber;
import org.apache.commons.io.IOUtils;
import pa.sher.common.util.weather.template.DateTemplate;
import pa.sher.common.util.weather.template.EncodedLowercaseTemplate;
import pa.sher.common.util.weather.template.LowercaseTemplate;
import pa.sher.common.util.weather.template.PlainTemplate;
import pa.sher.common.util.weather.template.StripTagsTemplate;
import pa.sher.common.util.weather.template.TemperatureTemplate;
import pa.sher.common.util.weather.template.TruncateTemplate;

public class TemplateRenderer {
  private final AssetManager assets;
  private final TruncateTemplate summaryTemplate;
  private final PlainTemplate plainTemplate;
  private final StripTagsTemplate stripTagsTemplate;
  private final EncodedLowercaseTemplate encodedLowercaseTemplate;
  private final LowercaseTemplate lowercaseTemplate;
  private final DateTemplate dateTemplate;
  private final TemperatureTemplate temperatureTemplate;

  public TemplateRenderer(
      Context context,
      AssetManager assets,
      TruncateTemplate summaryTemplate,
      PlainTemplate plainTemplate,
      StripTagsTemplate stripTagsTemplate,
      EncodedLowercaseTemplate encodedLowercaseTemplate,
      LowercaseTemplate lowercaseTemplate,
      DateTemplate dateTemplate,
      TemperatureTemplate temperatureTemplate) {
    this.assets = assets;
    this.summaryTemplate = summaryTemplate;
    this.plainTemplate = plainTemplate;
    this.stripTagsTemplate = stripTagsTemplate;
    this.encodedLowercaseTemplate = encodedLowercaseTemplate;
    this.lowercaseTemplate = lowercaseTemplate;
    this.dateTemplate = dateTemplate;
    this.temperatureTemplate = temperatureTemplate;
  }

  /**
   * Tries the most specific locale folder first. For locale es_US and name t, it reads
   * templates/es_US/t, then templates/es/t, then templates/t.
   */
  private String loadTemplate(String name) {
    Locale locale = Locale.getDefault();

    String loadedTemplate = readTemplate(locale.toString() + "/" + name);
    if (loadedTemplate != null) {
      return loadedTemplate;
    }

    loadedTemplate = readTemplate(locale.getLanguage() + "/" + name);
    if (loadedTemplate != null) {
      return loadedTemplate;
    }

    // Null when even the unlocalised asset is missing. render then returns "" for it.
    return readTemplate(name);
  }

  /**
   * Any IOException, such as a missing asset, gives null so that loadTemplate can try its next
   * path. The stream is closed by try-with-resources.
   */
  private String readTemplate(String internalName) {
    try (InputStream input = assets.open("templates/" + internalName)) {
      byte[] buffer = IOUtils.toByteArray(input);
      return new String(buffer, "UTF-8");
    } catch (IOException ex) {
      return null;
    }
  }

  /**
   * Null or empty template text returns "" before any compiler is built.
   */
  public String render(String template, Object data) {
    if (TextUtils.isEmpty(template)) {
      return "";
    }
    try {
      // A new compiler and collector are set up on each call. defaultValue covers missing
      // variables and nullValue covers null ones, both as "".
      return Mustache.compiler()
          .defaultValue("")
          .nullValue("")
          .escapeHTML(false)
          .withCollector(
              new DefaultCollector() {
                @Override
                public Mustache.VariableFetcher createFetcher(Object value, String name) {
                  // Matches the variable name exactly. Each listed name returns its injected
                  // fetcher, whatever the current context value is.
                  switch (name) {
                    case "removeTags":
                      return stripTagsTemplate;
                    case "actual.tempActual":
                      return temperatureTemplate;
                    case "fechaStr":
                      return dateTemplate;
                    case "localDate":
                      return plainTemplate;
                    case "summary":
                      return summaryTemplate;
                    case "lowerCase":
                      return lowercaseTemplate;
                    case "titleCase":
                      return encodedLowercaseTemplate;
                  }

                  // Names without a special fetcher use the collector's default lookup.
                  return super.createFetcher(value, name);
                }
              })
          .compile(template)
          .execute(data);
    } catch (MustacheException ex) {
      // Both compile and execution errors end here and are logged.
      Timber.e(ex, "mustache compile error");
      return "";
    }
  }

  /**
   * Looks up the named template with locale fallback and then renders it. A missing template
   * renders as "".
   */
  public String renderNamed(String name, Object data) {
    return render(loadTemplate(name), data);
  }
}
