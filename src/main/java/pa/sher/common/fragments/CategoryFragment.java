/*
 * Contract for a category screen: report its category code and scroll to top, optionally
 * reloading.
 */
package pa.sher.common.fragments;

import androidx.fragment.app.Fragment;

public abstract class CategoryFragment extends Fragment {
	
	public static final String CATEGORY_CODE_KEY = "CATEGORY_CODE_KEY";
	
	public abstract String getCategoryCode();
	public abstract boolean scrollToTop();
	public abstract void scrollToTopAndReload();

}
