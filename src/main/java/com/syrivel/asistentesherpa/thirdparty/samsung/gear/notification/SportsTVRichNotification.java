/*
 * Builds a Samsung Rich Notification SDK notification for a televised sports match from the
 * SportMatch the notification wraps. createRichNoti puts it together. The header gets a subheader
 * built from the match fields and a background bitmap from mergeBitmaps. The title and readout
 * come from the status-bar strings, and the actions come from the superclass. parseDate turns the
 * UTC date and time into a short local label, and getDirectActionIntent builds the launcher intent
 * that carries the match identifiers.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.samsung.android.sdk.richnotification.SrnImageAsset;
import com.samsung.android.sdk.richnotification.SrnRichNotification;
import com.samsung.android.sdk.richnotification.templates.SrnPrimaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnSecondaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnStandardSecondaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnStandardTemplate;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.SportMatch;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.DateUtils;
import com.syrivel.asistentesherpa.util.ImageUtil;
import com.syrivel.core.sherpabeans.epg.SherpaMatchTvProgram;
import com.syrivel.core.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SportsTVRichNotification extends SherpaRichNotification {
	private final Context mContext;
	private final SportMatch sportMatch;

    /**
     * The notification must really be a SportMatch; any other subtype makes the cast throw
     * ClassCastException.
     */
    public SportsTVRichNotification(Context context, SherpaNotification notification){
		super(context, notification);
		mContext = context;
		sportMatch = (SportMatch) notification;
	}

	@Override
	public SrnRichNotification createRichNoti() {
		SrnRichNotification mRichNoti = new SrnRichNotification(mContext);
		mRichNoti.setReadout(sportMatch.getStatusBarTitle(), sportMatch.getStatusBarSubtitle());		
		mRichNoti.setPrimaryTemplate(getSmallHeaderTemplate());
		mRichNoti.setSecondaryTemplate(getSmallSecondaryTemplate());
		// The title is wrapped in an HTML font tag to colour it, while the readout above uses the
		// same title without the tag.
		mRichNoti.setTitle("<font color=\"#AFE127\">"
						.concat(sportMatch.getStatusBarTitle()).concat("</font>"));

		try{
			mRichNoti.addActionsWithPermissionCheck(getActions()); 						
		}
		catch(Exception e){
			SherpaLog.logError("Exception managing notification", e);
		}
		mRichNoti.setAlertType(SrnRichNotification.AlertType.VIBRATION);
		
		return mRichNoti;
	}

	@Override
	public SrnPrimaryTemplate getSmallHeaderTemplate(){
		SrnStandardTemplate mHeaderTemplate = new SrnStandardTemplate(SrnStandardTemplate.HeaderSizeType.MEDIUM);
		// The background is the 300x300 shield image from mergeBitmaps, which is null if creating
		// the bitmap failed.
		mHeaderTemplate.setBackgroundImage(new SrnImageAsset(mContext, "header_img", mergeBitmaps()));

        // Joins four lines with <br>, e.g. "Home - Away<br>League<br>TODAY, 18:30h<br>Stadium,
        // City". String.concat throws NullPointerException on a null argument, so each match
        // getter used here must return non-null.
        mHeaderTemplate.setSubHeader("".concat(sportMatch.getNombreEquipoLocal()).concat(" - ").concat(sportMatch.getNombreEquipoVisitante())
                .concat("<br>").concat(sportMatch.getCompeticion()).concat("<br>").concat(parseDate())
                .concat("<br>").concat(sportMatch.getEstadio()).concat(", ").concat(sportMatch.getLugar()));

		return mHeaderTemplate;
	}

    /**
     * Returns "" when the UTC date and time can't be parsed. A time not after now, or on the same
     * day as now, gives the upper-cased localized today word, ", " and "HH:mm". A later day gives
     * the weekday and day number, plus the time only when an hour string exists. Output uses the
     * default locale and time zone, and "h" is added after upper-casing, e.g. "SATURDAY 14,
     * 18:30h".
     */
    private String parseDate() {
        String message = "";
        Calendar matchDate = DateUtils.parseDateTimeUtc(sportMatch.getFechaUTC(), sportMatch.getHoraUTC());
        if(matchDate != null){
            String hourLiteral = "";
            SimpleDateFormat parser = null;
            Calendar today = Calendar.getInstance();
            if(!matchDate.after(today) || DateUtils.isSameDay(today, matchDate)){
                message = mContext.getString(R.string.today_widget_date_today).toUpperCase(Locale.getDefault()).concat(", ");
                parser = new SimpleDateFormat("HH:mm");
                hourLiteral = "h";
            } else {
                if(StringUtils.isEmpty(sportMatch.getHoraUTC())){
                    parser = new SimpleDateFormat("EEEE d");
                } else {
                    parser = new SimpleDateFormat("EEEE d, HH:mm");
                    hourLiteral = "h";
                }
            }

            message = message.concat(parser.format(matchDate.getTime()).toUpperCase(Locale.getDefault())).concat(hourLiteral);
        }
        return message;
    }
	
	@Override
	public SrnSecondaryTemplate getSmallSecondaryTemplate(){
		SrnStandardSecondaryTemplate mSecondaryTemplate = new SrnStandardSecondaryTemplate();
		
		return mSecondaryTemplate;
	}
	
	/**
	 * Paints a 300x300 square with a default Paint, which is opaque black. It puts the
	 * missing-shield drawable in place of any shield that fails to load, scales both shields to
	 * 50x50 and draws them at x 65 and 185, y 50, so their centres at 90 and 210 sit 60 px either
	 * side of the middle at 150. An exception is logged, and the bitmap drawn so far, or null, is
	 * returned.
	 */
	private Bitmap mergeBitmaps(){
		Bitmap imagePlaceholder = null;
		
		try {
		imagePlaceholder = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imagePlaceholder);
        
        Paint defaultPaint = new Paint();
        defaultPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0.00f, 0.00f, 300.00f, 300.00f, defaultPaint);
		
        //ESCUDOS LOCAL Y VISITANTE
        Bitmap ic1 = ImageUtil.loadBitmap(mContext, sportMatch.getLocalShield(), 120, 120);
        Bitmap ic2 = ImageUtil.loadBitmap(mContext, sportMatch.getVisitorShield(), 120, 120);

        if(ic1 == null){
        	ic1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sin_escudo);
        }
        if(ic2 == null){
        	ic2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sin_escudo);
        }
        
        ic1 = ImageUtil.scaleBitmap(ic1, 50, 50);
        ic2 = ImageUtil.scaleBitmap(ic2, 50, 50);
        
        canvas.drawBitmap(ic1, 65.00f, 50.00f, null);
        canvas.drawBitmap(ic2, 185.00f, 50.00f, null);
        
        Paint stadiumPaint = new Paint();
        stadiumPaint.setColor(Color.GRAY);
        stadiumPaint.setStyle(Paint.Style.FILL);
        stadiumPaint.setTextSize(20.00f);
		
		} catch (Exception e){
			SherpaLog.logError("Exception in mergeBitmaps.", e);
		}
		
		
        
		return imagePlaceholder;
	}
	
	/**
	 * Splits a 300x180 bitmap into two 150-px halves for up to two channel logos. The first is
	 * centred in the left half, so a 70-px-wide logo lands at x (150 - 70) / 2 = 40. With no first
	 * logo the second is drawn at x 45; otherwise its x comes from ic2's width plus 150.
	 */
	private Bitmap createChannelsBitmap(List<SherpaMatchTvProgram> canales){
		Bitmap imagePlaceholder = null;
		
		try {
		imagePlaceholder = Bitmap.createBitmap(300, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imagePlaceholder);
        
        Paint defaultPaint = new Paint();
        defaultPaint.setColor(Color.GREEN);
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setTextSize(20.00f);
        
        Bitmap ic1 = null;
        Bitmap ic2 = null;
        
        if (canales.size() > 1){
            
        }
       
        ic1 = ImageUtil.loadBitmap(mContext, canales.get(0).getImagenCanal(), 40, 40);
        ic2 = ImageUtil.loadBitmap(mContext, canales.get(1).getImagenCanal(), 40, 40);
        
		if(ic1 != null){
			ic1 = ImageUtil.scaleBitmap(ic1, 70, 70);
            float xPosition = (150 - ic1.getWidth()) / 2.0f;
        	canvas.drawBitmap(ic1, xPosition, 10.00f, null);
        }
        
        
        //SEGUNDO ICONO
        if(ic2 != null){
        	float xPosition = 45.00f;
        	if (ic1 != null){
        		xPosition = (150 - ic2.getWidth()) / 2 + 150;
        	} 
        	Bitmap scaled = ImageUtil.scaleBitmap(ic2, 70, 70);
            canvas.drawBitmap(scaled, xPosition, 10.00f, null);
        }
        
        
		} catch (Exception e){
			SherpaLog.logError("Exception in mergeBitmaps.", e);
		}
		
		
		return imagePlaceholder;
	}
	
	@Override
    public Intent getDirectActionIntent(){
		Intent i = new Intent(mContext, ActSherpa.class);
        i.putExtra("notification", true);        
        i.putExtra("idEvento", "PARTIDO_GSM");
        i.putExtra("params", sportMatch.getNombreEquipoLocal() + "-" 
    										  + sportMatch.getNombreEquipoVisitante() + "$" 
    										  + sportMatch.getIdPartido());
        i.putExtra("idCategoria", String.valueOf(sportMatch.getCategoria()));
        return i;
    }
}
