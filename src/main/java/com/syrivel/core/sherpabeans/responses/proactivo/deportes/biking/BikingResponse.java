/*
 * Holds a typed list of content items for a biking response: callers fill it through setList or
 * add and read it back through a read-only view, while the inherited operable-items hook reports
 * an empty list.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking;

import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.sherpabeans.SocialItem;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaItemsOperables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BikingResponse<T extends ContentItem> extends RespuestaItemsOperables {

	// region 1. Atributos

	private List<T> list = new ArrayList<>();

	// endregion

	// region 2. Getters y Setters

	public Collection<T> getList() {
		// The view reflects later add calls but rejects changes made through it.
		return Collections.unmodifiableCollection(list);
	}

	public void setList(List<T> resultsDistancing) {
		if (resultsDistancing != null) {
			// Copying detaches this list from the caller's, and a null argument resets it to
			// empty.
			this.list = new ArrayList<>(resultsDistancing);
		} else {
			this.list = new ArrayList<>();
		}
	}

	public void add(T wrapper) {
		list.add(wrapper);
	}

	@Override
	public List<SocialItem> getOperableItemsResponse() {
		// The biking beans (GeneralBikingBean, LiveBikingBean) are content items, not social items.
		return new ArrayList<SocialItem>();
	}
	// endregion
}
