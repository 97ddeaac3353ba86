/*
 * Holds one public static string key equal to AccountStorageKeys.key; the two are separate fields,
 * so reassigning one leaves the other unchanged.
 */
package gr.vallarel.ui.account;

public final class AccountSyncKeys {

    public static String key = "gr.vallarel.ui.account.v1";
}
