/*
 * Extends a tennis match with its players and TV channels, filled from a backend model by
 * fromBackend or from a notification store by setData. Both paths call the superclass first and
 * then append to the lists without clearing them, so a second call or a mix of both paths adds
 * duplicate entries. Each player's active flag marks the side, true for local and false for
 * visitor, and the deprecated helpers split or read the single list by that flag. setData parses
 * URL-encoded JSON arrays under three keys, and a parse failure is logged and skips only that key.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.core.sherpabeans.epg.SherpaMatchTvProgram;
import com.syrivel.db.entity.TennisChannel;
import com.syrivel.db.entity.TennisMatch;
import com.syrivel.db.entity.TennisPlayer;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.network.model.TennisMatchBackend;
import pa.sher.common.network.model.TennisMatchChannelBackend;
import pa.sher.common.network.model.TennisMatchPlayerBackend;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import timber.log.Timber;

public class TennisMatchWidget extends TennisMatch {

    /**
     * One list for both sides; each path appends local players before visitor players.
     */
    private List<TennisPlayer> players = new LinkedList<TennisPlayer>();
    private List<TennisChannel> channels = new LinkedList<TennisChannel>();

    public List<TennisChannel> getChannels() {
        return channels;
    }

    @Deprecated
    public List<TennisPlayer> getLocalPlayers() {
        // Builds a new list on each call, so changes to it do not reach the match.
        List<TennisPlayer> players = new LinkedList<TennisPlayer>();
        for (TennisPlayer player : this.players) {
            if (player.isActive())
                players.add(player);
        }
        return players;
    }

    public List<TennisPlayer> getPlayers() {
        return players;
    }
    @Deprecated
    public String getMatchTitle(){
        // Takes the first active and first inactive names in list order; a side with no players
        // shows as "null", giving for example "A - null".
        String localString = null, visitorString = null;
        for (TennisPlayer player : players) {
            if (localString == null && player.isActive()) {
                localString = player.getName();
            }
            else if (visitorString == null && !player.isActive()) {
                visitorString = player.getName();
            }
        }
        return localString + " - " + visitorString;
    }

    @Deprecated
    public List<TennisPlayer> getVisitorPlayers() {
        List<TennisPlayer> players = new LinkedList<TennisPlayer>();
        for (TennisPlayer player : this.players) {
            if (!player.isActive())
                players.add(player);
        }
        return players;
    }
@Deprecated
    public boolean isDoubles() {
        // Counts all players whatever their side, so four or more gives true.
        return players.size() >= 4;
    }

    /**
     * Converts each backend channel and appends it after any channels already held.
     */
    protected void addChannels(List<TennisMatchChannelBackend> backendChannels) {
        for (TennisMatchChannelBackend backendChannel : backendChannels) {
            TennisChannel chan = new TennisChannel();
            chan.fromBackend(backendChannel);
            channels.add(chan);
        }
    }

    /**
     * The local argument becomes each player's active flag, which is how sides are told apart
     * later.
     */
    protected void addPlayers(List<TennisMatchPlayerBackend> players, boolean local) {
        for (TennisMatchPlayerBackend playerBackend : players) {
            TennisPlayer player = new TennisPlayer();
            player.fromBackend(playerBackend);
            player.setActive(local);
            this.players.add(player);
        }
    }

    public void setChannels(List<TennisChannel> channels) {
        // Replaces the reference, so later appends from setData or fromBackend go into the
        // caller's list.
        this.channels = channels;
    }

    public void setPlayers(List<TennisPlayer> players) {
        this.players = players;
    }

    /**
     * Adds the channels and players stored as JSON in the given store.
     *
     * @param keyValueStore notification data
     */
    @Override
    public void setData(KeyValueStore keyValueStore) {
        // The superclass fills the match fields first; the lists below are only appended to.
        super.setData(keyValueStore);
        ObjectMapper mapper = new LenientObjectMapper();
        if (keyValueStore.has("canales")) {
            try {
                // The value is URL-decoded before parsing; the whole array is parsed before the
                // loop, so an IOException adds no channel for this key.
                List<SherpaMatchTvProgram> programs = mapper.readValue(TextUtil.urlDecode(keyValueStore.getString("canales")),
                        mapper.getTypeFactory().constructCollectionType(List.class, SherpaMatchTvProgram.class));
                for (SherpaMatchTvProgram program : programs) {
                    TennisChannel channel = new TennisChannel();
                    channel.fromProgram(program);
                    channels.add(channel);
                }
            } catch (IOException e) {
                Timber.e(e, "Error getting notification data for canales");
            }
        }
        if (keyValueStore.has("localPlayers")) {
            try {
                List<TennisPlayer> localPlayers = mapper.readValue(TextUtil.urlDecode(keyValueStore.getString("localPlayers")),
                        mapper.getTypeFactory().constructCollectionType(List.class, TennisPlayer.class));
                for (TennisPlayer player : localPlayers) {
                    // Forces the side flag, overriding any active value read from the JSON.
                    player.setActive(true);
                    this.players.add(player);
                }
            } catch (IOException e) {
                Timber.e(e, "Error getting notification data for localPlayers");
            }
        }
        if (keyValueStore.has("visitorPlayers")) {
            try {
                List<TennisPlayer> visitorPlayers = mapper.readValue(TextUtil.urlDecode(keyValueStore.getString("visitorPlayers")),
                        mapper.getTypeFactory().constructCollectionType(List.class, TennisPlayer.class));
                for (TennisPlayer player : visitorPlayers) {
                    // Marks these as visitors, so isActive later separates them from the locals.
                    player.setActive(false);
                    this.players.add(player);
                }
            } catch (IOException e) {
                Timber.e(e, "Error getting notification data for visitorPlayers");
            }
        }

    }

    @Override
    public void fromBackend(TennisMatchBackend match) {
        // Superclass fields are set first; each list that is null in the backend model is skipped
        // rather than failing.
        super.fromBackend(match);
        List<TennisMatchPlayerBackend> localPlayers = match.localPlayers;
        if (localPlayers != null)
            addPlayers(localPlayers, true);
        List<TennisMatchPlayerBackend> visitorPlayers = match.visitorPlayers;
        if (visitorPlayers != null)
            addPlayers(visitorPlayers, false);
        List<TennisMatchChannelBackend> channels = match.channels;
        if (channels != null)
            addChannels(channels);
    }
}
