package pa.sher.common.util;

import android.text.TextUtils;
import android.util.Patterns;

public final class TextValidator {

    /**
     * Check email is valid
     * @param email the string to check
     * @return True if it is valid
     * */
    public static boolean isValidEmail(String email) {
        // Null and "" are rejected before the pattern runs.
        if (TextUtils.isEmpty(email)) {
            return false;
        }else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * Check a name is valid
     * @param name the string to check
     * @return True if it is valid
     * */
    public static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else {
            // Accepts 1 to 48 characters; names made only of whitespace pass.
            return name.length() < 49;
        }
    }

}
