package pa.sher.common.util.weather.template;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.io.Writer;

/**
 * Section lambda that removes every HTML tag from its text.
 */
public class StripTagsTemplate implements Mustache.VariableFetcher, Mustache.Lambda {

    @Override
    public Object get(Object ctx, String name) {
        return this;
    }

    @Override
    public void execute(Template.Fragment frag, Writer out) throws IOException {
        out.write(frag.execute().replaceAll("<(.|\\n)*?>", ""));
    }
}
