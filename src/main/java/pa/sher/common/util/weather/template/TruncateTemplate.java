package pa.sher.common.util.weather.template;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.io.Writer;

/**
 * Section lambda for summaries: text longer than 50 characters is cut to its first 49 followed by "...".
 */
public class TruncateTemplate implements Mustache.VariableFetcher, Mustache.Lambda {

    @Override
    public Object get(Object ctx, String name) {
        return this;
    }

    @Override
    public void execute(Template.Fragment frag, Writer out) throws IOException {
        String content = frag.execute();
        out.write(content.length() > 50 ? content.substring(0, 49).concat("...") : content);
    }
}
