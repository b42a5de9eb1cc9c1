package com.yandex.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.yandex.authsdk.internal.AuthSdkActivity;

import support.AuthConfig;
import support.SdkLogger;

import authorization.Authorizer;
import authorization.AuthorizerFactory;

/**
 * Starts user authorization and reads its result.
 */
public class a_2 {

    // log tag
    private final static String d = "a";

    private final Authorizer b;

    @NonNull
    private final YandexAuthOptions a;

    @NonNull
    private final Context c;

    /**
     * The authorizer is built once per instance, from the caller's package name, package manager
     * and these options.
     */
    public a_2(@NonNull final Context context, @NonNull final YandexAuthOptions options) {
        this.a = options;
        this.b = (new AuthorizerFactory(new AuthConfig(context.getPackageName(), context.getPackageManager(), options))).create(context);
        this.c = context;
    }

    /**
     * Create intent to start activity for authorization
     *
     * @return created intent
     */
    @NonNull
    public Intent a(@NonNull final YandexAuthLoginOptions loginOptions) {
        Intent intent = new Intent(this.c, AuthSdkActivity.class);
        // The options travel as intent extras, so the activity receives copies rather than these
        // objects.
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", a);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
        return intent;
    }

    /**
     * Reads the result of the authorization activity.
     *
     * @param resultCode  resultCode from {@link Activity#onActivityResult(int, int, Intent)}
     * @param data        data from {@link Activity#onActivityResult(int, int, Intent)}
     * @return {@link YandexAuthToken} or null if data is missing or result code is not ok
     * @throws YandexAuthException if error authorizing user
     */
    public YandexAuthToken b(final int resultCode, final Intent data) throws YandexAuthException {
        // A missing intent or any non-OK result code, such as a cancel, gives null rather than an
        // exception.
        if (data == null || resultCode != Activity.RESULT_OK)
            return null;
        // The error extra is checked before the token, so an error wins even if a token extra is
        // also present.
        YandexAuthException loginException = (YandexAuthException) data.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR");
        if (loginException != null) {
            SdkLogger.log(a, d, "Exception received");
            throw loginException;
        }
        // This can still be null if the result was OK but carried neither an error nor a token.
        return data.getParcelableExtra("com.yandex.authsdk.EXTRA_TOKEN");
    }
}
