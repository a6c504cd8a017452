/*
 * Builds the watch notification for a football match update. Both constructors end with a
 * SportMatch: one is taken as is, and a NotificationsSoccer parcel is copied field by field into a
 * new one. Both keep the status bar title and subtitle for the readout. createRichNoti is
 * overridden so the title is colored. The header shows the goal minute and the scorer on black,
 * the secondary page is a drawn image with both shields, the score and short team names, and the
 * action opens the match screen in the app.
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
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;
import com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsSoccer;
import com.syrivel.asistentesherpa.util.ImageUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

public class SportsRichNotification extends SherpaRichNotification {

    /**
     * Every template method reads this match. After either constructor it is non-null, though its
     * fields may be empty.
     */
    private final SportMatch ns;
    private final Context mContext;
    private final String headerTitle;
    private final String headerContent;

    public SportsRichNotification(Context context, SherpaNotification sn) {
        super(context, sn);
        this.mContext = context;
        this.headerTitle = sn.getStatusBarTitle();
        this.headerContent = sn.getStatusBarSubtitle();
        // Input that is neither a SportMatch nor a NotificationsSoccer makes the cast in the else
        // branch throw ClassCastException.
        if(sn instanceof SportMatch) {
            this.ns = (SportMatch)sn;
        } else {
            this.ns = this.parseInfo((NotificationsSoccer)sn);
        }
    } 
    
    /**
     * Overload for callers that already hold a SportMatch; it needs no instanceof check or copy.
     */
    public SportsRichNotification(Context context, SportMatch sn) {
        super(context, sn);
        this.mContext = context;
        this.headerTitle = sn.getStatusBarTitle();
        this.headerContent = sn.getStatusBarSubtitle();
        this.ns = sn;
    } 

    @Override
    public SrnRichNotification createRichNoti() {

        final SrnRichNotification mRichNotification = new SrnRichNotification(this.mContext);
        mRichNotification.setReadout(this.headerTitle, this.headerContent);
        mRichNotification.setPrimaryTemplate(this.getSmallHeaderTemplate());
        mRichNotification.setSecondaryTemplate(this.getSmallSecondaryTemplate());
        // Unlike the base class, the title is wrapped in a font tag, so it shows in the same green
        // as the minute in the header.
        mRichNotification.setTitle("<font color=\"#AFE127\">".concat(this.headerTitle).concat("</font>"));

        try {
            mRichNotification.addActionsWithPermissionCheck(this.getActions());
        } catch (Exception e) {
            SherpaLog.logError("Exception generating notification", e);
        }
        mRichNotification.setAlertType(SrnRichNotification.AlertType.VIBRATION);

        return mRichNotification;
    }

    @Override
    public SrnPrimaryTemplate getSmallHeaderTemplate() {
        SrnStandardTemplate template = new SrnStandardTemplate(SrnStandardTemplate.HeaderSizeType.FULL_SCREEN);
        // The subheader appears only when the minute is non-empty and not "0" and a scorer name
        // exists. Example: minute "57" gives a bold green 57' followed by the name. Minute "0"
        // leaves the header without a subheader.
        if(!StringUtils.isEmpty(this.ns.getMinuto()) && !"0".equals(this.ns.getMinuto()) && !StringUtils.isEmpty(this.ns.getNombrePersona())) {
            StringBuilder strSub = new StringBuilder("<b><font color=\"#AFE127\">");
            strSub.append(this.ns.getMinuto()).append('\'');
            strSub.append(" </font></b>").append(this.ns.getNombrePersona());
            template.setSubHeader(strSub.toString());
        }
        // The background is black whether or not a subheader was set.
        template.setBackgroundColor(Color.parseColor("#000000"));
        return template;
    }

    @Override
    public SrnSecondaryTemplate getSmallSecondaryTemplate() {
        SrnStandardSecondaryTemplate template = new SrnStandardSecondaryTemplate();
        // If creating the canvas bitmap throws, mergeBitmaps returns null. If a later drawing step
        // throws, it returns a partly drawn image.
        template.setImage(new SrnImageAsset(this.mContext, "scores_img", this.mergeBitmaps()));

        return template;
    }
    
    private Bitmap mergeBitmaps() {
        Bitmap bmp = null;
        try {
            // The canvas is 360 by 180. The shields sit on the top edge, the score is between
            // them, and the short names are below.
            bmp = Bitmap.createBitmap(DISPLAY_SCREEN_SIZE, 180, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);

            // Each shield is loaded at 120 by 120. A null load falls back to the bundled
            // placeholder drawable, so both slots are always filled.
            Bitmap local = ImageUtil.loadBitmap(this.mContext, this.ns.getLocalShield(), 120, 120);
            Bitmap visitante = ImageUtil.loadBitmap(this.mContext, this.ns.getVisitorShield(), 120, 120);

            if(local == null) local = BitmapFactory.decodeResource(this.mContext.getResources(),
                    R.drawable.sin_escudo);
            if(visitante == null) visitante = BitmapFactory.decodeResource(this.mContext.getResources(),
                    R.drawable.sin_escudo);

            // Both shields are scaled with 70 by 70 and drawn at x 30 and x 260, flanking the
            // centred score.
            local = ImageUtil.scaleBitmap(local, 70, 70);
            visitante = ImageUtil.scaleBitmap(visitante, 70, 70);
            canvas.drawBitmap(local, 30, 0, null);
            canvas.drawBitmap(visitante, 260, 0, null);
            
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(40);
            String resultadoLoc;
            // When both penalty strings are present, the score shown is the count of 'O'
            // characters in each string. Example: local "OXOO" and visitor "OOX" give "3 - 2".
            // Otherwise the regular local and visitor results are joined.
            if(!StringUtils.isEmpty(this.ns.getLocalPenalties()) && !StringUtils.isEmpty(this.ns.getVisitorPenalties())) {
                resultadoLoc = String.valueOf(TextUtils2.countChar('O', 
                        this.ns.getLocalPenalties())).concat(" - ").
                        concat(String.valueOf(TextUtils2.countChar('O', 
                                this.ns.getVisitorPenalties())));
            } else {
                resultadoLoc = this.ns.getResultadoLocal().concat(" - ").
                        concat(this.ns.getResultadoVisitante());
            }
            
            // The score is centred horizontally. A measured width of 100 gives x = (360 - 100) / 2
            // = 130, with the baseline at y 50.
            float width = p.measureText(resultadoLoc);
            float x = (360 - width) / 2;
            canvas.drawText(resultadoLoc, x, 50, p);
            
            // The short names use smaller text at baseline 100, starting five pixels right of each
            // shield's x offset.
            p.setTextSize(28);
            canvas.drawText(this.ns.getNombreCortoEquipoLocal(), 35, 100, p);
            canvas.drawText(this.ns.getNombreCortoEquipoVisitante(), 265, 100, p);
        } catch (Exception e) {
            SherpaLog.logError("Exception drawing score image", e);
        }
        
        return bmp;
    }
    
    @Override
    public Intent getDirectActionIntent() {
        // The intent targets the launcher activity with extras that mark it as coming from a
        // notification and name the match event. params joins the full team names and the match
        // id. Example: teams A and B with id 7 give "A-B$7". The category is sent as a string.
        final Intent openApp = new Intent(this.mContext, ActSherpa.class);
        openApp.putExtra("notification", true);
        openApp.putExtra("idEvento", "PARTIDO_GSM");
        openApp.putExtra("params", this.ns.getNombreEquipoLocal() + "-" + this.ns.getNombreEquipoVisitante() +  "$" + this.ns.getIdPartido());
        openApp.putExtra("idCategoria", String.valueOf(this.ns.getCategoria()));
        
        return openApp;
    }
    
    /**
     * Copies the parcel's local and visitor fields into a new SportMatch, one setter each. The
     * category and match id are stored as their String.valueOf text.
     */
    private SportMatch parseInfo(NotificationsSoccer ns) {
        final SportMatch s = new SportMatch();
        
        s.setNombreCortoEquipoLocal(ns.getLocalAlias());
        s.setNombreEquipoLocal(ns.getLocalTeam());
        s.setResultadoLocal(ns.getLocalScore());
        s.setLocalPenalties(ns.getLocalPenalty());
        s.setLocalShield(ns.getLocalImage());
        
        s.setNombreCortoEquipoVisitante(ns.getVisitorAlias());
        s.setNombreEquipoVisitante(ns.getVisitorTeam());
        s.setResultadoVisitante(ns.getVisitorScore());
        s.setVisitorPenalties(ns.getVisitorPenalty());
        s.setVisitorShield(ns.getVisitorImage());
        
        // A null scorer stays null, so the header's empty check skips the scorer line.
        s.setNombrePersona(ns.getScorer() == null ? null : String.valueOf(ns.getScorer()));
        s.setCategoria(String.valueOf(ns.getCategoryId()));
        s.setMinuto(ns.getMinute());
        s.setIdPartido(String.valueOf(ns.getMatchId()));
        s.setCompeticion(ns.getChampionshipName());
        
        return s;
    }
}
