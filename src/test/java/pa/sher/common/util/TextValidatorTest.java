/*
 * Checks TextValidator's email form and its name length range of 1 to 48 characters.
 */
package pa.sher.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextValidatorTest {

    @Test
    public void emailNeedsAddressForm() {
        assertTrue(TextValidator.isValidEmail("ana@example.com"));
        assertFalse(TextValidator.isValidEmail("ana@"));
        assertFalse(TextValidator.isValidEmail(null));
    }

    /** Names of 1 to 48 characters pass. */
    @Test
    public void nameLengthLimit() {
        // A char array starts filled with '\0', so replacing '\0' with 'a' gives 48 'a's; the next
        // line, with 49, is one past the limit.
        assertTrue(TextValidator.isValidName(new String(new char[48]).replace('\0', 'a')));
        assertFalse(TextValidator.isValidName(new String(new char[49]).replace('\0', 'a')));
        assertFalse(TextValidator.isValidName(""));
    }
}
