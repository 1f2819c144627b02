// Replacement of XBanner's called members (com.stx.xhb.xbanner.entity.SimpleBannerInfo), written from the app's
// callers; the library is not served by any registry.
package com.stx.xhb.xbanner.entity;

/** A banner entry: subclasses say what image the banner loads for them. */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
