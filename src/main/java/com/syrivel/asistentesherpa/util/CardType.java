/*
 * Maps each card kind to a numeric id, a colour array resource, one or two layout resources, one
 * or two CardViewHolder subclasses and a set of boolean behaviour flags. The number of arguments
 * picks one of three constructors, and each constructor decodes its flags bitmask against the
 * masks in Flags. Callers turn an incoming id into a constant with fromId. They then ask that
 * constant for the layout and holder class to inflate, and an alternative layout or class wins
 * over the primary one when present. The colour array is loaded lazily from resources and kept on
 * the constant for every later caller.
 */
package com.syrivel.asistentesherpa.util;

import android.content.Context;

import com.syrivel.asistentesherpa.viewholder.TrafficViewHolder;
import com.syrivel.asistentesherpa.viewholder.SoccerMatchViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchViewHolder;
import com.syrivel.asistentesherpa.viewholder.StandingsRowHolder;
import com.syrivel.asistentesherpa.viewholder.ShootoutHolder;
import com.syrivel.asistentesherpa.viewholder.GroupStandingsHolder;
import com.syrivel.asistentesherpa.viewholder.PenaltyShootoutHolder;
import com.syrivel.asistentesherpa.viewholder.CompetitionTableHolder;
import com.syrivel.asistentesherpa.viewholder.PairingHolder;
import com.syrivel.asistentesherpa.viewholder.AvatarHolder;
import com.syrivel.asistentesherpa.viewholder.MatchSetsHolder;
import com.syrivel.asistentesherpa.viewholder.EventCardHolder;
import com.syrivel.asistentesherpa.viewholder.GroupMatchHolder;
import com.syrivel.asistentesherpa.viewholder.StandingsHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;
import com.syrivel.asistentesherpa.viewholder.GolfCardHolder;
import com.syrivel.asistentesherpa.viewholder.PlayableCardHolder;
import com.syrivel.asistentesherpa.viewholder.BackgroundCardHolder;
import com.syrivel.asistentesherpa.viewholder.StockCardHolder;
import com.syrivel.asistentesherpa.viewholder.ActionCardHolder;
import com.syrivel.asistentesherpa.viewholder.BubbleGalleryHolder;
import com.syrivel.asistentesherpa.viewholder.JokeCardHolder;
import com.syrivel.asistentesherpa.viewholder.MediaCardHolder;
import com.syrivel.asistentesherpa.viewholder.TvGuideCardHolder;
import com.syrivel.asistentesherpa.viewholder.MedalsCardHolder;
import com.syrivel.asistentesherpa.viewholder.MatchCardHolder;
import com.syrivel.asistentesherpa.viewholder.RaceCardHolder;
import com.syrivel.asistentesherpa.viewholder.RaceResultViewHolder;
import com.syrivel.asistentesherpa.viewholder.GrandPrixViewHolder;
import com.syrivel.asistentesherpa.viewholder.VideoCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LeftRoundedCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder;
import com.syrivel.asistentesherpa.viewholder.ForecastViewHolder;
import com.syrivel.asistentesherpa.viewholder.NewsCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.UvaWeatherViewHolder;
import com.syrivel.asistentesherpa.viewholder.UserViewHolder;
import com.syrivel.asistentesherpa.viewholder.RankingViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder2;
import com.syrivel.asistentesherpa.viewholder.EventViewHolder;
import com.syrivel.asistentesherpa.viewholder.QuestionsTodayViewHolder;
import com.syrivel.asistentesherpa.viewholder.WebViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder3;
import com.syrivel.asistentesherpa.viewholder.PlaceViewHolder;
import com.syrivel.asistentesherpa.viewholder.ImageCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CommuteViewHolder;
import com.syrivel.asistentesherpa.viewholder.NewsViewHolder;
import com.syrivel.asistentesherpa.viewholder.SportsCardHolder;
import com.syrivel.asistentesherpa.viewholder.AvatarViewHolder;
import com.syrivel.asistentesherpa.viewholder.LineUpViewHolder;

import pa.sher.common.util.FileLogger;

/**
 * Ids are not unique, since several constants share one id. fromId resolves a shared id to the
 * constant declared first, so declaration order matters when adding or moving constants.
 */
public enum CardType {
    /**
     * Seven arguments with both classes null, so getCardClass and getDefaultCardClass return null
     * here. Flags 0 leaves every behaviour false.
     */
    CARD_ERROR(0, 2130837505, 2131493097, null, 2131493176, null, 0),
    /**
     * Flags 13 is 8 + 4 + 1: the DISMISSIBLE and CLICKABLE masks match, and bit 1 has no mask, so
     * the result equals flags 12.
     */
    CARD_DEFAULT(3, 2130837505, 2131493097, EventCardHolder.class, 2131493176, EventCardHolder.class, 13),
    /**
     * Shares id 4 with the next constant, and fromId(4) always yields this one because it is
     * declared first. Flags 28 is 16 + 8 + 4, which gives only clickable and dismissible, since 16
     * has no mask.
     */
    CARD_QUESTION(4, 2130837505, 2131493120, QuestionsTodayViewHolder.class, 2131493187, QuestionsTodayViewHolder.class, 28),
    CARD_QUESTION_TWO_CHOICES(4, 2130837505, 2131493125, QuestionsTodayViewHolder.class, 2131493188, QuestionsTodayViewHolder.class, 12),
    CARD_STOCK(5, 2130837509, 2131493133, StockCardHolder.class, 2131493193, StockCardHolder.class, 12),
    CARD_WEATHER(6, 2130837509, 2131493144, WeatherViewHolder2.class, 2131493200, WeatherViewHolder2.class, 12),
    /**
     * Reuses the weather layouts and holder class under its own id 43, so only the id tells it
     * apart from CARD_WEATHER.
     */
    CARD_RECOMMENDER(43, 2130837509, 2131493144, WeatherViewHolder2.class, 2131493200, WeatherViewHolder2.class, 12),

    CARD_HOROSCOPE(10, 2130837518, 2131493111, LeftRoundedCardViewHolder.class, 2131493184, LeftRoundedCardViewHolder.class, 12),

    /**
     * Eight arguments select the constructor that takes an extra value. The fourth argument is
     * stored as extra and returned by getExtra, and the layouts and classes sit one position
     * further right.
     */
    CARD_SOCCER(7, 2130837509, 2131493308, 2131493045, LiveMatchHolder.class, 2131493250, LiveMatchHolder.class, 12),
    CARD_SOCCER_PAST(23, 2130837530, 2131493321, 2131493045, LiveMatchHolder.class, 2131493262, LiveMatchHolder.class, 12),
    /**
     * Seven arguments, so extra stays 0. getCardClass returns ShootoutHolder, while
     * getDefaultCardClass returns PenaltyShootoutHolder.
     */
    CARD_SOCCER_PAST_PENALTIES(23, 2130837530, 2131493322, PenaltyShootoutHolder.class, 2131493263, ShootoutHolder.class, 12),
    CARD_SOCCER_END(23, 2130837530, 2131493312, 2131493045, LiveMatchHolder.class, 2131493253, LiveMatchHolder.class, 12),
    /**
     * Flags 0 makes this soccer card neither clickable nor dismissible, unlike its neighbours with
     * 12.
     */
    CARD_SOCCER_END_WITH_TEXT(23, 2130837509, 2131493314, 2131493045, LiveMatchHolder.class, 2131493255, LiveMatchHolder.class, 0),
    CARD_SOCCER_END_PENALTIES(23, 2130837530, 2131493313, 2131493045, PenaltyShootoutHolder.class, 2131493254, ShootoutHolder.class, 12),
    CARD_SOCCER_LIVE(27, 2130837530, 2131493319, 2131493045, LiveMatchHolder.class, 2131493260, LiveMatchHolder.class, 12),
    CARD_SOCCER_LIVE_PENALTIES(27, 2130837530, 2131493320, PenaltyShootoutHolder.class, 2131493261, ShootoutHolder.class, 12),

    CARD_SOCCER_TV(44, 2130837509, 2131493329, 2131493045, LiveMatchHolder.class, 2131493270, LiveMatchHolder.class, 12),
    CARD_SOCCER_SHOWN_CARD(46, 2130837509, 2131493326, 2131493045, LiveMatchHolder.class, 2131493267, LiveMatchHolder.class, 12),
    CARD_SOCCER_PENALTY(47, 2130837509, 2131493323, PenaltyShootoutHolder.class, 2131493264, ShootoutHolder.class, 12),
    /**
     * Flags 14 is 8 + 4 + 2. The two lineup cards are the only constants with this value, and it
     * is the only value here that sets EXPANDABLE.
     */
    CARD_SOCCER_LINEUP(48, 2130837505, 2131493317, LiveMatchHolder.class, 2131493258, LiveMatchHolder.class, 14),
    CARD_SOCCER_LINEUP_NO_POS(48, 2130837505, 2131493318, LineUpViewHolder.class, 2131493259, LineUpViewHolder.class, 14),
    CARD_SOCCER_GOAL(50, 2130837509, 2131493315, SoccerMatchViewHolder.class, 2131493256, SoccerMatchViewHolder.class, 12),
    CARD_SOCCER_ROUND_RESULTS(51, 2130837509, 2131493324, CompetitionTableHolder.class, 2131493265, CompetitionTableHolder.class, 12),
    /**
     * Same resources and classes as CARD_SOCCER_LIVE; only the id 52 differs.
     */
    CARD_SOCCER_START(52, 2130837530, 2131493319, 2131493045, LiveMatchHolder.class, 2131493260, LiveMatchHolder.class, 12),
    CARD_SOCCER_START_TV(53, 2130837509, 2131493329, 2131493045, LiveMatchHolder.class, 2131493270, LiveMatchHolder.class, 12),
    CARD_SOCCER_CHAMPIONSHIP_PAIRINGS(57, 2130837509, 2131493310, PairingHolder.class, 2131493251, PairingHolder.class, 12),
    CARD_SOCCER_CHAMPIONSHIP_RESULTS(59, 2130837509, 2131493311, MatchSetsHolder.class, 2131493252, MatchSetsHolder.class, 12),

    CARD_BASEBALL(11, 2130837509, 2131493277, LiveMatchHolder.class, 2131493223, LiveMatchHolder.class, 12),
    CARD_BASEBALL_START(83, 2130837530, 2131493281, LiveMatchHolder.class, 2131493227, LiveMatchHolder.class, 12),
    CARD_BASEBALL_START_TV(83, 2130837509, 2131493283, LiveMatchHolder.class, 2131493229, LiveMatchHolder.class, 12),
    CARD_BASEBALL_END(84, 2130837530, 2131493278, LiveMatchHolder.class, 2131493224, LiveMatchHolder.class, 12),
    CARD_BASEBALL_HOMERUN(85, 2130837509, 2131493279, SoccerMatchViewHolder.class, 2131493225, SoccerMatchViewHolder.class, 12),
    CARD_BASEBALL_INNING_END(86, 2130837530, 2131493280, LiveMatchViewHolder.class, 2131493226, LiveMatchViewHolder.class, 12),
    CARD_BASEBALL_PAST(24, 2130837506, 2131493282, LiveMatchHolder.class, 2131493228, LiveMatchHolder.class, 12),
    CARD_BASEBALL_LIVE(28, 2130837506, 2131493281, LiveMatchHolder.class, 2131493227, LiveMatchHolder.class, 12),

    CARD_BASKETBALL_FUTURE(12, 2130837509, 2131493284, LiveMatchHolder.class, 2131493230, LiveMatchHolder.class, 12),
    CARD_BASKETBALL_FUTURE_TV(12, 2130837509, 2131493287, LiveMatchHolder.class, 2131493231, LiveMatchHolder.class, 12),
    CARD_BASKETBALL_PAST(25, 2130837507, 2131493289, LiveMatchHolder.class, 2131493233, LiveMatchHolder.class, 12),
    CARD_BASKETBALL_LIVE(29, 2130837509, 2131493288, LiveMatchHolder.class, 2131493232, LiveMatchHolder.class, 12),
    /**
     * Same id 29 and resources as CARD_BASKETBALL_LIVE, so fromId(29) returns the live constant
     * and never this one.
     */
    CARD_BASKETBALL_START(29, 2130837509, 2131493288, LiveMatchHolder.class, 2131493232, LiveMatchHolder.class, 12),
    CARD_BASKETBALL_START_TV(29, 2130837509, 2131493287, LiveMatchHolder.class, 2131493231, LiveMatchHolder.class, 12),
    CARD_BASKET_ROUND_RESULTS(60, 2130837509, 2131493290, CompetitionTableHolder.class, 2131493234, CompetitionTableHolder.class, 12),
    /**
     * Reuses the layouts and holder class of CARD_SOCCER_CHAMPIONSHIP_RESULTS under its own id
     * 1001.
     */
    CARD_BASKET_CHAMPIONSHIP_RESULTS(1001, 2130837509, 2131493311, MatchSetsHolder.class, 2131493252, MatchSetsHolder.class, 12),


    CARD_FOOTBALL_FUTURE(13, 2130837509, 2131493292, LiveMatchHolder.class, 2131493235, LiveMatchHolder.class, 12),
    /**
     * Every argument matches CARD_FOOTBALL_FUTURE, so fromId(13) returns that constant instead of
     * this one.
     */
    CARD_FOOTBALL_FUTURE_TV(13, 2130837509, 2131493292, LiveMatchHolder.class, 2131493235, LiveMatchHolder.class, 12),
    CARD_FOOTBALL_PAST(26, 2130837516, 2131493295, LiveMatchHolder.class, 2131493238, LiveMatchHolder.class, 12),
    CARD_FOOTBALL_LIVE(30, 2130837516, 2131493294, LiveMatchHolder.class, 2131493237, LiveMatchHolder.class, 12),
    CARD_FOOTBALL_START(30, 2130837516, 2131493294, LiveMatchHolder.class, 2131493237, LiveMatchHolder.class, 12),
    CARD_FOOTBALL_START_TV(30, 2130837509, 2131493296, LiveMatchHolder.class, 2131493239, LiveMatchHolder.class, 12),
    /**
     * Id 23 is also carried by the soccer past and end cards declared earlier, so fromId(23)
     * returns CARD_SOCCER_PAST and never reaches this constant.
     */
    CARD_FOOTBALL_END(23, 2130837516, 2131493293, LiveMatchHolder.class, 2131493236, LiveMatchHolder.class, 12),

    /**
     * Flags 45 is 32 + 8 + 4 + 1, so the news cards are clickable, dismissible and highlighted.
     * They are the only constants with highlighted true.
     */
    CARD_NEWS(14, 2130837524, 2131493115, NewsCardViewHolder.class, 2131493185, NewsViewHolder.class, 45),
    CARD_NEWS_SHIELD(49, 2130837509, 2131493117, NewsCardViewHolder.class, 2131493185, NewsViewHolder.class, 45),
    CARD_NEWS_NO_IMAGE(45, 2130837509, 2131493116, NewsCardViewHolder.class, 2131493185, NewsViewHolder.class, 45),

    /**
     * getCardClass returns AvatarViewHolder here, not the LeftRoundedCardViewHolder given first.
     */
    CARD_RESTAURANTS(15, 2130837527, 2131493112, LeftRoundedCardViewHolder.class, 2131493189, AvatarViewHolder.class, 12),
    CARD_RESTAURANTS_KIDS(81, 2130837528, 2131493109, PlaceViewHolder.class, 2131493183, PlaceViewHolder.class, 12),

    CARD_TOURIST(16, 2130837533, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),
    CARD_TOURIST_KIDS(82, 2130837532, 2131493107, EventCardHolder.class, 2131493182, EventCardHolder.class, 12),

    CARD_EVENTS(17, 2130837512, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),
    CARD_EVENTS_KIDS(78, 2130837513, 2131493105, EventCardHolder.class, 2131493181, EventCardHolder.class, 12),
    CARD_CALENDAR(18, 2130837510, 2131493082, EventViewHolder.class, 2131493175, EventViewHolder.class, 12),
    CARD_MOVIE(19, 2130837521, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),
    CARD_MOVIE_KIDS(80, 2130837522, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),

    CARD_BIRTHDAY(20, 2130837508, 2131493081, UserViewHolder.class, 2131493174, UserViewHolder.class, 12),
    CARD_ALARM(22, 2130837504, 2131493080, ForecastViewHolder.class, 2131493173, ForecastViewHolder.class, 12),
    CARD_MOTOR_FUTURE(31, 2130837509, 2131493165, GrandPrixViewHolder.class, 2131493215, GrandPrixViewHolder.class, 12),
    CARD_MOTO_GP_FUTURE(40, 2130837509, 2131493165, GrandPrixViewHolder.class, 2131493215, GrandPrixViewHolder.class, 12),

    CARD_MOTOR_LIVE(32, 2130837514, 2131493167, GrandPrixViewHolder.class, 2131493217, GrandPrixViewHolder.class, 12),
    CARD_MOTO_GP_LIVE(41, 2130837514, 2131493167, GrandPrixViewHolder.class, 2131493217, GrandPrixViewHolder.class, 12),
    CARD_MOTOR_PAST(33, 2130837514, 2131493168, GrandPrixViewHolder.class, 2131493218, GrandPrixViewHolder.class, 12),
    CARD_MOTO_GP_PAST(42, 2130837514, 2131493168, GrandPrixViewHolder.class, 2131493218, GrandPrixViewHolder.class, 12),

    CARD_MOTOR_STARTING_GRID(31, 2130837514, 2131493157, RaceResultViewHolder.class, 2131493212, RaceResultViewHolder.class, 12),
    /**
     * Id 31 is also CARD_MOTOR_FUTURE's, which is declared earlier and is what fromId(31) returns.
     */
    CARD_MOTOR_PRACTICE_RESULTS(31, 2130837514, 2131493169, RaceResultViewHolder.class, 2131493219, RaceResultViewHolder.class, 12),
    CARD_MOTOR_RACE_START(32, 2130837514, 2131493156, RaceResultViewHolder.class, 2131493211, RaceResultViewHolder.class, 13),
    CARD_MOTOR_RACE_END(32, 2130837514, 2131493170, RaceResultViewHolder.class, 2131493220, RaceResultViewHolder.class, 13),
    CARD_MOTOR_RACE_HALF(32, 2130837514, 2131493171, RaceResultViewHolder.class, 2131493221, RaceResultViewHolder.class, 13),
    CARD_MOTOR_SAFETY_CAR(32, 2130837514, 2131493172, RaceResultViewHolder.class, 2131493222, RaceResultViewHolder.class, 13),
    CARD_MOTOR_IN_RACE_EVENT(32, 2130837514, 2131493166, RaceCardHolder.class, 2131493216, RaceCardHolder.class, 13),


    CARD_MOTO_GP_RACE_START(41, 2130837514, 2131493163, RaceResultViewHolder.class, 2131493213, RaceResultViewHolder.class, 13),
    CARD_MOTO_GP_RACE_END(41, 2130837514, 2131493170, RaceResultViewHolder.class, 2131493220, RaceResultViewHolder.class, 13),
    CARD_MOTO_GP_RACE_HALF(41, 2130837514, 2131493171, RaceResultViewHolder.class, 2131493221, RaceResultViewHolder.class, 13),

    CARD_MOTO_GP_STARTING_GRID(40, 2130837514, 2131493164, RaceResultViewHolder.class, 2131493214, RaceResultViewHolder.class, 12),
    CARD_MOTO_GP_PRACTICE_RESULTS(40, 2130837514, 2131493169, RaceResultViewHolder.class, 2131493219, RaceResultViewHolder.class, 12),

    CARD_EPHEMERIS(34, 2130837512, 2131493111, LeftRoundedCardViewHolder.class, 2131493184, ImageCardViewHolder.class, 12),
    CARD_INFO(35, 2130837509, 2131493101, AvatarHolder.class, 2131493178, AvatarHolder.class, 12),
    CARD_JOKES(37, 2130837518, 2131493103, JokeCardHolder.class, 2131493180, JokeCardHolder.class, 12),


    CARD_TV(39, 2130837535, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),

    CARD_MATCH_VIDEOS_AVAILABLE(54, 2130837509, 2131493305, 2131493045, PlayableCardHolder.class, 2131493248, PlayableCardHolder.class, 13),
    CARD_WEATHER_ALARM(55, 2130837509, 2131493145, WeatherViewHolder.class, 2131493201, WeatherViewHolder.class, 12),
    CARD_WEATHER_ALARM_UVA(55, 2130837509, 2131493146, UvaWeatherViewHolder.class, 2131493202, UvaWeatherViewHolder.class, 12),

    CARD_TV_LOW_RES(56, 2130837535, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),
    CARD_TV_KIDS(79, 2130837536, 2131493111, LeftRoundedCardViewHolder.class, 2131493198, ImageCardViewHolder.class, 12),
    CARD_INFO_VIDEOS(61, 2130837509, 2131493143, VideoCardViewHolder.class, 2131493199, VideoCardViewHolder.class, 13),
    CARD_SOCCER_SUMMONS(62, 2130837509, 2131493328, GroupMatchHolder.class, 2131493269, GroupMatchHolder.class, 12),
    CARD_TV_GRID(63, 2130837537, 2131493141, TvGuideCardHolder.class, 2131493197, TvGuideCardHolder.class, 12),
    /**
     * Shares id 10 with CARD_HOROSCOPE, which is declared earlier and therefore wins in fromId.
     */
    CARD_HOROSCOPE_LATERAL(10, 2130837518, 2131493111, LeftRoundedCardViewHolder.class, 2131493177, ImageCardViewHolder.class, 12),
    CARD_JOKE_VIDEOS(64, 2130837509, 2131493143, VideoCardViewHolder.class, 2131493199, VideoCardViewHolder.class, 13),
    CARD_SPORTS_VIDEOS(65, 2130837509, 2131493143, VideoCardViewHolder.class, 2131493199, VideoCardViewHolder.class, 13),

    CARD_WEBVIEW(67, 2130837534, 2131493147, WebViewHolder.class, 2131493203, WebViewHolder.class, 13),

    CARD_SPORT_PODIUM(69, 2130837525, 2131493119, RankingViewHolder.class, 2131493186, RankingViewHolder.class, 13),
    CARD_SPORT_SCHEDULE(70, 2130837509, 2131493130, SportsCardHolder.class, 2131493192, SportsCardHolder.class, 13),
    CARD_SPORT_MEDALS(71, 2130837509, 2131493306, MedalsCardHolder.class, 2131493249, MedalsCardHolder.class, 13),


    CARD_CYCLING_STAGE_END(72, 2130837511, 2131493154, StandingsRowHolder.class, 2131493210, StandingsRowHolder.class, 13),
    CARD_CYCLING_STAGE_CLASSIFICATION(73, 2130837511, 2131493151, StandingsRowHolder.class, 2131493207, StandingsRowHolder.class, 13),
    CARD_CYCLING_LIVE(74, 2130837511, 2131493148, GroupStandingsHolder.class, 2131493204, GroupStandingsHolder.class, 13),
    CARD_CYCLING_RACE_CLASSIFICATION(75, 2130837509, 2131493149, StandingsRowHolder.class, 2131493205, StandingsRowHolder.class, 12),


    /**
     * Both TTS info cards share id 99999, so fromId(99999) returns CARD_INFO_TTS_SMALL. Flags 29
     * is 16 + 8 + 4 + 1, giving clickable and dismissible.
     */
    CARD_INFO_TTS_SMALL(99999, 2130837534, 2131493138, MediaCardHolder.class, 2131493196, MediaCardHolder.class, 29),
    CARD_INFO_TTS_BIG(99999, 2130837534, 2131493134, MediaCardHolder.class, 2131493194, MediaCardHolder.class, 29),
    CARD_INFO_TTS_BUBBLES(66, 2130837534, 2131493136, BubbleGalleryHolder.class, 2131493195, BubbleGalleryHolder.class, 29),
    /**
     * Id 35 also belongs to CARD_INFO, which comes first in fromId.
     */
    CARD_INFO_TEXT(35, 2130837519, 2131493102, ActionCardHolder.class, 2131493179, ActionCardHolder.class, 12),


    /**
     * Id 90 is shared with CARD_ROUTES_OPTION, and fromId(90) returns this constant. Its
     * getCardClass is TrafficViewHolder, while getDefaultCardClass is CommuteViewHolder.
     */
    CARD_ROUTES(90, 2130837524, 2131493128, CommuteViewHolder.class, 2131493191, TrafficViewHolder.class, 13),
    CARD_ROUTES_DEMO(99998, 2130837524, 2131493128, CommuteViewHolder.class, 2131493184, CommuteViewHolder.class, 13),
    CARD_ROUTES_OPTION(90, 2130837524, 2131493129, CommuteViewHolder.class, 2131493190, CommuteViewHolder.class, 13),

    CARD_GOLF_FUTURE(87, 2130837509, 2131493301, StandingsHolder.class, 2131493244, StandingsHolder.class, 12),
    CARD_GOLF_FUTURE_TV(87, 2130837509, 2131493302, StandingsHolder.class, 2131493245, StandingsHolder.class, 12),
    CARD_GOLF_START(87, 2130837509, 2131493301, StandingsHolder.class, 2131493244, StandingsHolder.class, 12),
    CARD_GOLF_START_TV(87, 2130837509, 2131493302, StandingsHolder.class, 2131493245, StandingsHolder.class, 12),
    CARD_GOLF_PAST(88, 2130837517, 2131493299, StandingsHolder.class, 2131493242, StandingsHolder.class, 12),

    CARD_GOLF_LIVE(89, 2130837509, 2131493297, StandingsHolder.class, 2131493240, StandingsHolder.class, 12),
    CARD_GOLF_PLAYER(87, 2130837509, 2131493303, GolfCardHolder.class, 2131493246, GolfCardHolder.class, 12),
    CARD_GOLF_WINNER(87, 2130837509, 2131493304, GolfCardHolder.class, 2131493247, GolfCardHolder.class, 12),


    CARD_TENNIS_FUTURE_2(91, 2130837509, 2131493331, MatchCardHolder.class, 2131493271, MatchCardHolder.class, 12),
    CARD_TENNIS_FUTURE_4(91, 2130837509, 2131493332, MatchCardHolder.class, 2131493272, MatchCardHolder.class, 12),
    CARD_TENNIS_PRESENT_2(93, 2130837509, 2131493336, MatchCardHolder.class, 2131493275, MatchCardHolder.class, 12),
    CARD_TENNIS_PRESENT_4(93, 2130837509, 2131493337, MatchCardHolder.class, 2131493276, MatchCardHolder.class, 12),
    CARD_TENNIS_PAST_2(92, 2130837531, 2131493334, MatchCardHolder.class, 2131493273, MatchCardHolder.class, 12),
    CARD_TENNIS_PAST_4(92, 2130837531, 2131493335, MatchCardHolder.class, 2131493274, MatchCardHolder.class, 12),


    /**
     * Five values select the five-argument constructor. With no alternative layout or class,
     * getLayoutResId returns primaryLayoutResId, getCardClass returns this class and extra is 0.
     */
    CARD_CAR_CHARGE(991,2130837524,2131493075,WeatherViewHolder3.class,13),
    /**
     * This card and the next two share id 991 with CARD_CAR_CHARGE, which is the one fromId
     * returns.
     */
    CARD_CAR_CLIMA(991,2130837524,2131493076,WeatherViewHolder3.class,13),
    CARD_CAR_CONTROL(991,2130837524,2131493077,WeatherViewHolder3.class,13),
    CARD_CAR_LOCATION(991,2130837524,2131493079,WeatherViewHolder3.class,13),

    /**
     * The three home cards share id 992, which fromId resolves to this constant.
     */
    CARD_HOME_TEMPERATURE(992,2130837509,2131493160,BackgroundCardHolder.class,13),
    CARD_HOME_ENERGY(992,2130837509,2131493158,BackgroundCardHolder.class,13),
    /**
     * Flags 12 rather than 13 yields the same clickable and dismissible values, since bit 0 has no
     * mask.
     */
    CARD_HOME_WIFI(992,2130837509,2131493162,BackgroundCardHolder.class,12),
    ;

    /**
     * Numeric id matched by fromId; it is not unique across constants.
     */
    private final int cardId;
    /**
     * Resource id of an integer array, read by getColors.
     */
    private final int colorsResId;
    private final int primaryLayoutResId;
    /**
     * Set only by the eight-argument constructor and 0 otherwise.
     */
    private final int extra;
    /**
     * 0 means no alternative layout, and getLayoutResId treats it that way.
     */
    private final int altLayoutResId;
    /**
     * Among the declared constants, only CARD_ERROR has null here.
     */
    private final Class<? extends CardViewHolder> cardClass;
    /**
     * Null when no alternative holder was given, and getCardClass then falls back to cardClass.
     */
    private final Class<? extends CardViewHolder> altCardClass;
    private final boolean expandable;
    private final boolean clickable;
    private final boolean dismissible;
    /**
     * Public and read directly, with no getter.
     */
    public final boolean highlighted;
    /**
     * Not final: it is filled by the first getColors call and then reused for as long as the enum
     * constant exists.
     */
    private int[] cachedColors;


    /**
     * Used only by the car and home constants.
     */
    CardType(int cardId, int colorsResId, int primaryLayoutResId, Class<? extends CardViewHolder>cardClass, int flags) {
        this.cardId = cardId;
        this.colorsResId = colorsResId;
        // Each flag is one AND against its mask. For flags 13, 13 & 8 and 13 & 4 are non-zero
        // while 13 & 2 and 13 & 32 are 0, so only dismissible and clickable become true.
        this.expandable = (flags & Flags.EXPANDABLE) != 0;
        this.clickable = (flags & Flags.CLICKABLE) != 0;
        this.dismissible = (flags & Flags.DISMISSIBLE) != 0;
        this.highlighted = (flags & Flags.HIGHLIGHTED) != 0;
        this.primaryLayoutResId = primaryLayoutResId;
        this.extra = 0;
        this.altLayoutResId = 0;
        this.cardClass = cardClass;
        this.altCardClass = null;
    }

    /**
     * Eight-argument form, the only one that stores extra. Overload resolution picks it by arity,
     * because an int in the fourth slot would not match the Class parameter of the seven-argument
     * form.
     */
    CardType(int cardId, int colorsResId, int primaryLayoutResId, int extra, Class<? extends CardViewHolder>cardClass, int altLayoutResId, Class<? extends CardViewHolder>altCardClass, int flags) {
        this.cardId = cardId;
        this.colorsResId = colorsResId;
        this.expandable = (flags & Flags.EXPANDABLE) != 0;
        this.clickable = (flags & Flags.CLICKABLE) != 0;
        this.dismissible = (flags & Flags.DISMISSIBLE) != 0;
        this.highlighted = (flags & Flags.HIGHLIGHTED) != 0;
        this.primaryLayoutResId = primaryLayoutResId;
        this.extra = extra;
        this.altLayoutResId = altLayoutResId;
        this.cardClass = cardClass;
        this.altCardClass = altCardClass;
    }


    /**
     * Seven-argument form: alternatives are given and extra is fixed at 0. Passing null for
     * altCardClass keeps cardClass in use, as CARD_ERROR does with both classes null.
     */
    CardType(int cardId, int colorsResId, int primaryLayoutResId, Class<? extends CardViewHolder>cardClass, int altLayoutResId, Class<? extends CardViewHolder>altCardClass, int flags) {
        this.cardId = cardId;
        this.colorsResId = colorsResId;
        this.expandable = (flags & Flags.EXPANDABLE) != 0;
        this.clickable = (flags & Flags.CLICKABLE) != 0;
        this.dismissible = (flags & Flags.DISMISSIBLE) != 0;
        this.highlighted = (flags & Flags.HIGHLIGHTED) != 0;
        this.primaryLayoutResId = primaryLayoutResId;
        this.extra = 0;
        this.altLayoutResId = altLayoutResId;
        this.cardClass = cardClass;
        this.altCardClass = altCardClass;
    }

    /**
     * Linear scan over values() in declaration order that returns the first match. values()
     * returns a fresh copy of the constant array on each call.
     */
    public static CardType fromId(int id) {
        for (CardType ct : values()) {
            if (ct.cardId == id)
                return ct;
        }
        // An unknown id is logged and yields null, so callers must check the result before using
        // it; fromId(-1), for example, returns null.
        FileLogger.logInfo("could not find: " + id);
        return null;
    }

    /**
     * Loads the array from the context's resources on the first call only. Later calls ignore
     * their context and return the same cached array.
     */
    public int[] getColors(Context context) {
        if (cachedColors == null) {
            // The configuration of the first context decides the colours, and a later
            // configuration change is not read again.
            cachedColors = context.getResources().getIntArray(colorsResId);
        }
        // The cached array itself is returned, so writing into it changes what every later caller
        // sees.
        return cachedColors;
    }

    /**
     * Non-zero only for constants built with eight arguments.
     */
    public int getExtra() {
        return extra;
    }

    /**
     * Ignores altLayoutResId, unlike getLayoutResId.
     */
    public int getPrimaryLayoutResId() {
        return primaryLayoutResId;
    }

    // Falls back to the primary resource when no alternative layout was given.
    public int getLayoutResId() {
        // Example: CARD_SOCCER gives its alternative 2131493250, while CARD_CAR_CHARGE, whose
        // altLayoutResId is 0, gives its primary 2131493075.
        return altLayoutResId != 0 ? altLayoutResId : primaryLayoutResId;
    }

    /**
     * May equal the id of other constants, so fromId(getId()) does not always return this
     * constant; for CARD_HOROSCOPE_LATERAL it returns CARD_HOROSCOPE.
     */
    public int getId() {
        return cardId;
    }

    public Class<? extends CardViewHolder> getCardClass() {
        // Prefers the alternative class: CARD_ROUTES gives TrafficViewHolder, and CARD_ERROR gives
        // null because both of its classes are null.
        return altCardClass != null ? altCardClass : cardClass;
    }

    /**
     * Always the class given first, ignoring altCardClass.
     */
    public Class<? extends CardViewHolder> getDefaultCardClass() {
        return cardClass;
    }

    /**
     * True only when flags contains bit value 2, which among the constants happens only with flags
     * 14.
     */
    public boolean isExpandable() {
        return expandable;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isClickable() {
        return clickable;
    }

    // Bit masks read from the flags argument of the constructors.
    private static class Flags {
        /**
         * Bit values 2, 4, 8 and 32. Bits 1 and 16 have no mask, so setting them in a flags
         * argument changes nothing.
         */
        public static final int EXPANDABLE = 1 << 1;
        public static final int CLICKABLE = 1 << 2;
        public static final int DISMISSIBLE = 1 << 3;
        public static final int HIGHLIGHTED = 1 << 5;
    }
}
