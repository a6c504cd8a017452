/*
 * Builds a soccer match notification from the string extras of an Android Bundle, URL-decoding
 * each text field, and stores the annotated fields as a row of the ActiveAndroid table so that
 * later arrivals can be checked against earlier ones. isInDatabase and getNotificationUniqueId use
 * the same rule. Events 3, 5 and 6 are keyed by match and event only. Events 36 and 37 also use
 * the penalty pair, and every other event uses the score pair. The match id serves as the flow id,
 * and share templates have their Spanish placeholders renamed before the parent class compiles
 * them.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Notificación de fútbol. Se guarda en base de datos para poder detectar notificaciones repetidas.
 */

@Table(name = "NotificationsSoccer")
public class NotificationsSoccer extends NotificationSportMatch {

	/**
	 * Bundle keys read by the constructor; COMPETITION is used only as a second source for the
	 * championship name when CHAMPIONSHIP yields an empty value.
	 */
	private final static String ID_MATCH = "idPartido", ID_CATEGORY = "idCategoria", ID_EVENT = "idEvento", CHAMPIONSHIP = "nombreCampeonato",
										ROUND_ES = "jornadaEsp", ROUND_ENG = "jornadaEng", LOCAL_TEAM = "nombreA", LOCAL_SCORE = "resultadoA",
										VISITOR_TEAM = "nombreB", VISITOR_SCORE = "resultadoB", MINUTE = "minuto", SCORER = "goleador",
										LOCAL_PENALTY = "penaltyA", VISITOR_PENALTY = "penaltyB", LOCAL_ALIAS = "aliasA", VISITOR_ALIAS = "aliasB",
										LOCAL_IMAGE = "imagenA", VISITOR_IMAGE = "imagenB", PLAYER_IMAGE = "imagenPersona",
										SCORER_TEAM = "equipoGoleador", COMPETITION = "competicion", CATEGORIA = "categoria";
	
	/**Categoría por defecto cuando el aviso no trae ninguna*/
	private final static String DEFAULT_CATEGORY_SOCCER = "3";
	
	/**
	 * Fixed event type ids handed to the parent class through getLiveEventTypes; the set is
	 * static, so every instance shares it, and nothing in this class modifies it.
	 */
	private final static Set<Integer> liveEventsSet = new HashSet<Integer>(Arrays.asList(3,
																																											4,
																																											35,
																																											36,
																																											37,
																																											5,
																																											34,
																																											86));
			
	@Column(name = "matchId", index = true) private int matchId;
	@Column(name = "eventId", index = true) private int eventId;
	private int categoryId;
	private String championshipName;
	private String round;
	@Column(name = "localTeam") private String localTeam;
	@Column(name = "visitorTeam") private String visitorTeam;
	@Column(name = "minute") private String minute;
	/**
	 * Scores and penalties are kept as strings and indexed because isInDatabase filters on them by
	 * string equality.
	 */
	@Column(name = "localScore", index = true) private String localScore;
	@Column(name = "visitorScore", index = true) private String visitorScore;
	@Column(name = "scorer") private String scorer;
	private String scorerTeam;
	@Column(name = "localPenalty", index = true) private String localPenalty;
	@Column(name = "visitorPenalty", index = true) private String visitorPenalty;
	@Column(name = "localImage") private String localImage;
	@Column(name = "visitorImage") private String visitorImage;
	@Column(name = "playerImage") private String playerImage;
	@Column(name = "localAlias") private String localAlias;
	@Column(name = "visitorAlias") private String visitorAlias;
	
	private String categoria;
	
	public NotificationsSoccer()
	{
		
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException when the category, match or event key is
	 * missing or not numeric, so the Bundle must carry all three ids as decimal strings.
	 */
	public NotificationsSoccer(Bundle bundle, Context context)
	{
		// The parent constructor runs first and reads its own part of the same Bundle.
		super(bundle, context);
		
		this.categoryId = Integer.valueOf(bundle.getString(ID_CATEGORY));
		this.matchId = Integer.valueOf(bundle.getString(ID_MATCH));
		this.eventId = Integer.valueOf(bundle.getString(ID_EVENT));
		
		this.championshipName = TextUtil.urlDecode(bundle.getString(CHAMPIONSHIP));
		
		if (StringUtils.isEmpty(this.championshipName))
		{
			this.championshipName = TextUtil.urlDecode(bundle.getString(COMPETITION));
		}
		
		// round is set only when the Spanish round key is present; otherwise it stays null.
		if (bundle.containsKey(ROUND_ES))
		{
			this.round = TextUtil.urlDecode(bundle.getString(ROUND_ES));
		}
		
		this.localTeam = TextUtil.urlDecode(bundle.getString(LOCAL_TEAM));
		this.localScore = TextUtil.urlDecode(bundle.getString(LOCAL_SCORE));
		this.visitorTeam = TextUtil.urlDecode(bundle.getString(VISITOR_TEAM));
		this.visitorScore = TextUtil.urlDecode(bundle.getString(VISITOR_SCORE));
		this.minute = TextUtil.urlDecode(bundle.getString(MINUTE));
		this.scorer = TextUtil.urlDecode(bundle.getString(SCORER));
		this.localPenalty = TextUtil.urlDecode(bundle.getString(LOCAL_PENALTY));
		this.visitorPenalty = TextUtil.urlDecode(bundle.getString(VISITOR_PENALTY));
		this.localAlias = TextUtil.urlDecode(bundle.getString(LOCAL_ALIAS));
		this.visitorAlias = TextUtil.urlDecode(bundle.getString(VISITOR_ALIAS));
		this.scorerTeam = TextUtil.urlDecode(bundle.getString(SCORER_TEAM));
		this.localImage = TextUtil.urlDecode(bundle.getString(LOCAL_IMAGE));
		this.visitorImage = TextUtil.urlDecode(bundle.getString(VISITOR_IMAGE));
		this.playerImage = TextUtil.urlDecode(bundle.getString(PLAYER_IMAGE));
		
		// Passing "" as the default means a missing key yields an empty value, which the next
		// check replaces. For example, a Bundle without "categoria" ends with categoria equal to
		// "3".
		this.categoria = TextUtil.urlDecode(bundle.getString(CATEGORIA, ""));
		
		if (StringUtils.isEmpty(this.categoria))
		{
			this.categoria = NotificationsSoccer.DEFAULT_CATEGORY_SOCCER;
		}
	}
	
	/**
	 * Returns true when a stored row matches this notification under the key rule for its event
	 * type, and false when executeSingle finds no row; the row being checked does not need to have
	 * been saved itself.
	 */
	public boolean isInDatabase()
	{
		boolean ret = true;
				
		//Estos eventos se buscan solo por partido y tipo de evento.
		if (3 == this.getEventId() || 5 == this.getEventId() || 6 == this.getEventId())
		{
			// For events 3, 5 and 6, any stored row with the same match and event counts as a
			// match, whatever its score. For example, a second event 5 for match 42 is found even
			// if the score changed.
			if (null == new Select().from(NotificationsSoccer.class).where("matchId = ? AND eventId = ?", this.getMatchId(), this.getEventId()).executeSingle())
			{
				ret = false;
			}
		}
		//El resto de eventos los busco por partido, tipo de evento y marcador.
		else
		{
			//Estos eventos se comparan por el marcador de penaltis.
			if (36 == this.getEventId() || 37 == this.getEventId())
			{
				//Comprobar que hay guardada una notificación con ese partido, ese evento y esos penaltis
				if (null == new Select().from(NotificationsSoccer.class).where("matchId = ? AND eventId = ? AND localPenalty = ? AND visitorPenalty = ?", this.getMatchId(), this.getEventId(), this.getLocalPenalty(), this.getVisitorPenalty()).executeSingle())
				{
					ret = false;
				}
			}
			else
			{
				//Comprobar que hay guardada una notificación con ese partido, ese evento y ese resultado
				if (null == new Select().from(NotificationsSoccer.class).where("matchId = ? AND eventId = ? AND localScore = ? AND visitorScore = ?", this.getMatchId(), this.getEventId(), this.getLocalScore(), this.getVisitorScore()).executeSingle())
				{
					ret = false;
				}
			}
		}
		
		return ret;
	}

	@Override
	public int getNotificationFlowId()
	{
		// Every notification of the same match shares one flow id, whatever its event.
		return this.matchId;
	}

	@Override
	public int getNotificationUniqueId()
	{
		//Estos eventos se identifican solo por partido y tipo de evento
		if (3 == this.getEventId() || 5 == this.getEventId() || 6 == this.getEventId())
		{
			// The id is the hash of the decimal strings joined together. For example, match 12 and
			// event 3 give "123".hashCode().
			return (Integer.toString(matchId).concat(Integer.toString(eventId))).hashCode();
		}
		//El resto de eventos necesitan de partido, tipo de evento y marcador para ser identificados
		else
		{
			if (36 == this.getEventId() || 37 == this.getEventId())
			{
				// nullToEmpty turns missing penalties into "" before joining. For example, match
				// 12, event 36 and penalties "4" and "3" hash the string "123643".
				return Integer.toString(matchId).concat(Integer.toString(eventId)).concat(TextUtils2.nullToEmpty(this.localPenalty)).concat(TextUtils2.nullToEmpty(this.visitorPenalty)).hashCode();
			}
			else
			{
				// Same scheme with the score pair. For example, match 12, event 4 and scores "1"
				// and "0" hash "12410".
				return Integer.toString(matchId).concat(Integer.toString(eventId)).concat(TextUtils2.nullToEmpty(this.localScore)).concat(TextUtils2.nullToEmpty(this.visitorScore)).hashCode();
			}
		}
	}
	
	/**
	 * 
	 *  Borra todas las notificaciones guardadas.
	 * 
	 */
	public static void deleteAll()
	{
		// Removes every row of the table, including those of finished matches.
		new Delete().from(NotificationsSoccer.class).execute();
	}
	
	/**
	 * 
	 *  Obtiene todas las notificaciones guardadas.
	 * 
	 */
	public static List<NotificationsSoccer> getAll()
	{
		// Loads every stored row; the returned objects have only their @Column fields filled.
		return new Select().from(NotificationsSoccer.class).execute();
	}
	
	//GETTERs
	
	@Override
	public int getEventId()
	{
		return this.eventId;
	}
	
	@Override
	protected Set<Integer> getLiveEventTypes()
	{
		// Returns the shared static set itself.
		return NotificationsSoccer.liveEventsSet;
	}
	
	@Override
	public int getMatchId()
	{
		return this.matchId;
	}
	
	public String getLocalScore()
	{
		return this.localScore;
	}
	
	public String getVisitorScore()
	{
		return this.visitorScore;
	}
	
	public int getCategoryId()
	{
		return categoryId;
	}

	public String getChampionshipName()
	{
		return championshipName;
	}

	public String getRound()
	{
		return round;
	}

	public String getLocalTeam()
	{
		return localTeam;
	}

	public String getVisitorTeam()
	{
		return visitorTeam;
	}

	public String getScorer()
	{
		return scorer;
	}

	public String getScorerTeam()
	{
		return scorerTeam;
	}

	public String getMinute()
	{
		return minute;
	}
	
	public String getLocalImage()
	{
		return localImage;
	}

	public String getVisitorImage()
	{
		return visitorImage;
	}
	
	public String getPlayerImage()
	{
		return playerImage;
	}

	public String getLocalPenalty()
	{
		return localPenalty;
	}

	public String getVisitorPenalty()
	{
		return visitorPenalty;
	}
	
	public String getLocalAlias()
	{
		return localAlias;
	}

	public String getVisitorAlias()
	{
		return visitorAlias;
	}

	//SETTERs
	
	public void setEventId(int eventId)
	{
		this.eventId = eventId;
	}

	public void setMatchId(int matchId)
	{
		this.matchId = matchId;
	}

	public void setLocalScore(String localScore)
	{
		this.localScore = localScore;
	}

	public void setVisitorScore(String visitorScore)
	{
		this.visitorScore = visitorScore;
	}

	public void setCategoryId(int categoryId)
	{
		this.categoryId = categoryId;
	}
	
	public void setChampionshipName(String championshipName)
	{
		this.championshipName = championshipName;
	}
	
	public void setLocalTeam(String localTeam)
	{
		this.localTeam = localTeam;
	}
	
	public void setVisitorTeam(String visitorTeam)
	{
		this.visitorTeam = visitorTeam;
	}
	
	public void setScorer(String scorer)
	{
		this.scorer = scorer;
	}

	public void setScorerTeam(String scorerTeam)
	{
		this.scorerTeam = scorerTeam;
	}
	
	public void setMinute(String minute)
	{
		this.minute = minute;
	}

	public void setLocalImage(String localImage)
	{
		this.localImage = localImage;
	}

	public void setVisitorImage(String visitorImage)
	{
		this.visitorImage = visitorImage;
	}

	public void setLocalPenalty(String localPenalty)
	{
		this.localPenalty = localPenalty;
	}

	public void setVisitorPenalty(String visitorPenalty)
	{
		this.visitorPenalty = visitorPenalty;
	}
	
	public void setLocalAlias(String localAlias)
	{
		this.localAlias = localAlias;
	}

	public void setVisitorAlias(String visitorAlias)
	{
		this.visitorAlias = visitorAlias;
	}

	@Override
	public boolean isRichNotification()
	{
		// Soccer notifications always report themselves as rich.
		return true;
	}
	
	public String getCategoria()
	{
		// Never empty on objects built from a Bundle, but null on objects built with the
		// no-argument constructor.
		return this.categoria;
	}
	
	@Override
	public String compileShareTemplate(String templateUnCompiled, Context context)
	{
		// Each Spanish placeholder is rewritten to the name of the matching field before the
		// parent compiles the template. For example, "{{resultadoLocal}}" becomes
		// "{{localScore}}"; String.replace changes every occurrence.
		templateUnCompiled = templateUnCompiled.replace("{{nombreEquipoLocal}}", "{{localTeam}}");
		templateUnCompiled = templateUnCompiled.replace("{{resultadoLocal}}", "{{localScore}}");
		templateUnCompiled = templateUnCompiled.replace("{{nombreEquipoVisitante}}", "{{visitorTeam}}");
		templateUnCompiled = templateUnCompiled.replace("{{resultadoVisitante}}", "{{visitorScore}}");
		
		templateUnCompiled = templateUnCompiled.replace("{{competicion}}", "{{championshipName}}");
		templateUnCompiled = templateUnCompiled.replace("{{jornada}}", "{{round}}");
		
		return super.compileShareTemplate(templateUnCompiled, context);
	}
	
	public List<String> getImages()
	{
		// Collects the non-empty image URLs in a fixed order: local, visitor, then player. The
		// result may be an empty list but is never null.
		List<String> aReturn = new LinkedList<String>();
		
		if (!StringUtils.isEmpty(this.localImage))
		{
			aReturn.add(this.localImage);
		}
		
		if (!StringUtils.isEmpty(this.visitorImage))
		{
			aReturn.add(this.visitorImage);
		}
		
		if (!StringUtils.isEmpty(this.playerImage))
		{
			aReturn.add(this.playerImage);
		}
		
		return aReturn;
	}
}
