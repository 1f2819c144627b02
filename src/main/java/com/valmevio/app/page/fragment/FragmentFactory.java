/*
 * Creates fragments by tab position and caches each one in a static map, so later calls for the
 * same position return the same instance for the rest of the process.
 */
package com.valmevio.app.page.fragment;

import com.valmevio.app.base.BaseFragment;

import java.util.HashMap;

public class FragmentFactory {

	// 装载已经创建过的fragment
	private static HashMap<Integer, BaseFragment> mFragments = new HashMap<Integer, BaseFragment>();
	// 默认的fragment
	public static final int MAINPAGE_FRAGMENT = 0;

	public static final int MINE_FRAGMENT = 1;

	public static BaseFragment createFragment(int position) {
		BaseFragment fragment = mFragments.get(position);
		if (fragment == null) {
			switch (position) {
				case MAINPAGE_FRAGMENT:
                    fragment = new HomeFrg();
					break;
				case MINE_FRAGMENT:
					fragment = new MineFrg();
					break;
			}
			// For any position other than 0 or 1 no case matches, so null is stored and returned.
			mFragments.put(position, fragment);
		}

		return fragment;
	}
}
