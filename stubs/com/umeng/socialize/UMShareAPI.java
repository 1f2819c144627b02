// Replacement of Umeng Share's called members (com.umeng.socialize.UMShareAPI), written from the app's callers; the SDK is not
// served by any registry. A plain stand-in: sharing is an outside service, nothing is sent anywhere.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Nothing is ever pending here, so results and release have nothing to do. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
