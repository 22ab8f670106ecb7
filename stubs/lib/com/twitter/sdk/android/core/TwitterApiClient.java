/* Stand-in for twitter-core (com.twitter.sdk.android), which no registry serves: Twitter sign-in
 * is not available here, so there is never a session. Only the members the app calls. */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {

    private final AccountService accountService;

    TwitterApiClient(AccountService accountService) {
        this.accountService = accountService;
    }

    public AccountService getAccountService() {
        return accountService;
    }
}
