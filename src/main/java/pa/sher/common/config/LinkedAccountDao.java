/*
 * Declares storage for LinkedAccount entries, each keyed by an account string and an AccountType;
 * replaceAccounts takes one type and a full list for it.
 */
package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.AccountType;
import pa.sher.common.data.model.LinkedAccount;

public interface LinkedAccountDao {
    LinkedAccount findAccount(String account, AccountType type);

    LinkedAccount addAccount(String account, AccountType type);

    void deleteAccount(LinkedAccount account);

    void updateAccount(LinkedAccount account);

    void replaceAccounts(AccountType accountType, List<LinkedAccount> accounts);
}
