// Replacement of Banner 1.x's called members (com.youth.banner.listener.OnBannerListener), written from the app's callers;
// the library is not served by any registry (the served 2.x has another API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
