// Replacement of NewbieGuide's called members (com.app.hubert.guide.NewbieGuide), written from the app's callers;
// the library is not served by any registry. A plain stand-in: the pages show as an overlay on the activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
