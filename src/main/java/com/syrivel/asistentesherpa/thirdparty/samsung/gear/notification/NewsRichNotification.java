/*
 * Builds the watch notification for a news item: a full-screen header with the item's status bar
 * subtitle in bold over its image, or over a fixed color when no image loads, a secondary page
 * with the body text and then the source, and a direct action that views the item's URL. The base
 * class calls these three methods from createRichNoti and sets the title and readout itself.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;

import com.samsung.android.sdk.richnotification.SrnImageAsset;
import com.samsung.android.sdk.richnotification.templates.SrnPrimaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnSecondaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnStandardSecondaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnStandardTemplate;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.News;
import com.syrivel.asistentesherpa.viewholders.CardDimensions;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;
import com.syrivel.asistentesherpa.util.ImageUtil;

public class NewsRichNotification extends SherpaRichNotification {

    private final News news;
    private final Context mContext;

    public NewsRichNotification(Context mContext, SherpaNotification sn) {
        super(mContext, sn);
        this.mContext = mContext;
        // The caller must pass a News instance; any other SherpaNotification makes this cast throw
        // ClassCastException.
        this.news = (News) sn;
    }

    @Override
    public SrnPrimaryTemplate getSmallHeaderTemplate() {
        SrnStandardTemplate template = new SrnStandardTemplate(SrnStandardTemplate.HeaderSizeType.FULL_SCREEN);
        template.setSubHeader("<b>".concat(news.getStatusBarSubtitle()).concat("</b>"));
        int cardHeight = CardDimensions.getCardHeight(mContext);
        int cardWidth = CardDimensions.getCardWidth(mContext);
        // The image is requested at the card size reported for this context; a null result selects
        // the plain color background below.
        Bitmap b = ImageUtil.loadBitmap(mContext, news.getUrlImage(), cardWidth, cardHeight);
        if(b != null) {
            final RoundRectShape rrs = new RoundRectShape(
                    new float[] { 0, 0, 0, 0, 0, 0, 0, 0 }, null, null);
            // All eight corner radii are zero, so the shape keeps square corners; 360 is passed
            // for both size arguments, the same value as DISPLAY_SCREEN_SIZE.
            Bitmap roundByShape = ImageUtil.getRoundedCornerBitmap(b, 360, 360, rrs);
            template.setBackgroundImage(new SrnImageAsset(mContext, "news_img", roundByShape));
        } else {
            template.setBackgroundColor(mContext.getResources().getColor(R.color.NEWS_WIDGET));
        }
        return template;
    }

    @Override
    public SrnSecondaryTemplate getSmallSecondaryTemplate() {
        SrnStandardSecondaryTemplate template = new SrnStandardSecondaryTemplate();
        // The subheader is HTML: a leading break, the body text, a blank line, then the source.
        template.setSubHeader("<br>".concat(news.getTexto()).concat("<br><br>").concat(news.getFuente()));

        return template;
    }

    @Override
    public Intent getDirectActionIntent() {
        // The base class wraps this intent in the watch's only action button.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(news.getUrl()));
    }

}
