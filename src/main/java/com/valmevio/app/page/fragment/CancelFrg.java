/*
 * Fragment whose hooks are all empty, and whose getContentView returns 0 instead of a layout
 * resource id.
 */
package com.valmevio.app.page.fragment;

import android.view.View;

import com.valmevio.app.base.BaseFragment;

public class CancelFrg extends BaseFragment {


	@Override
	public int getContentView() {
		return 0;
	}

	@Override
	public void initViews(View rootView) {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {

	}
}
