/*
 * Receives integer ids when a filter or view becomes ready and when an item is selected.
 */
package pa.sher.common.ui.util;

public interface ItemFilterListener {
	void filterReady(int filterId);
	void viewReady(int viewId);
	void itemSelected(int filterId);
}
