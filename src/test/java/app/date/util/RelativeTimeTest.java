/*
 * Checks three date helpers against fixed inputs: "ago" phrases in the registered languages,
 * parsing into a UTC calendar with null for bad text, and UTC formatting.
 */
package app.date.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrivel.core.util.language.Language;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RelativeTimeTest {

    @Before
    public void registerLanguages() {
        // The registry is cleared first, so ids 0 and 1 resolve only to the Spanish and English
        // entries registered here.
        Language.clearAll();
        Language.register(0, "es-ES", true, 1, "");
        Language.register(1, "en-US", true, 1, "");
    }

    @Test
    public void relativeTimeInLanguageAcceptsSeconds() {
        // Three hours and one minute back, so the time that passes before the calls still reads as
        // three hours.
        long threeHoursAgo = System.currentTimeMillis() - 3 * 3600000L - 60000L;
        // The same moment is given in seconds here and in milliseconds below, and both must read
        // as three hours.
        assertEquals("hace 3 horas", RelativeTime.relativeTimeAgo(threeHoursAgo / 1000, Language.findById(0)));
        assertEquals("3 hours ago", RelativeTime.relativeTimeAgo(threeHoursAgo, Language.findById(1)));
        // A moment one minute ahead, and one more than three days back, both give an empty phrase.
        assertEquals("", RelativeTime.relativeTimeAgo(System.currentTimeMillis() + 60000L, Language.findById(1)));
        assertEquals("", RelativeTime.relativeTimeAgo(threeHoursAgo - 3 * 86400000L, Language.findById(1)));
    }

    @Test
    public void parsesInUtcAndRejectsBadInput() {
        Calendar c = DateParser.parseDate("2021-03-04 23:30:00", "yyyy-MM-dd HH:mm:ss");
        // 1614900600000 ms is 23:30 on that day in UTC, and the hour read back is 23, so the
        // string was read as UTC.
        assertEquals(1614900600000L, c.getTimeInMillis());
        assertEquals(23, c.get(Calendar.HOUR_OF_DAY));
        assertNull(DateParser.parseDate("", "yyyy-MM-dd"));
        assertNull(DateParser.parseDate("mañana", "yyyy-MM-dd"));
    }

    @Test
    public void formatsInUtcWithFourDigitYear() {
        Date date = new Date(1614900600000L);
        assertEquals("2021-03-04", DateFormatter.formatDateUtc(date, "yyyy-MM-dd"));
        assertEquals("3/4/2021", DateFormatter.formatDateStyleUtc(date, Locale.US, DateFormat.SHORT));
    }
}
