/*
 * Builds the main screen as a title-less window with a pager and a tab row. The pager creates each
 * page fragment from its position. The tab row moves the pager when a label is clicked, and this
 * works only if the layout lists its labels in page order, because each label's index is passed to
 * the pager unchanged.
 */
package eu.jalvonor.tellet.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.fragments.AllTestsFragment;
import eu.jalvonor.tellet.fragments.MyTestsFragment;
import eu.jalvonor.tellet.fragments.UserFragment;

/**
 * Main screen: the user's studies, all studies and the profile on three pages, one tab label each.
 */
public class MyTestsActivity extends FragmentActivity {

	/**
	 * Kept in a field so that the tab click listeners, which are created later in onCreate, can
	 * reach the pager.
	 */
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform refuses a window feature requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mytests);

		pager = (ViewPager) findViewById(R.id.testspager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position from 2 up gives the profile page, and getCount keeps positions
				// between 0 and 2.
				switch (position) {
				case 0:
					return new MyTestsFragment();
				case 1:
					return new AllTestsFragment();
				default:
					return new UserFragment();
				}
			}

			@Override
			public int getCount() {
				return 3;
			}
		});

		// the tab row holds one label per page, in page order
		ViewGroup tabs = (ViewGroup) findViewById(R.id.mytests_tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Copied into a final local so that each anonymous listener keeps its own page index
			// instead of the changing loop variable.
			final int page = i;
			tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
		}
	}

}
