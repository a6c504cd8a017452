/*
 * Resolves the views of a live match card once, from the team names, scores and match minute down
 * to per-game score cells, lineups, a horizontally scrolling channel strip, player and referee
 * details and a winner block. The constructor passes the item view and card type to
 * CardViewHolder, looks each view up by id within the item view, and then assigns font paths to
 * ten text views. Binding code reaches the views either through getters or, for the score image
 * views, the game arrays and the message and winner views, through public final fields. Nothing
 * here sets text or visibility; the holder only keeps references.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.LineUpView;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.util.CardType;
import pa.sher.common.util.TextUtil;

public class LiveMatchHolder extends CardViewHolder {
    /**
     * Most views sit in private final fields read through getters, while the few public fields are
     * read directly and have no getter.
     */
    private final TextView localTeam;
    private final TextView localScore;
    /**
     * Each score TextView has an ImageView partner whose id adds the suffix _no, held alongside
     * the text view for the same side.
     */
    public final ImageView localScoreNo;
    private final TextView localTeamShort;
    private final TextView visitorScore;
    public final ImageView visitorScoreNo;
    private final TextView visitorTeam;
    private final TextView visitorTeamShort;
    /**
     * There are four game cells per side, and localGames[k], localGamesNo[k], visitorGames[k] and
     * visitorGamesNo[k] all come from ids numbered k + 1, so index 0 reads local_game1,
     * local_game1_no, away_game1 and away_game1_no.
     */
    public final TextView[] localGames;
    public final ImageView[] localGamesNo;
    public final TextView[] visitorGames;
    public final ImageView[] visitorGamesNo;
    private final TextView minute;
    private final TextView infoText;
    private final TextView liveText;
    private final TextView liveInfo;
    private final TextView competitionText;
    private final TextView roundText;
    private final LinearLayout live;
    private final ImageView localImg;
    private final ImageView visitorImg;
    private final View optionsIcon;
    private final TextView location;
    private final TextView playerInfoText;
    private final LineUpView lineupHome;
    private final LineUpView lineupVisitor;
    private final LinearLayout channelsContainer;
    private final View channelsScrollLeft;
    private final View channelsScrollRight;
    private final ObservableHorizontalScrollView channelsScroll;

    private final ImageView playerImage;
    private final ImageView playerImageBoard;
    private final ImageView cardImage;
    private final ImageView doubleCardImage;
    private final View refereeData;
    private final TextView refereeName;
    public final TextView message;
    public final TextView winnerTeam;
    public final ImageView winnerImage;

    public LiveMatchHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
        localTeam = itemView.findViewById(R.id.local_team);
        localScore = itemView.findViewById(R.id.local_score);
        localScoreNo = itemView.findViewById(R.id.local_score_no);
        localTeamShort = itemView.findViewById(R.id.local_team_short);
        visitorScore = itemView.findViewById(R.id.away_score);
        visitorScoreNo = itemView.findViewById(R.id.away_score_no);
        visitorTeam = itemView.findViewById(R.id.away_team);
        visitorTeamShort = itemView.findViewById(R.id.away_team_short);
        minute = itemView.findViewById(R.id.minute);
        infoText = itemView.findViewById(R.id.info_text);
        liveText = itemView.findViewById(R.id.live_text);
        liveInfo = itemView.findViewById(R.id.live_info);
        // match_competition, local_img, away_img and the short-name ids are the same ids the group
        // match card reads, and location_info_text is shared with the standings card. Each lookup
        // is scoped to this item view, so a holder never reaches the views of another card.
        competitionText = itemView.findViewById(R.id.match_competition);
        roundText = itemView.findViewById(R.id.match_round);
        live = itemView.findViewById(R.id.live);
        localImg = itemView.findViewById(R.id.local_img);
        visitorImg = itemView.findViewById(R.id.away_img);

        location = itemView.findViewById(R.id.location_info_text);
        this.playerInfoText = itemView.findViewById(R.id.player_info_text);

        // The lineup ids are spelled linupHome and linupVisitor, so renaming either field does not
        // change which view is found.
        this.lineupHome = itemView.findViewById(R.id.linupHome);
        this.lineupVisitor = itemView.findViewById(R.id.linupVisitor);
        this.optionsIcon = itemView.findViewById(R.id.option_image);

        // channelsContainer is read as a LinearLayout here, whereas the standings card reads the
        // same id as a ViewGroup. The scroll arrows are plain Views here but ImageViews there. A
        // layout that puts another ViewGroup under channels_container works for standings but
        // throws ClassCastException here.
        this.channelsContainer = itemView.findViewById(R.id.channels_container);
        this.channelsScroll = itemView.findViewById(R.id.channels_scroll);
        this.channelsScrollLeft = itemView.findViewById(R.id.channels_scroll_left);
        this.channelsScrollRight = itemView.findViewById(R.id.channels_scroll_right);

        // Player, card and referee views are looked up whatever the card type, and an id absent
        // from the inflated layout leaves its field null, so binding code has to check before use.
        playerImage = itemView.findViewById(R.id.player_image);
        playerImageBoard = itemView.findViewById(R.id.soccer_player_image);
        cardImage = itemView.findViewById(R.id.card_image);
        doubleCardImage = itemView.findViewById(R.id.card_double_image);
        refereeData = itemView.findViewById(R.id.referee_data);
        refereeName = itemView.findViewById(R.id.referee_name);

        message = itemView.findViewById(R.id.message);
        winnerTeam = itemView.findViewById(R.id.winner_team);
        winnerImage = itemView.findViewById(R.id.winner_img);

        localGames = new TextView[]{itemView.findViewById(R.id.local_game1),itemView.findViewById(R.id.local_game2),
                itemView.findViewById(R.id.local_game3),itemView.findViewById(R.id.local_game4)};
        localGamesNo = new ImageView[]{itemView.findViewById(R.id.local_game1_no),itemView.findViewById(R.id.local_game2_no),
                itemView.findViewById(R.id.local_game3_no),itemView.findViewById(R.id.local_game4_no)};
        visitorGames = new TextView[]{itemView.findViewById(R.id.away_game1),itemView.findViewById(R.id.away_game2),
                itemView.findViewById(R.id.away_game3),itemView.findViewById(R.id.away_game4)};
        visitorGamesNo = new ImageView[]{itemView.findViewById(R.id.away_game1_no),itemView.findViewById(R.id.away_game2_no),
                itemView.findViewById(R.id.away_game3_no),itemView.findViewById(R.id.away_game4_no)};

        // Fonts are applied last and through the getters, which return the fields assigned above;
        // if these calls ran before those assignments, they would pass null. Scores, team names
        // and the live info text use BebasNeue Bold and the others BebasNeue Regular. Texts with
        // no call, such as the short team names, info text, player info and referee name, keep the
        // layout's typeface.
        TextUtil.setFont(itemView.getContext(),getLocalScore(),"fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(itemView.getContext(),getVisitorScore(),"fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(itemView.getContext(),getLocation(),"fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(itemView.getContext(),getMinute(),"fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(itemView.getContext(),getLiveInfo(),"fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(itemView.getContext(),getLiveText(),"fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(itemView.getContext(),getLocalTeam(),"fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(itemView.getContext(),getVisitorTeam(),"fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(itemView.getContext(),getCompetitionText(),"fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(itemView.getContext(),getRoundText(),"fonts/BebasNeue Regular.ttf");
    }

    public ImageView getCardImage() {
        return cardImage;
    }

    /**
     * The container, the scroll view and its two arrow views together make up the channel strip.
     * The arrows are returned as plain Views, so callers can change their visibility or listeners
     * but need a cast for ImageView calls.
     */
    public LinearLayout getChannelsContainer() {
        return channelsContainer;
    }

    public ObservableHorizontalScrollView getChannelsScroll() {
        return channelsScroll;
    }

    public View getChannelsScrollLeft() {
        return channelsScrollLeft;
    }

    public View getChannelsScrollRight() {
        return channelsScrollRight;
    }

    public TextView getCompetitionText() {
        return competitionText;
    }

    public ImageView getDoubleCardImage() {
        return doubleCardImage;
    }

    public TextView getInfoText() {
        return infoText;
    }

    public LineUpView getLineupHome() {
        return lineupHome;
    }

    public LineUpView getLineupVisitor() {
        return lineupVisitor;
    }

    public LinearLayout getLive() {
        return live;
    }

    public TextView getLiveInfo() {
        return liveInfo;
    }

    public TextView getLiveText() {
        return liveText;
    }

    public ImageView getLocalImg() {
        return localImg;
    }

    public TextView getLocalScore() {
        return localScore;
    }

    public TextView getLocalTeam() {
        return localTeam;
    }

    public TextView getLocalTeamShort() {
        return localTeamShort;
    }

    public TextView getLocation() {
        return location;
    }

    public TextView getMinute() {
        return minute;
    }

    public View getOptionsIcon() {
        return optionsIcon;
    }

    public ImageView getPlayerImage() {
        return playerImage;
    }

    public ImageView getPlayerImageBoard() {
        return playerImageBoard;
    }

    public TextView getPlayerInfoText() {
        return playerInfoText;
    }

    public View getRefereeData() {
        return refereeData;
    }

    public TextView getRefereeName() {
        return refereeName;
    }

    public TextView getRoundText() {
        return roundText;
    }

    public ImageView getVisitorImg() {
        return visitorImg;
    }

    public TextView getVisitorScore() {
        return visitorScore;
    }

    public TextView getVisitorTeam() {
        return visitorTeam;
    }

    public TextView getVisitorTeamShort() {
        return visitorTeamShort;
    }
}
