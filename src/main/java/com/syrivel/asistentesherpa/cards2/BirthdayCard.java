/*
 * Presents a birthday entry as a user card. bindDetails fills the avatar, name and years line from
 * the BirthdayEntity. onClick opens either a sharing screen or the device contact for the entry's
 * key, and persist writes the entity back through the legacy birthday DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.thirdparty.facebook.ShareOnFacebook;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.UserViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.BirthdayEntity;

import pa.sher.common.events.Section;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.image.ImageLoader;

public class BirthdayCard extends CardPresenter<BirthdayEntity> {

	public BirthdayCard(CardActionListener host, CardWidget widget) {
		super(host, widget);
	}

	@Override
	public void persist() {
		SherpaDatabase.getInstance().getLegacyBirthdayDao().update(getEntity());
	}

	@Override
	public void setEntity(BirthdayEntity item) {
		super.setEntity(item);
	}


	@Override
	public CardType resolveCardType() {
		return CardType.CARD_BIRTHDAY;
	}

	@Override
	public boolean onClick(View view, Section code) {
		BirthdayEntity item = getEntity();

		// Without a context no activity can be started, and without an entity there is no key, so
		// the click is reported as unhandled.
		if (getContext() == null || item == null) {
			return false;
		}

		try {
			// An age of exactly 20 takes the ShareOnFacebook route with the entry key as "uid";
			// any other age opens the contact view.
			if (20 == item.getAge()) {
				Intent i = new Intent();
				i.setClass(getContext(), ShareOnFacebook.class);
				// The new-task flag lets startActivity work when getContext() is not an Activity
				// context.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("tipoaccion", "publicarpostbirthday");
				i.putExtra("uid", item.getKey());
				getContext().startActivity(i);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The key is appended as the last path segment of the contacts content URI, so key
				// 42 yields a URI ending in "/42".
				Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(item.getKey()));
				intent.setData(uri);
				getContext().startActivity(intent);
			}
		} catch (Exception e) {
			// A missing handler or any other launch failure is logged and reported as unhandled
			// rather than propagating.
			FileLogger.logDebug("Exception launching external activity", e);
			return false;
		}

		return true;
	}

	@Override
	public void bindDetails(CardViewHolder vh) {
		BirthdayEntity item = getEntity();
		UserViewHolder userViewHolder = (UserViewHolder) vh;
		
		ImageView avatar = userViewHolder.getAvatarImage();
		if (avatar != null) {
			// The avatar background uses the first of the card type's colors.
			avatar.setBackgroundColor(getCardType().getColors(getContext())[0]);
			ImageLoader image = ImageLoader.with(getContext());
			image.url(item.getDetail());
			image.hideOnFailureEnabled();
			image.into(avatar);
		}

		userViewHolder.getUserName().setText(item.getNombre());

		// The years line reads "<surname> <social_birthday text>". It is hidden when the surname
		// is empty, so a recycled holder never shows a previous entry's value.
		if (!TextUtils.isEmpty(item.getSurname())) {
			userViewHolder.getYears().setText(item.getSurname().concat(" ").concat(vh.itemView.getContext().getString(R.string.social_birthday)));
			userViewHolder.getYears().setVisibility(View.VISIBLE);
		} else {
			userViewHolder.getYears().setVisibility(View.GONE);
		}
	}
}
