/*
 * Holds one public static string key; the field is not final, so a reassignment by any caller
 * changes it for every reader.
 */
package gr.vallarel.ui.account;

public final class AccountStorageKeys {

    public static String key = "gr.vallarel.ui.account.v1";
}
