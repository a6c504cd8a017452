/*
 * Lists the account kinds that can be linked, each with a lookup key, a maxAccounts limit and two
 * string resource ids for a title and a description.
 */
package pa.sher.common.data.model;

import pa.sher.common.R;

public enum AccountType {
    GMAIL("gmail", Integer.MAX_VALUE, R.string.o2, R.string.G3),
    MICROSOFT("microsoft", Integer.MAX_VALUE, R.string.w2, R.string.G3),
    MAIL_CALENDAR("email", Integer.MAX_VALUE, R.string.t2, R.string.E3),
    SPOTIFY("spotify", 1, R.string.e3, R.string.E3),
    SMARTTHINGS("smartthings", 1, R.string.D2, R.string.E3),
    NEST("nest", Integer.MAX_VALUE, R.string.z2, R.string.E3);

    private final String key;
    private int maxAccounts;
    private int titleRes;
    private int descriptionRes;

    AccountType(String key, int maxAccounts, int titleRes, int descriptionRes) {
        this.key = key;
        this.maxAccounts = maxAccounts;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * Matching ignores case, so "Gmail" gives GMAIL; null comes back when no key matches,
     * including for a null key, since equalsIgnoreCase(null) is false.
     */
    public static AccountType fromKey(String key) {
        for (AccountType accountType : values()) {
            if (accountType.key.equalsIgnoreCase(key)) {
                return accountType;
            }
        }

        return null;
    }

    public int getMaxAccounts() {
        return maxAccounts;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public String getKey() {
        return key;
    }
}
