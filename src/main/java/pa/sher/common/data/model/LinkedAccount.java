/*
 * Linked account read as its AccountType and account string.
 */
package pa.sher.common.data.model;

public interface LinkedAccount {
    AccountType getType();

    String getAccount();
}
