package pa.sher.common.ui.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pa.sher.common.feedback.CodedItem;
import pa.sher.common.fragments.CategoryFragment;

/**
 * CategoryPagerAdapter creates one CategoryFragment for each Category item obtained.
 */
public abstract class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned by getItemPosition for any object that is not a CategoryFragment stored by getItem, or whose category
     * code is no longer at its stored position.
     */
    private static final int POSITION_NONE = -2;

    /**
     * Keeps the mapping between codes and fragments
     */
    public final Map<String, CategoryFragment> fragmentsByCode = new TreeMap<>();
    /**
     * Keyed by page position. Both maps are filled only in getItem, and a later fragment for the same
     * code or position replaces the earlier one.
     */
    public final SparseArray<CategoryFragment> fragmentsByPosition = new SparseArray<CategoryFragment>();

    /**
     * Constructor
     *
     * @param fm fragment manager
     */
    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Get a list of CodedItem to create a Fragment for each element
     *
     * @return list of CodedItem
     */
    public abstract List<? extends CodedItem> getCategories();


    // Number of pages
    @Override
    public int getCount() {
        List<? extends CodedItem> items = getCategories();
        return items != null ? items.size() : 0;
    }

    // Position of a page, or POSITION_NONE when it no longer matches its category
    @Override
    public int getItemPosition(Object object) {
        if (!(object instanceof CategoryFragment)) {
            return POSITION_NONE;
        }

        CategoryFragment fragment = (CategoryFragment) object;
        // indexOfValue matches by reference. It gives the index within the array, or -1 when getItem
        // never stored this fragment.
        int index = fragmentsByPosition.indexOfValue(fragment);
        int position = index >= 0 ? fragmentsByPosition.keyAt(index) : -1;
        List<? extends CodedItem> categories = getCategories();

        if (categories == null || position < 0 || position >= categories.size()) {
            return POSITION_NONE;
        }

        String category = fragment.getCategoryCode();
        // If the list has changed so that another code now sits at this position, the page is
        // reported as gone.
        if (!category.equals(categories.get(position).getCode())) {
            return POSITION_NONE;
        }

        return position != -1 ? position : POSITION_NONE;
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        List<? extends CodedItem> categories = getCategories();
        if (categories != null) {
            CodedItem item = categories.get(position);
            if(item != null) {
                return item.getName();
            }
        }

        // A missing list or a null item gives an empty title.
        return "";
    }

    // Creates the fragment for a page
    @Override
    public Fragment getItem(int position) {
        List<? extends CodedItem> categories = getCategories();
        if (categories == null) {
            return null;
        }
        CodedItem item = categories.get(position);
        if (item == null) {
            return null;
        }
        Fragment fragment = createFragment(item);
        // The code goes into the fragment's arguments, which the framework keeps when it recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("CATEGORY_CODE_KEY", item.getCode());
        fragment.setArguments(args);
        // TreeMap rejects a null key, so item codes must not be null. The casts always hold
        // because createFragment returns a CategoryFragment.
        fragmentsByCode.put(item.getCode(), (CategoryFragment) fragment);
        fragmentsByPosition.put(position, (CategoryFragment) fragment);
        return fragment;
    }

    /**
     * Create a CategoryFragment for the given category
     *
     * @param category category used to initialize the fragment
     */
    protected abstract CategoryFragment createFragment(CodedItem category);


    /**
     * Get the CodedItem at position from the list returned by {@link #getCategories()}
     */
    public CodedItem getCategory(int position) {
        List<? extends CodedItem> categories = getCategories();
        if (categories == null) {
            return null;
        }
        // An out-of-range position gives null instead of throwing. For example, with size 3,
        // position 3 or -1 returns null.
        if (categories.size() <= position || position < 0) {
            return null;
        }
        return categories.get(position);
    }


    /**
     * Returns null until getItem has built the page for this code. A null code throws from TreeMap.
     */
    public CategoryFragment getFragment(String code) {
        return fragmentsByCode.get(code);
    }
}
