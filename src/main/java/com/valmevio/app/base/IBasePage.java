/*
 * Setup hooks that BaseActivity and BaseFragment call during creation, in the order declared here.
 */
package com.valmevio.app.base;

import android.view.View;

public interface IBasePage {
    void setContentView();
    void initViews(View view);
    void initListeners();
    void initData();
}
