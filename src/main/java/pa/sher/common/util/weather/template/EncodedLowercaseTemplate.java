package pa.sher.common.util.weather.template;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import com.syrivel.core.util.TextUtils2;

import java.io.IOException;
import java.io.Writer;

/**
 * Section lambda that writes its text in lower case with the first letter capitalized.
 */
public class EncodedLowercaseTemplate implements Mustache.VariableFetcher, Mustache.Lambda {

    @Override
    public Object get(Object ctx, String name) {
        return this;
    }

    @Override
    public void execute(Template.Fragment frag, Writer out) throws IOException {
        out.write(TextUtils2.capitalize(frag.execute().toLowerCase()));
    }
}
