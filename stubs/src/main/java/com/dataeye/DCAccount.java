/* Stand-in for the DataEye account tracker: it only keeps the logged-in account. */
package com.dataeye;

public class DCAccount {
    public static String account;

    public static void login(String accountId) {
        account = accountId;
    }

    public static void logout() {
        account = null;
    }
}
