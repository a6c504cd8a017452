/*
 * Extends a sport match with two team lineups, broadcast channels, events, scorers and statistics.
 * fillFromBackend converts each backend item into its entity and appends it to these lists.
 * setData instead decodes URL-encoded JSON fields from a key-value store and replaces the lineups
 * and channels. hasValidLineups checks the lineup players' coordinates. getImageUrlsToPrefetch and
 * setImageUrls turn the channels into image URLs, and setImageUrls takes at most the first three.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.core.sherpabeans.deportes.modelo.LineupPlayer;
import com.syrivel.core.sherpabeans.epg.SherpaMatchTvProgram;
import com.syrivel.db.entity.SportChannelEntity;
import com.syrivel.db.entity.SportEvent;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.entity.SportScorer;
import com.syrivel.db.entity.SportStatistic;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.network.model.SportChannelBackend;
import pa.sher.common.network.model.SportEventBackend;
import pa.sher.common.network.model.SportMatchBackend;
import pa.sher.common.network.model.SportScorerBackend;
import pa.sher.common.network.model.SportStatisticBackend;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class MatchDetail extends SportMatch
{
    /**
     * team A
     */
    private List<LineupPlayer> lineupA = new LinkedList<LineupPlayer>();

    /**
     * team B
     */
    private List<LineupPlayer> lineupB = new LinkedList<LineupPlayer>();

    /**
     * Channels
     */
    private List<SportChannelEntity> channels = new LinkedList<SportChannelEntity>();

    /**
     * These three lists start empty so fillFromBackend can append to them directly, and their
     * setters swap in the caller's list without copying it.
     */
    private List<SportEvent> events = new LinkedList<SportEvent>();

    private List<SportScorer> scorers = new LinkedList<SportScorer>();

    private List<SportStatistic> statistics = new LinkedList<SportStatistic>();

    /**
     * @return List<LineupPlayer>
     */
    public List<LineupPlayer> getLineupA()
    {
        return lineupA;
    }

    /**
     * @return List<LineupPlayer>
     */
    public List<LineupPlayer> getLineupB()
    {
        return lineupB;
    }

    /**
     * @return List<SportEvent>
     */
    public List<SportEvent> getEvents()
    {
        return events;
    }

    /**
     * @return List<SportScorer>
     */
    public List<SportScorer> getScorers()
    {
        return scorers;
    }

    /**
     * @return List<SportStatistic>
     */
    public List<SportStatistic> getStatistics()
    {
        return statistics;
    }

    /**
     * @return List<SportChannelEntity>
     */
    @JsonIgnore
    public List<SportChannelEntity> getChannels()
    {
        return channels;
    }

    /**
     * @return a copy of the channel list
     */
    @JsonIgnore
    public List<SportChannelEntity> getChannelsCopy()
    {
        // Builds a new list holding the same channel objects. Adding or removing entries on it
        // leaves this match untouched, but changes made to a channel object show through.
        List<SportChannelEntity> copy = new LinkedList<SportChannelEntity>();
        copy.addAll(getChannels());
        return copy;
    }

    /**
     * True when a lineup exists and every player has positive coordinates.
     * @return boolean
     */
    public boolean hasValidLineups()
    {
        // Both lineups empty means there is no lineup, so the result is false. One empty lineup
        // alone does not fail the check, because its loop runs zero times.
        if (CollectionUtils.isEmpty(getLineupA()) && CollectionUtils.isEmpty(getLineupB()))
        {
            return false;
        }

        for (final LineupPlayer jugador : getLineupA())
        {
            // Coordinates must be strictly positive, so a player at 0 counts as unplaced. Example:
            // players at (0.4, 0.6) and (0.5, 0.0) give false on the second, because its y is 0.
            if (jugador.getXFloat() <= 0)
            {
                return false;
            }
            else if (jugador.getYFloat() <= 0)
            {
                return false;
            }
        }

        for (final LineupPlayer jugador : getLineupB())
        {
            if (jugador.getXFloat() <= 0)
            {
                return false;
            }
            else if (jugador.getYFloat() <= 0)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * @param jugadores the jugadores to set
     */
    public void setLineupA(final List<LineupPlayer> jugadores)
    {
        // Stores the caller's list itself, not a copy, so later edits by the caller show up in
        // this match.
        this.lineupA = jugadores;
    }

    /**
     * @param jugadores the jugadores to set
     */
    public void setLineupB(final List<LineupPlayer> jugadores)
    {
        this.lineupB = jugadores;
    }

    /**
     * @param events the events to set
     */
    public void setEvents(final List<SportEvent> events)
    {
        this.events = events;
    }

    /**
     * @param scorers the scorers to set
     */
    public void setScorers(final List<SportScorer> scorers)
    {
        this.scorers = scorers;
    }

    /**
     * @param statistics the statistics to set
     */
    public void setStatistics(final List<SportStatistic> statistics)
    {
        this.statistics = statistics;
    }

    /**
     * @param channels the channels to set
     */
    public void setChannels(final List<SportChannelEntity> channels)
    {
        this.channels = channels;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getImageUrlsToPrefetch()
    {
        // The array has one slot per channel, in list order. Each slot holds that channel's
        // getImageUrl value exactly as returned, null included.
        String[] urls = new String[channels.size()];

        int i = 0;
        for (SportChannelEntity item : channels)
        {
            urls[i] = item.getImageUrl();
            i++;
        }

        return urls;
    }

    @Override
    public void fillFromBackend(SportMatchBackend back)
    {
        // The parent fills the match fields first. Each branch then converts backend items one by
        // one and appends them, so a second call adds the same items again rather than replacing
        // them. A null backend list leaves its entity list as it is.
        super.fillFromBackend(back);

        if (null != back.stadistics)
        {
            for (SportStatisticBackend o : back.stadistics)
            {
                SportStatistic obj = new SportStatistic();
                obj.fillFromBackend(o);
                statistics.add(obj);
            }
        }

        if (null != back.scorers)
        {
            for (SportScorerBackend o : back.scorers)
            {
                SportScorer obj = new SportScorer();
                obj.fillFromBackend(o);
                scorers.add(obj);
            }
        }

        if (null != back.events)
        {
            for (SportEventBackend o : back.events)
            {
                SportEvent obj = new SportEvent();
                obj.fillFromBackend(o);
                events.add(obj);
            }
        }

        if (null != back.channels)
        {
            for (SportChannelBackend o : back.channels)
            {
                SportChannelEntity obj = new SportChannelEntity();
                obj.fillFrom(o);
                channels.add(obj);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setData(KeyValueStore data)
    {
        super.setData(data);

        ObjectMapper om = new LenientObjectMapper();

        // Each lineup key only needs to be present, and its value is URL-decoded and read as a
        // JSON array of players. A parse failure is logged and keeps the lineup held before.
        if (data.has("alineacionA"))
        {
            try
            {
                setLineupA((List<LineupPlayer>) om.readValue(TextUtil.urlDecode(data.getString("alineacionA")),
                        om.getTypeFactory().constructCollectionType(List.class, LineupPlayer.class)));
            }
            catch (IOException e)
            {
                timber.log.Timber.e(e, "Error getting notification data for alineacionA");
            }
        }

        if (data.has("alineacionB"))
        {
            try
            {
                setLineupB((List<LineupPlayer>) om.readValue(TextUtil.urlDecode(data.getString("alineacionB")),
                        om.getTypeFactory().constructCollectionType(List.class, LineupPlayer.class)));
            }
            catch (IOException e)
            {
                timber.log.Timber.e(e, "Error getting notification data for alineacionB");
            }
        }

        // This key also writes lineupA and runs after alineacionA. When both keys are present, the
        // value under alineacion is the one kept.
        if (data.has("alineacion"))
        {
            try
            {
                setLineupA((List<LineupPlayer>) om.readValue(TextUtil.urlDecode(data.getString("alineacion")),
                        om.getTypeFactory().constructCollectionType(List.class, LineupPlayer.class)));
            }
            catch (IOException e)
            {
                timber.log.Timber.e(e, "Error getting notification data for alineacion");
            }
        }

        // Unlike the lineup keys, channels need a non-blank value. The list is cleared only after
        // the whole array has parsed, so malformed JSON leaves the old channels. Each parsed entry
        // becomes a channel tagged with this match's id plus its getImagenCanal and getCanal
        // values.
        if (!TextMatcher.isBlankString(data.getString("canales")))
        {
            try
            {
                List<SherpaMatchTvProgram> tmp =
                        (List<SherpaMatchTvProgram>) om.readValue(
                                TextUtil.urlDecode(data.getString("canales")),
                                om.getTypeFactory().constructCollectionType(List.class, SherpaMatchTvProgram.class));

                channels.clear();

                for (SherpaMatchTvProgram channel : tmp)
                {
                    channels.add(new SportChannelEntity(Long.valueOf(getId()),
                            channel.getImagenCanal(), channel.getCanal()));
                }
            }
            catch (IOException e)
            {
                timber.log.Timber.e(e, "Error getting notification data for canales");
            }
        }
    }

    /**
     * @deprecated
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setImageUrls()
    {
        // The parent's images come first, and then up to three channel images are appended to
        // imageList. Example: five channels add the first three, and two channels add both.
        super.setImageUrls();

        // channels, at most three
        if (!CollectionUtils.isEmpty(getChannels()))
        {
            for (int i = 0; i < getChannels().size() && i < 3; i++)
            {
                SportChannelEntity item = getChannels().get(i);
                imageList.add(item.getImageUrl());
            }
        }
    }
}
