/*
 * Immutable account and name from a sign-in, handed to AuthCallback.onSuccess as a plain Object.
 */
package com.pelbelia.common.auth;

public class AuthResult {
    private String account;
    private String name;

    public AuthResult(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
