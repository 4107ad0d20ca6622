// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Google Play services
// client): the outcome of a sign-in, with the account when it succeeded.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final GoogleSignInAccount mAccount;
    private final Status mStatus;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        mAccount = account;
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public boolean isSuccess() {
        return mStatus.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }
}
