// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Google Play services
// client). The sign-in screen belongs to Play services; here its intent names the action, and the
// result intent carries the signed-in account's email as EXTRA_EMAIL. The device keeps the account
// of the last successful sign-in, and a silent sign-in answers with it; before any, it needs the
// user.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "email";

    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SIGN_IN_CANCELLED = 12501;

    /**
     * The account lives only in this object, so it is lost when the process ends, unlike Play
     * services, which keeps it across restarts.
     */
    private GoogleSignInAccount mSignedIn;

    public GoogleSignInApi() {
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(mSignedIn,
                new Status(mSignedIn == null ? SIGN_IN_REQUIRED : 0)));
    }

    /** A result intent without an email (or none at all) is a cancelled sign-in. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        mSignedIn = new GoogleSignInAccount(email);
        return new GoogleSignInResult(mSignedIn, new Status(0));
    }
}
