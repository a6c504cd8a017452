/*
 * A response that carries a list of mail inboxes and exposes them as operable items through the
 * OperableResponse contract.
 */
package com.syrivel.core.sherpabeans.mail;

import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.responses.proactivo.OperableResponse;

import java.util.ArrayList;
import java.util.List;

public class SherpaMailInboxes extends OperableResponse {
	
	private static final long serialVersionUID = -8238728480306226142L;
	
	private final List<SherpaMailInbox> email = new ArrayList<>();

	public List<SherpaMailInbox> getEmail() {
		return email;
	}

	/**
	 * Builds a new list on every call, so adding to or removing from the result leaves email
	 * untouched. The upcast compiles because each inbox is an OperableItem through ContentItem.
	 */
	@Override
	public List<OperableItem> getOperableItemsResponse() 
	{
		List<OperableItem> listResult =  new ArrayList<OperableItem>();
		listResult.addAll(this.email);
		return listResult;
	}

}
