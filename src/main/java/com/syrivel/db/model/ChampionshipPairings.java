/*
 * Holds a championship's qualifying pairings, each a scores entry carrying two shield image paths,
 * read from URL-encoded JSON in a key-value store. setData lets the parent read its fields first,
 * then decodes the "url" prefix and the "qualifyings" array, and prepends the prefix to every
 * non-blank shield of the newly parsed list. setImageUrls then gathers those shields into the
 * image list, so it yields prefixed paths only after setData has run. hasMultiplePairings reports
 * whether any qualifying carries more than one score.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.db.entity.SportChampionshipResult;
import com.syrivel.db.entity.SportChampionshipResults;

import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class ChampionshipPairings extends SportChampionshipResults
{
    /**
     * Starts as an empty list so reads work before setData runs. After setData finishes it is
     * never null, because a failed parse, a JSON null or an earlier null all end in an empty
     * ArrayList.
     */
    @JsonProperty("qualifyings")
    private List<SportChampionshipScores> qualifyings = new LinkedList<SportChampionshipScores>();

    /**
     * @return List<SportChampionshipScores>
     */
    public List<SportChampionshipScores> getQualifyings()
    {
        return qualifyings;
    }

    /**
     * Whether any qualifying holds more than one score.
     * @return boolean
     */
    public boolean hasMultiplePairings()
    {
        // Returns true at the first qualifying with two or more scores, and a null score list
        // counts as none. Example: score sizes 1, null, 3 return true on the third entry.
        if (null == getQualifyings())
        {
            return false;
        }

        for (final SportChampionshipScores champ : getQualifyings())
        {
            if (null != champ.getScores())
            {
                if (champ.getScores().size() > 1)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setData(final KeyValueStore data)
    {
        super.setData(data);

        ObjectMapper om = new LenientObjectMapper();

        // parse results
        String prefixUrl = TextUtil.urlDecode(data.getString("url"));

        String qualifyingsData = TextUtil.urlDecode(data.getString("qualifyings"));

        if (!TextMatcher.isBlankString(qualifyingsData))
        {
            try
            {
                qualifyings =
                        (List<SportChampionshipScores>) om.readValue(qualifyingsData,
                                om.getTypeFactory().constructCollectionType(List.class, SportChampionshipScores.class));
            }
            catch (final IOException e)
            {
                timber.log.Timber.e(e, "Exception reading championship pairing information");
                // Setting null here lets the check below turn a parse failure into an empty list,
                // so the prefix loop then has nothing to change.
                qualifyings = null;
            }
        }

        if (null == qualifyings)
        {
            qualifyings = new ArrayList<SportChampionshipScores>();
        }

        // The prefix is joined with no separator. For example, "img/" + "a.png" gives "img/a.png".
        // Blank shields stay unprefixed. A blank qualifyings value keeps the earlier list, which is
        // already prefixed.
        for (final SportChampionshipResult item : TextMatcher.isBlankString(qualifyingsData)
                ? new ArrayList<SportChampionshipScores>() : getQualifyings())
        {
            if (!TextMatcher.isBlankString(item.getShield1()))
            {
                item.setShield1(prefixUrl + item.getShield1());
            }

            if (!TextMatcher.isBlankString(item.getShield2()))
            {
                item.setShield2(prefixUrl + item.getShield2());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageUrls()
    {
        // Clearing first makes each call rebuild the list rather than append duplicates. Per
        // qualifying, shield1 is added before shield2, and the paths carry the prefix only if
        // setData has run.
        getImageUrls().clear();

        // championship pairings
        for (final SportChampionshipResult item : getQualifyings())
        {
            if (!TextMatcher.isBlankString(item.getShield1()))
            {
                getImageUrls().add(item.getShield1());
            }

            if (!TextMatcher.isBlankString(item.getShield2()))
            {
                getImageUrls().add(item.getShield2());
            }
        }
    }
}
