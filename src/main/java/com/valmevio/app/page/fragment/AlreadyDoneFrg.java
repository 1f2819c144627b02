/*
 * Fragment that only gives BaseFragment its layout resource. Its view, listener and data setup
 * hooks are all empty.
 */
package com.valmevio.app.page.fragment;

import android.view.View;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseFragment;

public class AlreadyDoneFrg extends BaseFragment {


	@Override
	public int getContentView() {
		return R.layout.already_done_frg;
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
