// Replacement of Umeng Share's called members (com.umeng.socialize.UMShareListener), written from the app's callers; the SDK is not
// served by any registry. A plain stand-in: sharing is an outside service, nothing is sent anywhere.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
