/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding, and
 * turns a root tag back into a layout id. getDataBinder maps the R.layout id to a dense internal
 * id through INTERNAL_LAYOUT_ID_LOOKUP and insists on a non-null root tag. It then picks one of
 * three internalGetViewDataBinding methods by id range; each compares the tag with fixed strings
 * and constructs the binding, throwing on a tag it does not expect. getLayoutId reads the
 * tag-keyed table InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are
 * static, filled once in static initializers and only read afterwards.
 */
package nl.obleria.npo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.obleria.npo.databinding.*;
import nl.obleria.npo.luister.R;

/**
 * Instances carry no fields of their own. Every method answers from the static tables and switch
 * statements below, so creating several instances costs little and they all give the same answers
 * for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 141 with no gaps, and none is 0. SparseIntArray.get answers 0 for a
   * key it lacks, and getDataBinder reads 0 as "not a layout of this mapper". An id's value also
   * decides which lookup method must hold its case, through (id - 1) / 50. Renumbering a constant
   * therefore can move its case to another method.
   */
  private static final int LAYOUT_ACTIVITYAUDIOOUTPUT = 1;

  private static final int LAYOUT_ACTIVITYBROWSER = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  /**
   * Two folder variants of activity_detail, the plain one and one under layout-sw600dp-land, share
   * this single internal id because both come from the same R.layout value.
   * internalGetViewDataBinding0 tells them apart only by the tag string on the root view.
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYDETAILIMAGEVIEW = 5;

  private static final int LAYOUT_ACTIVITYFRAGMENTWRAPPER = 6;

  private static final int LAYOUT_ACTIVITYLISTSTATIONS = 7;

  private static final int LAYOUT_ACTIVITYLUISTERLIVERADIO = 8;

  private static final int LAYOUT_ACTIVITYLUISTERMAIN = 9;

  private static final int LAYOUT_ACTIVITYLUISTERONBOARDING = 10;

  private static final int LAYOUT_ACTIVITYLUISTERPLAYEDTRACKS = 11;

  private static final int LAYOUT_ACTIVITYLUISTERPODCASTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYLUISTERQUEUE = 13;

  private static final int LAYOUT_ACTIVITYLUISTERSTARTUP = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYONBOARDING = 16;

  private static final int LAYOUT_ACTIVITYPLAYEDTRACKS = 17;

  private static final int LAYOUT_ACTIVITYQUEUEDOWNLOADS = 18;

  private static final int LAYOUT_ACTIVITYRADIOONEFORYOUONBOARDING = 19;

  private static final int LAYOUT_ACTIVITYSETTINGWRAPPER = 20;

  private static final int LAYOUT_ACTIVITYSHOWDETAIL = 21;

  private static final int LAYOUT_ACTIVITYSPOTIFYPLAYLISTS = 22;

  private static final int LAYOUT_ACTIVITYTOP2000PLAYLIST = 23;

  private static final int LAYOUT_ACTIVITYTOURDEFRANCEONBOARDING = 24;

  private static final int LAYOUT_ACTIVITYVISUALRADIO = 25;

  private static final int LAYOUT_EMPTYPODCASTSEARCH = 26;

  private static final int LAYOUT_FRAGMENTARTICLELIST = 27;

  private static final int LAYOUT_FRAGMENTFAVORITELIST = 28;

  private static final int LAYOUT_FRAGMENTFINALPAGEONBOARDINGLUISTER = 29;

  private static final int LAYOUT_FRAGMENTGUIDE = 30;

  private static final int LAYOUT_FRAGMENTGUIDEDATE = 31;

  private static final int LAYOUT_FRAGMENTGUIDESHOWS = 32;

  private static final int LAYOUT_FRAGMENTLIBRARY = 33;

  private static final int LAYOUT_FRAGMENTLISTDOWNLOADS = 34;

  private static final int LAYOUT_FRAGMENTLISTQUEUE = 35;

  private static final int LAYOUT_FRAGMENTLISTSTATION = 36;

  private static final int LAYOUT_FRAGMENTLUISTERCATEGORY = 37;

  private static final int LAYOUT_FRAGMENTLUISTERCATEGORYDETAIL = 38;

  private static final int LAYOUT_FRAGMENTLUISTERDOWNLOAD = 39;

  private static final int LAYOUT_FRAGMENTLUISTERFAVORITE = 40;

  private static final int LAYOUT_FRAGMENTLUISTERHOME = 41;

  private static final int LAYOUT_FRAGMENTLUISTERHOMEEXTENDED = 42;

  private static final int LAYOUT_FRAGMENTLUISTERLISTSTATION = 43;

  private static final int LAYOUT_FRAGMENTLUISTERSEARCH = 44;

  private static final int LAYOUT_FRAGMENTLUISTERSEARCHEXTENDED = 45;

  private static final int LAYOUT_FRAGMENTLUISTERSETTINGS = 46;

  private static final int LAYOUT_FRAGMENTMESSAGE = 47;

  private static final int LAYOUT_FRAGMENTMESSAGEPROFILE = 48;

  private static final int LAYOUT_FRAGMENTMISSED = 49;

  /**
   * 50 is the last id served by internalGetViewDataBinding0: integer division gives (50 - 1) / 50
   * = 0, while 51 gives 50 / 50 = 1. A case whose id lands on one side of this line but whose code
   * sits in the other method is never reached, and getDataBinder returns null for that layout
   * instead of a binding.
   */
  private static final int LAYOUT_FRAGMENTMISSEDALLSUBJECTS = 50;

  /**
   * 51 opens the range of internalGetViewDataBinding1, which covers ids 51 to 100; the switch of
   * that method starts with this id's case.
   */
  private static final int LAYOUT_FRAGMENTMISSEDAUDIOFRAGMENTS = 51;

  private static final int LAYOUT_FRAGMENTMISSEDSELECTEDAUDIOFRAGMENTS = 52;

  private static final int LAYOUT_FRAGMENTONBOARDINGLUISTER = 53;

  private static final int LAYOUT_FRAGMENTONBOARDINGSTEP = 54;

  private static final int LAYOUT_FRAGMENTPLAYER = 55;

  private static final int LAYOUT_FRAGMENTPLAYERRIGHTBUTTONACTION = 56;

  private static final int LAYOUT_FRAGMENTPLAYERWITHHIGHLIGHTS = 57;

  private static final int LAYOUT_FRAGMENTPLAYLISTLIST = 58;

  private static final int LAYOUT_FRAGMENTPODCASTLIST = 59;

  private static final int LAYOUT_FRAGMENTSETTINGS = 60;

  private static final int LAYOUT_FRAGMENTSETTINGSBOTTOM = 61;

  private static final int LAYOUT_FRAGMENTTIMERLIST = 62;

  private static final int LAYOUT_HIGHLIGHTVIEW = 63;

  /**
   * item_article has a plain layout and a layout-sw600dp variant under this one id.
   * internalGetViewDataBinding1 builds a different binding class for each, chosen by which folder
   * the tag names.
   */
  private static final int LAYOUT_ITEMARTICLE = 64;

  private static final int LAYOUT_ITEMARTICLEHEADER = 65;

  private static final int LAYOUT_ITEMAUDIOOUTPUT = 66;

  private static final int LAYOUT_ITEMCHANNEL = 67;

  private static final int LAYOUT_ITEMDOWNLOAD = 68;

  private static final int LAYOUT_ITEMEPGDATEFILTER = 69;

  private static final int LAYOUT_ITEMFAVORITE = 70;

  private static final int LAYOUT_ITEMGENIUSIMAGE = 71;

  private static final int LAYOUT_ITEMGENIUSIMAGEITEM = 72;

  private static final int LAYOUT_ITEMGENIUSTEXT = 73;

  private static final int LAYOUT_ITEMGENIUSTEXTITEM = 74;

  private static final int LAYOUT_ITEMGUIDESHOW = 75;

  private static final int LAYOUT_ITEMLUISTERCATEGORY = 76;

  private static final int LAYOUT_ITEMLUISTERCATEGORYDETAIL = 77;

  private static final int LAYOUT_ITEMLUISTERDOWNLOAD = 78;

  private static final int LAYOUT_ITEMLUISTERFAVORITE = 79;

  private static final int LAYOUT_ITEMLUISTERHIGHLIGHT = 80;

  private static final int LAYOUT_ITEMLUISTERLIVERADIOHOME = 81;

  private static final int LAYOUT_ITEMLUISTERLIVERADIOSTATION = 82;

  private static final int LAYOUT_ITEMLUISTERPLAYEDTRACKHEADER = 83;

  private static final int LAYOUT_ITEMLUISTERPLAYEDTRACKS = 84;

  private static final int LAYOUT_ITEMLUISTERPODCASTDETAIL = 85;

  private static final int LAYOUT_ITEMLUISTERPODCASTEPISODEALTERNATESIZE = 86;

  private static final int LAYOUT_ITEMLUISTERPOPULARPODCASTS = 87;

  private static final int LAYOUT_ITEMLUISTERQUEUE = 88;

  private static final int LAYOUT_ITEMLUISTERQUEUENOWPLAYING = 89;

  private static final int LAYOUT_ITEMLUISTERRECENTSEARCHQUERY = 90;

  private static final int LAYOUT_ITEMLUISTERSEARCHEXTENDED = 91;

  private static final int LAYOUT_ITEMLUISTERSEARCHPODCASTEPISODE = 92;

  private static final int LAYOUT_ITEMLUISTERTOP50PODCASTS = 93;

  private static final int LAYOUT_ITEMLUISTERYOUREPISODES = 94;

  private static final int LAYOUT_ITEMPLAYEDTRACKHEADER = 95;

  private static final int LAYOUT_ITEMPLAYEDTRACKS = 96;

  private static final int LAYOUT_ITEMPLAYLIST = 97;

  private static final int LAYOUT_ITEMPLAYLISTWORKITEM = 98;

  private static final int LAYOUT_ITEMPODCAST = 99;

  /**
   * 100 is the last id of the second method, since (100 - 1) / 50 = 1. The following id, 101,
   * gives 100 / 50 = 2 and belongs to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMPODCASTFEEDITEM = 100;

  /**
   * 101 is the first id of internalGetViewDataBinding2, whose range runs to 141, so that method
   * holds at most 41 cases, against 50 in each of the other two.
   */
  private static final int LAYOUT_ITEMPODCASTGUIDE = 101;

  private static final int LAYOUT_ITEMQUEUE = 102;

  private static final int LAYOUT_ITEMSELECTEDAUDIOFRAGMENT = 103;

  private static final int LAYOUT_ITEMSELECTEDITEMFOOTER = 104;

  private static final int LAYOUT_ITEMSHOWDETAIL = 105;

  private static final int LAYOUT_ITEMSONOSLOGIN = 106;

  /**
   * This layout also has a layout-sw600dp variant sharing the id; its case in
   * internalGetViewDataBinding2 returns one of two binding classes depending on which folder the
   * tag names.
   */
  private static final int LAYOUT_ITEMSPOTIFYPLAYLIST = 107;

  private static final int LAYOUT_ITEMSTATION = 108;

  private static final int LAYOUT_ITEMSUBJECT = 109;

  private static final int LAYOUT_ITEMTIMER = 110;

  private static final int LAYOUT_ITEMTOP2000PLAYLIST = 111;

  private static final int LAYOUT_ITEMVISUALRADIOITEM = 112;

  private static final int LAYOUT_LAYOUTSPEEDSELECTOR = 113;

  private static final int LAYOUT_LIVEPLAYERACTIONBUTTON = 114;

  private static final int LAYOUT_LIVEPLAYERNOSJOURNALBUTTON = 115;

  private static final int LAYOUT_LIVEPLAYEROPTIONVIEW = 116;

  /**
   * luister_activity_show_detail has a plain and a layout-sw600dp-land variant under this one id,
   * told apart by the tag in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LUISTERACTIVITYSHOWDETAIL = 117;

  private static final int LAYOUT_LUISTERITEMSHOWDETAIL = 118;

  /**
   * This id, LAYOUT_LUISTERPLAYERINFORMATIONOVERLAY and LAYOUT_VIEWPLAYERINFORMATIONOVERLAY are
   * the only ones whose bindings are built from a View array. They appear both in
   * internalGetViewDataBinding2 and in the View[] overload of getDataBinder, so renumbering one of
   * them means changing both switches.
   */
  private static final int LAYOUT_LUISTERMINIPLAYER = 119;

  private static final int LAYOUT_LUISTERMINIPLAYERBAR = 120;

  private static final int LAYOUT_LUISTERPLAYERINFORMATIONOVERLAY = 121;

  private static final int LAYOUT_LUISTERPODCASTDETAILHEADER = 122;

  private static final int LAYOUT_LUISTERPODCASTOPTION = 123;

  private static final int LAYOUT_MENUHEADER = 124;

  private static final int LAYOUT_MINIPLAYER = 125;

  private static final int LAYOUT_MINIPLAYERBAR = 126;

  private static final int LAYOUT_MINIPLAYERITEMDESCRIPTION = 127;

  private static final int LAYOUT_PODCASTFEEDITEMOPTION = 128;

  private static final int LAYOUT_SHOWDETAILHEADERDESCRIPTION = 129;

  private static final int LAYOUT_SHOWDETAILHEADERMAIN = 130;

  private static final int LAYOUT_SPEEDCONTROLLERBALLITEM = 131;

  private static final int LAYOUT_TOP2000HEADERITEM = 132;

  private static final int LAYOUT_VIEWLUISTERPLAYERDOWNLOADICON = 133;

  private static final int LAYOUT_VIEWLUISTERPLAYEROPTIONS = 134;

  private static final int LAYOUT_VIEWLUISTERPLAYERSPEEDICON = 135;

  private static final int LAYOUT_VIEWMCAPLAYEROPTIONS = 136;

  private static final int LAYOUT_VIEWPLAYERDOWNLOADICON = 137;

  private static final int LAYOUT_VIEWPLAYERINFORMATIONOVERLAY = 138;

  private static final int LAYOUT_VIEWPLAYERSPEEDICON = 139;

  private static final int LAYOUT_WHEELSELECTORITEM = 140;

  /**
   * 141 is the highest id; (141 - 1) / 50 = 2 keeps it in the third method. A new id 151 would
   * give 150 / 50 = 3, which no branch of getDataBinder's range switch handles, so its layout
   * would get null until a fourth method and branch were added. Ids 142 to 150 would still divide
   * to 2.
   */
  private static final int LAYOUT_WORKPLAYLISTINFOLAYOUT = 141;

  /**
   * Keys are R.layout ids and values are the internal ids above. The capacity of 141 equals the
   * highest internal id; the static block puts 133 pairs, so the array is filled without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(141);

  static {
    // Each resource id is put exactly once. Putting the same R.layout id a second time would
    // replace the earlier internal id rather than add an entry. The order of the puts does not
    // affect lookups. activity_browser, activity_main, activity_onboarding, fragment_guide,
    // fragment_library, fragment_settings, item_favorite and item_queue are not put: the program
    // binds them with its own view bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_output, LAYOUT_ACTIVITYAUDIOOUTPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    // One entry serves both folder variants of activity_detail because they share this R.layout
    // value. Which binding class is built is decided later from the tag, not from this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_image_view, LAYOUT_ACTIVITYDETAILIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_wrapper, LAYOUT_ACTIVITYFRAGMENTWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_stations, LAYOUT_ACTIVITYLISTSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_live_radio, LAYOUT_ACTIVITYLUISTERLIVERADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_main, LAYOUT_ACTIVITYLUISTERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_onboarding, LAYOUT_ACTIVITYLUISTERONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_played_tracks, LAYOUT_ACTIVITYLUISTERPLAYEDTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_podcast_detail, LAYOUT_ACTIVITYLUISTERPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_queue, LAYOUT_ACTIVITYLUISTERQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luister_start_up, LAYOUT_ACTIVITYLUISTERSTARTUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_played_tracks, LAYOUT_ACTIVITYPLAYEDTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_queue_downloads, LAYOUT_ACTIVITYQUEUEDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radio_one_for_you_onboarding, LAYOUT_ACTIVITYRADIOONEFORYOUONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_wrapper, LAYOUT_ACTIVITYSETTINGWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_detail, LAYOUT_ACTIVITYSHOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spotify_playlists, LAYOUT_ACTIVITYSPOTIFYPLAYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top2000_playlist, LAYOUT_ACTIVITYTOP2000PLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tour_de_france_onboarding, LAYOUT_ACTIVITYTOURDEFRANCEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visual_radio, LAYOUT_ACTIVITYVISUALRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_podcast_search, LAYOUT_EMPTYPODCASTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_list, LAYOUT_FRAGMENTFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_final_page_onboarding_luister, LAYOUT_FRAGMENTFINALPAGEONBOARDINGLUISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_date, LAYOUT_FRAGMENTGUIDEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_shows, LAYOUT_FRAGMENTGUIDESHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_downloads, LAYOUT_FRAGMENTLISTDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_queue, LAYOUT_FRAGMENTLISTQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_station, LAYOUT_FRAGMENTLISTSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_category, LAYOUT_FRAGMENTLUISTERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_category_detail, LAYOUT_FRAGMENTLUISTERCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_download, LAYOUT_FRAGMENTLUISTERDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_favorite, LAYOUT_FRAGMENTLUISTERFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_home, LAYOUT_FRAGMENTLUISTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_home_extended, LAYOUT_FRAGMENTLUISTERHOMEEXTENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_list_station, LAYOUT_FRAGMENTLUISTERLISTSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_search, LAYOUT_FRAGMENTLUISTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_search_extended, LAYOUT_FRAGMENTLUISTERSEARCHEXTENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_luister_settings, LAYOUT_FRAGMENTLUISTERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_profile, LAYOUT_FRAGMENTMESSAGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missed, LAYOUT_FRAGMENTMISSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missed_all_subjects, LAYOUT_FRAGMENTMISSEDALLSUBJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missed_audio_fragments, LAYOUT_FRAGMENTMISSEDAUDIOFRAGMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missed_selected_audio_fragments, LAYOUT_FRAGMENTMISSEDSELECTEDAUDIOFRAGMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_luister, LAYOUT_FRAGMENTONBOARDINGLUISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_step, LAYOUT_FRAGMENTONBOARDINGSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_right_button_action, LAYOUT_FRAGMENTPLAYERRIGHTBUTTONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_with_highlights, LAYOUT_FRAGMENTPLAYERWITHHIGHLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_list, LAYOUT_FRAGMENTPLAYLISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_list, LAYOUT_FRAGMENTPODCASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_bottom, LAYOUT_FRAGMENTSETTINGSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_list, LAYOUT_FRAGMENTTIMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.highlight_view, LAYOUT_HIGHLIGHTVIEW);
    // The same holds for item_article: its layout-sw600dp variant has no entry of its own, because
    // a layout id alone cannot say which folder was inflated.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article, LAYOUT_ITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_header, LAYOUT_ITEMARTICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_output, LAYOUT_ITEMAUDIOOUTPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epg_date_filter, LAYOUT_ITEMEPGDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genius_image, LAYOUT_ITEMGENIUSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genius_image_item, LAYOUT_ITEMGENIUSIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genius_text, LAYOUT_ITEMGENIUSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genius_text_item, LAYOUT_ITEMGENIUSTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_show, LAYOUT_ITEMGUIDESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_category, LAYOUT_ITEMLUISTERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_category_detail, LAYOUT_ITEMLUISTERCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_download, LAYOUT_ITEMLUISTERDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_favorite, LAYOUT_ITEMLUISTERFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_highlight, LAYOUT_ITEMLUISTERHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_live_radio_home, LAYOUT_ITEMLUISTERLIVERADIOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_live_radio_station, LAYOUT_ITEMLUISTERLIVERADIOSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_played_track_header, LAYOUT_ITEMLUISTERPLAYEDTRACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_played_tracks, LAYOUT_ITEMLUISTERPLAYEDTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_podcast_detail, LAYOUT_ITEMLUISTERPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_podcast_episode_alternate_size, LAYOUT_ITEMLUISTERPODCASTEPISODEALTERNATESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_popular_podcasts, LAYOUT_ITEMLUISTERPOPULARPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_queue, LAYOUT_ITEMLUISTERQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_queue_now_playing, LAYOUT_ITEMLUISTERQUEUENOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_recent_search_query, LAYOUT_ITEMLUISTERRECENTSEARCHQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_search_extended, LAYOUT_ITEMLUISTERSEARCHEXTENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_search_podcast_episode, LAYOUT_ITEMLUISTERSEARCHPODCASTEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_top50_podcasts, LAYOUT_ITEMLUISTERTOP50PODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luister_your_episodes, LAYOUT_ITEMLUISTERYOUREPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_played_track_header, LAYOUT_ITEMPLAYEDTRACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_played_tracks, LAYOUT_ITEMPLAYEDTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_work_item, LAYOUT_ITEMPLAYLISTWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast, LAYOUT_ITEMPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast_feed_item, LAYOUT_ITEMPODCASTFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast_guide, LAYOUT_ITEMPODCASTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_audiofragment, LAYOUT_ITEMSELECTEDAUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_item_footer, LAYOUT_ITEMSELECTEDITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_detail, LAYOUT_ITEMSHOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sonos_login, LAYOUT_ITEMSONOSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spotify_playlist, LAYOUT_ITEMSPOTIFYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station, LAYOUT_ITEMSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject, LAYOUT_ITEMSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer, LAYOUT_ITEMTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_2000_playlist, LAYOUT_ITEMTOP2000PLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visual_radio_item, LAYOUT_ITEMVISUALRADIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_speed_selector, LAYOUT_LAYOUTSPEEDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_action_button, LAYOUT_LIVEPLAYERACTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_nos_journal_button, LAYOUT_LIVEPLAYERNOSJOURNALBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_option_view, LAYOUT_LIVEPLAYEROPTIONVIEW);
    // luister_activity_show_detail is likewise entered once for its two folder variants; the tag
    // check in internalGetViewDataBinding2 separates them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_activity_show_detail, LAYOUT_LUISTERACTIVITYSHOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_item_show_detail, LAYOUT_LUISTERITEMSHOWDETAIL);
    // This pair and the ones for luister_player_information_overlay and
    // view_player_information_overlay are also read by the View[] overload of getDataBinder, which
    // consults this same table before its own switch. Dropping one would make both overloads
    // return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_mini_player, LAYOUT_LUISTERMINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_mini_player_bar, LAYOUT_LUISTERMINIPLAYERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_player_information_overlay, LAYOUT_LUISTERPLAYERINFORMATIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_podcast_detail_header, LAYOUT_LUISTERPODCASTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luister_podcast_option, LAYOUT_LUISTERPODCASTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_header, LAYOUT_MENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_player, LAYOUT_MINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_player_bar, LAYOUT_MINIPLAYERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_player_item_description, LAYOUT_MINIPLAYERITEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podcast_feed_item_option, LAYOUT_PODCASTFEEDITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_detail_header_description, LAYOUT_SHOWDETAILHEADERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_detail_header_main, LAYOUT_SHOWDETAILHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speed_controller_ball_item, LAYOUT_SPEEDCONTROLLERBALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_2000_header_item, LAYOUT_TOP2000HEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_luister_player_download_icon, LAYOUT_VIEWLUISTERPLAYERDOWNLOADICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_luister_player_options, LAYOUT_VIEWLUISTERPLAYEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_luister_player_speed_icon, LAYOUT_VIEWLUISTERPLAYERSPEEDICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mca_player_options, LAYOUT_VIEWMCAPLAYEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_download_icon, LAYOUT_VIEWPLAYERDOWNLOADICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_information_overlay, LAYOUT_VIEWPLAYERINFORMATIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_speed_icon, LAYOUT_VIEWPLAYERSPEEDICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wheel_selector_item, LAYOUT_WHEELSELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_playlist_info_layout, LAYOUT_WORKPLAYLISTINFOLAYOUT);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the root tag with the literal tag strings of
   * that layout's folder variants and constructs the matching binding from the component and root
   * view. Any other tag throws IllegalArgumentException naming the layout and the tag it got.
   * getDataBinder has already rejected a null tag, so from that caller the message always shows a
   * real tag value.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: getDataBinder receives R.layout.activity_audio_output, the table gives
      // internal id 1, (1 - 1) / 50 = 0 selects this method, and a root tagged
      // "layout/activity_audio_output_0" yields a new AudioOutputBinding.
      case  LAYOUT_ACTIVITYAUDIOOUTPUT: {
        // The literal is the receiver of equals, so a tag of any type is compared without a cast.
        // String.equals returns false for a non-String argument, so such a tag ends in the
        // exception below rather than in a ClassCastException.
        if ("layout/activity_audio_output_0".equals(tag)) {
          return new AudioOutputBinding(component, view);
        }
        // Reached for any tag text other than the listed one, including the tag of a different
        // layout's root; putting the received tag into the message shows which root was passed.
        throw new IllegalArgumentException("The tag for activity_audio_output is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new CameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAIL: {
        if ("layout/activity_detail_0".equals(tag)) {
          return new PodcastDetailBinding(component, view);
        }
        // The tag names the folder layout-sw600dp-land, so a root inflated from that variant is
        // bound with PodcastFeedBinding instead of PodcastDetailBinding. Both are returned as
        // ViewDataBinding, so a caller that casts the result to one class fails with a
        // ClassCastException wherever the other variant was inflated.
        if ("layout-sw600dp-land/activity_detail_0".equals(tag)) {
          return new PodcastFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILIMAGEVIEW: {
        if ("layout/activity_detail_image_view_0".equals(tag)) {
          return new PodcastDetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTWRAPPER: {
        if ("layout/activity_fragment_wrapper_0".equals(tag)) {
          return new CoordinatorMiniPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_wrapper is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTSTATIONS: {
        if ("layout/activity_list_stations_0".equals(tag)) {
          return new LiveRadioStationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_stations is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERLIVERADIO: {
        if ("layout/activity_luister_live_radio_0".equals(tag)) {
          return new LiveStationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luister_live_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERMAIN: {
        if ("layout/activity_luister_main_0".equals(tag)) {
          return new MainActivityBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luister_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERONBOARDING: {
        if ("layout/activity_luister_onboarding_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luister_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERPLAYEDTRACKS: {
        if ("layout/activity_luister_played_tracks_0".equals(tag)) {
          return new PlayedTracksBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luister_played_tracks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERPODCASTDETAIL: {
        throw new IllegalArgumentException("The tag for activity_luister_podcast_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERQUEUE: {
        throw new IllegalArgumentException("The tag for activity_luister_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUISTERSTARTUP: {
        if ("layout/activity_luister_start_up_0".equals(tag)) {
          return new StartUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luister_start_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYEDTRACKS: {
        if ("layout/activity_played_tracks_0".equals(tag)) {
          return new PlayedTracksBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_played_tracks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUEUEDOWNLOADS: {
        if ("layout/activity_queue_downloads_0".equals(tag)) {
          return new MainActivityBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_queue_downloads is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRADIOONEFORYOUONBOARDING: {
        if ("layout/activity_radio_one_for_you_onboarding_0".equals(tag)) {
          return new ConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_radio_one_for_you_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGWRAPPER: {
        if ("layout/activity_setting_wrapper_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_wrapper is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWDETAIL: {
        throw new IllegalArgumentException("The tag for activity_show_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPOTIFYPLAYLISTS: {
        if ("layout/activity_spotify_playlists_0".equals(tag)) {
          return new PlaylistBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spotify_playlists is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOP2000PLAYLIST: {
        if ("layout/activity_top2000_playlist_0".equals(tag)) {
          return new Top2000SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top2000_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOURDEFRANCEONBOARDING: {
        if ("layout/activity_tour_de_france_onboarding_0".equals(tag)) {
          return new SettingsLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tour_de_france_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVISUALRADIO: {
        if ("layout/activity_visual_radio_0".equals(tag)) {
          return new PlayerFullscreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visual_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYPODCASTSEARCH: {
        if ("layout/empty_podcast_search_0".equals(tag)) {
          return new SearchResultsTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_podcast_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLELIST: {
        if ("layout/fragment_article_list_0".equals(tag)) {
          return new SwipeListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITELIST: {
        if ("layout/fragment_favorite_list_0".equals(tag)) {
          return new FavoritesBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINALPAGEONBOARDINGLUISTER: {
        if ("layout/fragment_final_page_onboarding_luister_0".equals(tag)) {
          return new FinalPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_final_page_onboarding_luister is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEDATE: {
        if ("layout/fragment_guide_date_0".equals(tag)) {
          return new EpgFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDESHOWS: {
        if ("layout/fragment_guide_shows_0".equals(tag)) {
          return new ShowListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_shows is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTDOWNLOADS: {
        if ("layout/fragment_list_downloads_0".equals(tag)) {
          return new EmptyDownloadsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_downloads is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTQUEUE: {
        if ("layout/fragment_list_queue_0".equals(tag)) {
          return new QueueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTSTATION: {
        if ("layout/fragment_list_station_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_station is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERCATEGORY: {
        if ("layout/fragment_luister_category_0".equals(tag)) {
          return new BackgroundListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERCATEGORYDETAIL: {
        if ("layout/fragment_luister_category_detail_0".equals(tag)) {
          return new PodcastSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERDOWNLOAD: {
        if ("layout/fragment_luister_download_0".equals(tag)) {
          return new DownloadsEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_download is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERFAVORITE: {
        if ("layout/fragment_luister_favorite_0".equals(tag)) {
          return new FavoritesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERHOME: {
        throw new IllegalArgumentException("The tag for fragment_luister_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERHOMEEXTENDED: {
        if ("layout/fragment_luister_home_extended_0".equals(tag)) {
          return new ListLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_home_extended is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERLISTSTATION: {
        if ("layout/fragment_luister_list_station_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_list_station is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERSEARCH: {
        if ("layout/fragment_luister_search_0".equals(tag)) {
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERSEARCHEXTENDED: {
        if ("layout/fragment_luister_search_extended_0".equals(tag)) {
          return new SearchResultsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_search_extended is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUISTERSETTINGS: {
        if ("layout/fragment_luister_settings_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luister_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new MessagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEPROFILE: {
        if ("layout/fragment_message_profile_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMISSED: {
        if ("layout/fragment_missed_0".equals(tag)) {
          return new TabsPagerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMISSEDALLSUBJECTS: {
        if ("layout/fragment_missed_all_subjects_0".equals(tag)) {
          return new MissedSubjectsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missed_all_subjects is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id that has no case in this switch, since every case either
    // returns or throws; getDataBinder passes the null on to its caller unchanged.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same tag check and exception as
   * internalGetViewDataBinding0. Example: R.layout.item_channel maps to 67, (67 - 1) / 50 = 1
   * picks this method, and the tag "layout/item_channel_0" produces a ChannelItemBinding.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTMISSEDAUDIOFRAGMENTS: {
        if ("layout/fragment_missed_audio_fragments_0".equals(tag)) {
          return new EmptyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missed_audio_fragments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMISSEDSELECTEDAUDIOFRAGMENTS: {
        if ("layout/fragment_missed_selected_audio_fragments_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missed_selected_audio_fragments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGLUISTER: {
        if ("layout/fragment_onboarding_luister_0".equals(tag)) {
          return new CardGuidelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_luister is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGSTEP: {
        if ("layout/fragment_onboarding_step_0".equals(tag)) {
          return new ImageDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_step is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYER: {
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERRIGHTBUTTONACTION: {
        if ("layout/fragment_player_right_button_action_0".equals(tag)) {
          return new LivePlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_right_button_action is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERWITHHIGHLIGHTS: {
        throw new IllegalArgumentException("The tag for fragment_player_with_highlights is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYLISTLIST: {
        if ("layout/fragment_playlist_list_0".equals(tag)) {
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playlist_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPODCASTLIST: {
        if ("layout/fragment_podcast_list_0".equals(tag)) {
          return new PodcastSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSBOTTOM: {
        if ("layout/fragment_settings_bottom_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMERLIST: {
        if ("layout/fragment_timer_list_0".equals(tag)) {
          return new SleepTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HIGHLIGHTVIEW: {
        if ("layout/highlight_view_0".equals(tag)) {
          return new HighlightItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for highlight_view is invalid. Received: " + tag);
      }
      // For item_article the plain layout folder gives ArticleCardBinding and the layout-sw600dp
      // folder gives ArticleItemBinding. Both tags map to R.layout.item_article in
      // InnerLayoutIdLookup, so a lookup by either tag through getLayoutId leads back to this one
      // case.
      case  LAYOUT_ITEMARTICLE: {
        if ("layout/item_article_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        // The order of the two checks does not change the result, because the strings differ and a
        // tag can match at most one of them.
        if ("layout-sw600dp/item_article_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEHEADER: {
        if ("layout/item_article_header_0".equals(tag)) {
          return new ArticleCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDIOOUTPUT: {
        if ("layout/item_audio_output_0".equals(tag)) {
          return new AudioSourceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_output is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANNEL: {
        if ("layout/item_channel_0".equals(tag)) {
          return new ChannelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOAD: {
        if ("layout/item_download_0".equals(tag)) {
          return new DownloadItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPGDATEFILTER: {
        if ("layout/item_epg_date_filter_0".equals(tag)) {
          return new SpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epg_date_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENIUSIMAGE: {
        if ("layout/item_genius_image_0".equals(tag)) {
          return new PlayerFlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genius_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENIUSIMAGEITEM: {
        if ("layout/item_genius_image_item_0".equals(tag)) {
          return new AspectImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genius_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENIUSTEXT: {
        if ("layout/item_genius_text_0".equals(tag)) {
          return new FlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genius_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENIUSTEXTITEM: {
        if ("layout/item_genius_text_item_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genius_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDESHOW: {
        if ("layout/item_guide_show_0".equals(tag)) {
          return new ProgramItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERCATEGORY: {
        if ("layout/item_luister_category_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERCATEGORYDETAIL: {
        if ("layout/item_luister_category_detail_0".equals(tag)) {
          return new PodcastItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERDOWNLOAD: {
        if ("layout/item_luister_download_0".equals(tag)) {
          return new EpisodeDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERFAVORITE: {
        if ("layout/item_luister_favorite_0".equals(tag)) {
          return new PodcastCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERHIGHLIGHT: {
        if ("layout/item_luister_highlight_0".equals(tag)) {
          return new HighlightItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_highlight is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERLIVERADIOHOME: {
        if ("layout/item_luister_live_radio_home_0".equals(tag)) {
          return new RadioShowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_live_radio_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERLIVERADIOSTATION: {
        if ("layout/item_luister_live_radio_station_0".equals(tag)) {
          return new StationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_live_radio_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERPLAYEDTRACKHEADER: {
        if ("layout/item_luister_played_track_header_0".equals(tag)) {
          return new VisualToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_played_track_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERPLAYEDTRACKS: {
        throw new IllegalArgumentException("The tag for item_luister_played_tracks is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERPODCASTDETAIL: {
        throw new IllegalArgumentException("The tag for item_luister_podcast_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERPODCASTEPISODEALTERNATESIZE: {
        if ("layout/item_luister_podcast_episode_alternate_size_0".equals(tag)) {
          return new PodcastEpisodeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_podcast_episode_alternate_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERPOPULARPODCASTS: {
        if ("layout/item_luister_popular_podcasts_0".equals(tag)) {
          return new PodcastCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_popular_podcasts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERQUEUE: {
        throw new IllegalArgumentException("The tag for item_luister_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERQUEUENOWPLAYING: {
        throw new IllegalArgumentException("The tag for item_luister_queue_now_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERRECENTSEARCHQUERY: {
        if ("layout/item_luister_recent_search_query_0".equals(tag)) {
          return new RecentSearchQueryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_recent_search_query is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERSEARCHEXTENDED: {
        throw new IllegalArgumentException("The tag for item_luister_search_extended is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERSEARCHPODCASTEPISODE: {
        throw new IllegalArgumentException("The tag for item_luister_search_podcast_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERTOP50PODCASTS: {
        if ("layout/item_luister_top50_podcasts_0".equals(tag)) {
          return new PodcastItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_top50_podcasts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUISTERYOUREPISODES: {
        if ("layout/item_luister_your_episodes_0".equals(tag)) {
          return new PodcastProgressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luister_your_episodes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYEDTRACKHEADER: {
        if ("layout/item_played_track_header_0".equals(tag)) {
          return new VisualTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_played_track_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYEDTRACKS: {
        if ("layout/item_played_tracks_0".equals(tag)) {
          return new NowPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_played_tracks is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLIST: {
        if ("layout/item_playlist_0".equals(tag)) {
          return new PlaylistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLISTWORKITEM: {
        if ("layout/item_playlist_work_item_0".equals(tag)) {
          return new PlaylistItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist_work_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPODCAST: {
        if ("layout/item_podcast_0".equals(tag)) {
          return new FavoriteButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_podcast is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPODCASTFEEDITEM: {
        if ("layout/item_podcast_feed_item_0".equals(tag)) {
          return new PodcastDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_podcast_feed_item is invalid. Received: " + tag);
      }
    }
    // Falls through here only when an id from 51 to 100 has no case above. The result is null,
    // which differs from a known id with a wrong tag: that one throws.
    return null;
  }

  /**
   * Handles internal ids 101 to 141. Besides the usual one-view constructors, three cases wrap the
   * single root in a one-element View array because their binding classes are built from an array
   * of roots. The same classes are built from the caller's full array in the View[] overload of
   * getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101 gives (101 - 1) / 50 = 2, so this first case is the first id that leaves
      // internalGetViewDataBinding1.
      case  LAYOUT_ITEMPODCASTGUIDE: {
        if ("layout/item_podcast_guide_0".equals(tag)) {
          return new PlayableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_podcast_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDAUDIOFRAGMENT: {
        if ("layout/item_selected_audiofragment_0".equals(tag)) {
          return new PlayingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_audiofragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDITEMFOOTER: {
        if ("layout/item_selected_item_footer_0".equals(tag)) {
          return new SubjectsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWDETAIL: {
        if ("layout/item_show_detail_0".equals(tag)) {
          return new EpisodeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSONOSLOGIN: {
        if ("layout/item_sonos_login_0".equals(tag)) {
          return new AudioSourceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sonos_login is invalid. Received: " + tag);
      }
      // Two folder variants again: the plain layout folder gives PlaylistItemBinding and the
      // layout-sw600dp folder gives PlaylistItemBinding2, both reached through one R.layout value
      // in INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_ITEMSPOTIFYPLAYLIST: {
        if ("layout/item_spotify_playlist_0".equals(tag)) {
          return new PlaylistItemBinding(component, view);
        }
        if ("layout-sw600dp/item_spotify_playlist_0".equals(tag)) {
          return new PlaylistItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spotify_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATION: {
        if ("layout/item_station_0".equals(tag)) {
          return new StationCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECT: {
        if ("layout/item_subject_0".equals(tag)) {
          return new MissedItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMER: {
        if ("layout/item_timer_0".equals(tag)) {
          return new TimerSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOP2000PLAYLIST: {
        if ("layout/item_top_2000_playlist_0".equals(tag)) {
          return new Top2000ItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_2000_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVISUALRADIOITEM: {
        if ("layout/item_visual_radio_item_0".equals(tag)) {
          return new NowPlayingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_visual_radio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPEEDSELECTOR: {
        if ("layout/layout_speed_selector_0".equals(tag)) {
          return new SpeedScrollerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_speed_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEPLAYERACTIONBUTTON: {
        if ("layout/live_player_action_button_0".equals(tag)) {
          return new LivePlayerOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_player_action_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEPLAYERNOSJOURNALBUTTON: {
        if ("layout/live_player_nos_journal_button_0".equals(tag)) {
          return new NotificationIconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_player_nos_journal_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEPLAYEROPTIONVIEW: {
        if ("layout/live_player_option_view_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_player_option_view is invalid. Received: " + tag);
      }
      // The layout-sw600dp-land variant of this layout builds ShowDetailBinding2 rather than
      // ShowDetailBinding, so code holding the result cannot assume one concrete class.
      case  LAYOUT_LUISTERACTIVITYSHOWDETAIL: {
        if ("layout/luister_activity_show_detail_0".equals(tag)) {
          return new ShowDetailBinding(component, view);
        }
        if ("layout-sw600dp-land/luister_activity_show_detail_0".equals(tag)) {
          return new ShowDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for luister_activity_show_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LUISTERITEMSHOWDETAIL: {
        if ("layout/luister_item_show_detail_0".equals(tag)) {
          return new EpisodeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for luister_item_show_detail is invalid. Received: " + tag);
      }
      // The binding constructor takes an array of root views, so the single root is wrapped in a
      // new one-element array. Callers with several roots reach the same class through the View[]
      // overload, which passes the whole array.
      case  LAYOUT_LUISTERMINIPLAYER: {
        if ("layout/luister_mini_player_0".equals(tag)) {
          return new LuisterMiniPlayerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for luister_mini_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LUISTERMINIPLAYERBAR: {
        if ("layout/luister_mini_player_bar_0".equals(tag)) {
          return new MiniPlayerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for luister_mini_player_bar is invalid. Received: " + tag);
      }
      // Wrapped in a one-element array for the same reason as luister_mini_player;
      // PlayerBindingImpl is built from the caller's array in the View[] overload.
      case  LAYOUT_LUISTERPLAYERINFORMATIONOVERLAY: {
        if ("layout/luister_player_information_overlay_0".equals(tag)) {
          return new PlayerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for luister_player_information_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_LUISTERPODCASTDETAILHEADER: {
        if ("layout/luister_podcast_detail_header_0".equals(tag)) {
          return new IndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for luister_podcast_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LUISTERPODCASTOPTION: {
        throw new IllegalArgumentException("The tag for luister_podcast_option is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUHEADER: {
        if ("layout/menu_header_0".equals(tag)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIPLAYER: {
        if ("layout/mini_player_0".equals(tag)) {
          return new LivePlayerBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_player is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIPLAYERBAR: {
        if ("layout/mini_player_bar_0".equals(tag)) {
          return new MiniPlayerBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_player_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIPLAYERITEMDESCRIPTION: {
        if ("layout/mini_player_item_description_0".equals(tag)) {
          return new PeekBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_player_item_description is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTFEEDITEMOPTION: {
        if ("layout/podcast_feed_item_option_0".equals(tag)) {
          return new EpisodeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_feed_item_option is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWDETAILHEADERDESCRIPTION: {
        if ("layout/show_detail_header_description_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_detail_header_description is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWDETAILHEADERMAIN: {
        if ("layout/show_detail_header_main_0".equals(tag)) {
          return new DetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_detail_header_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SPEEDCONTROLLERBALLITEM: {
        if ("layout/speed_controller_ball_item_0".equals(tag)) {
          return new ValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for speed_controller_ball_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOP2000HEADERITEM: {
        if ("layout/top_2000_header_item_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for top_2000_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLUISTERPLAYERDOWNLOADICON: {
        if ("layout/view_luister_player_download_icon_0".equals(tag)) {
          return new MiniPlayerProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_luister_player_download_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLUISTERPLAYEROPTIONS: {
        if ("layout/view_luister_player_options_0".equals(tag)) {
          return new IconLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_luister_player_options is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLUISTERPLAYERSPEEDICON: {
        if ("layout/view_luister_player_speed_icon_0".equals(tag)) {
          return new PlaybackSpeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_luister_player_speed_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMCAPLAYEROPTIONS: {
        if ("layout/view_mca_player_options_0".equals(tag)) {
          return new TileIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mca_player_options is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERDOWNLOADICON: {
        if ("layout/view_player_download_icon_0".equals(tag)) {
          return new MiniPlayerProgressBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_download_icon is invalid. Received: " + tag);
      }
      // Third and last of the array-built bindings: PlayerBinding4 gets a one-element array here
      // and the caller's whole array in the View[] overload.
      case  LAYOUT_VIEWPLAYERINFORMATIONOVERLAY: {
        if ("layout/view_player_information_overlay_0".equals(tag)) {
          return new PlayerBinding4(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_player_information_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERSPEEDICON: {
        if ("layout/view_player_speed_icon_0".equals(tag)) {
          return new SpeedSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_speed_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_WHEELSELECTORITEM: {
        if ("layout/wheel_selector_item_0".equals(tag)) {
          return new SpeedLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wheel_selector_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKPLAYLISTINFOLAYOUT: {
        if ("layout/work_playlist_info_layout_0".equals(tag)) {
          return new MiniPlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for work_playlist_info_layout is invalid. Received: " + tag);
      }
    }
    // Reached when an id from 101 upward has no case here, including any id above 141 that still
    // divides to 2, such as 142 to 150; the result is null.
    return null;
  }

  /**
   * Returns mappers for layouts outside this module: the androidx base adapters mapper and the
   * com.dratarel.esap mapper. The list has an initial capacity of 2, matching the two entries. A new
   * list with new mapper instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratarel.esap.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds one inflated root. A layout id missing from INTERNAL_LAYOUT_ID_LOOKUP gives internal id
   * 0 and a null result before the view is looked at, so a layout this mapper does not know is
   * declined rather than rejected. A known id needs a tagged root and then goes to one of the
   * three lookup methods, which either build a binding or throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why no internal id is 0. The lookup
    // is a binary search over the sorted keys.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value put in the table lies between 1 and 141, so this test only separates found from
    // not found.
    if(internalId > 0) {
      // The tag is read only after the id is known, so views of layouts this mapper does not
      // handle are never checked for a tag here.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is an error rather than a null result: the layout was recognised, but
        // without a tag its root cannot be matched to a folder variant.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split over three lookup methods of 50 entries each.
      switch((internalId - 1) / 50) {
        // Ids 1 to 50 arrive here: 1 gives 0 / 50 = 0 and 50 gives 49 / 50 = 0 with integer
        // division.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100 arrive here: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 141 arrive here: 101 gives 100 / 50 = 2 and 141 gives 140 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Returned for an unknown layout id, and for a known id whose quotient matched none of the
    // three branches above.
    return null;
  }

  /**
   * Binds a layout from several root views. Only luister_mini_player,
   * luister_player_information_overlay and view_player_information_overlay are handled. For any
   * other layout of this mapper the result is null even though the single-view overload can bind
   * it, and an unknown layout id gives null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any lookup, so views[0] below always exists; a null or empty array gives
    // null, not an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-means-absent rule as the single-view overload.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is read and checked; the other roots are handed to the
      // constructor as they are.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The internal id is switched on directly, without the range split, because these three
      // cases are the whole list.
      switch(internalId) {
        case  LAYOUT_LUISTERMINIPLAYER: {
          if ("layout/luister_mini_player_0".equals(tag)) {
            // Here the constructor gets the caller's array itself, so every root in it reaches the
            // binding, whereas the single-view overload builds an array holding only its one view.
            return new LuisterMiniPlayerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for luister_mini_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LUISTERPLAYERINFORMATIONOVERLAY: {
          if ("layout/luister_player_information_overlay_0".equals(tag)) {
            return new PlayerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for luister_player_information_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYERINFORMATIONOVERLAY: {
          if ("layout/view_player_information_overlay_0".equals(tag)) {
            return new PlayerBinding4(component, views);
          }
          throw new IllegalArgumentException("The tag for view_player_information_overlay is invalid. Received: " + tag);
        }
      }
    }
    // Null when the layout id is unknown or is not one of the three array-built layouts.
    return null;
  }

  /**
   * No BR class is generated for this module (the bindings notify their own variable numbers), so
   * only the "_all" id has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so localId 0 gives "_all" and any other id,
    // for example 1, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The layout id for a root tag such as "layout/activity_camera_0", or 0 for a tag of no layout
   * here. DataBindingUtil.bind(View) uses it to find the layout of an already inflated view.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, without touching the map.
    if (tag == null) {
      return 0;
    }
    // tmpVal is an Integer and is null for an unknown tag; returning it straight as an int would
    // unbox null and throw NullPointerException, so the ternary turns that case into 0. Example:
    // "layout/item_channel_0" gives R.layout.item_channel, while "layout/item_channel_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class: Java initializes it, and runs its static block, on the first read of
   * sKeys. The table is therefore built on the first convertBrIdToString call rather than when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id given a name in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built lazily like InnerBrLookup, on the first getLayoutId call. Unlike
   * INTERNAL_LAYOUT_ID_LOOKUP it is keyed by tag, so each folder variant has its own key while
   * both keys lead to the same R.layout value.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 139 is the number of puts below. HashMap rounds the capacity up to 256 buckets, whose resize
     * threshold at the default load factor of 0.75 is 192, so all 139 entries are added without a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(139);

    static {
      // Keys must equal a root tag character for character; a tag differing only in case or in its
      // folder prefix finds nothing, and getLayoutId returns 0 for it.
      sKeys.put("layout/activity_audio_output_0", R.layout.activity_audio_output);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      // The second key for activity_detail: a root carrying this tag still resolves to
      // R.layout.activity_detail, which getDataBinder then maps to internal id 4 and, by this same
      // tag, to PodcastFeedBinding.
      sKeys.put("layout-sw600dp-land/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_detail_image_view_0", R.layout.activity_detail_image_view);
      sKeys.put("layout/activity_fragment_wrapper_0", R.layout.activity_fragment_wrapper);
      sKeys.put("layout/activity_list_stations_0", R.layout.activity_list_stations);
      sKeys.put("layout/activity_luister_live_radio_0", R.layout.activity_luister_live_radio);
      sKeys.put("layout/activity_luister_main_0", R.layout.activity_luister_main);
      sKeys.put("layout/activity_luister_onboarding_0", R.layout.activity_luister_onboarding);
      sKeys.put("layout/activity_luister_played_tracks_0", R.layout.activity_luister_played_tracks);
      sKeys.put("layout/activity_luister_podcast_detail_0", R.layout.activity_luister_podcast_detail);
      sKeys.put("layout/activity_luister_queue_0", R.layout.activity_luister_queue);
      sKeys.put("layout/activity_luister_start_up_0", R.layout.activity_luister_start_up);
      sKeys.put("layout/activity_played_tracks_0", R.layout.activity_played_tracks);
      sKeys.put("layout/activity_queue_downloads_0", R.layout.activity_queue_downloads);
      sKeys.put("layout/activity_radio_one_for_you_onboarding_0", R.layout.activity_radio_one_for_you_onboarding);
      sKeys.put("layout/activity_setting_wrapper_0", R.layout.activity_setting_wrapper);
      sKeys.put("layout/activity_show_detail_0", R.layout.activity_show_detail);
      sKeys.put("layout-sw600dp-land/activity_show_detail_0", R.layout.activity_show_detail);
      sKeys.put("layout/activity_spotify_playlists_0", R.layout.activity_spotify_playlists);
      sKeys.put("layout/activity_top2000_playlist_0", R.layout.activity_top2000_playlist);
      sKeys.put("layout/activity_tour_de_france_onboarding_0", R.layout.activity_tour_de_france_onboarding);
      sKeys.put("layout/activity_visual_radio_0", R.layout.activity_visual_radio);
      sKeys.put("layout/empty_podcast_search_0", R.layout.empty_podcast_search);
      sKeys.put("layout/fragment_article_list_0", R.layout.fragment_article_list);
      sKeys.put("layout/fragment_favorite_list_0", R.layout.fragment_favorite_list);
      sKeys.put("layout/fragment_final_page_onboarding_luister_0", R.layout.fragment_final_page_onboarding_luister);
      sKeys.put("layout/fragment_guide_date_0", R.layout.fragment_guide_date);
      sKeys.put("layout/fragment_guide_shows_0", R.layout.fragment_guide_shows);
      sKeys.put("layout/fragment_list_downloads_0", R.layout.fragment_list_downloads);
      sKeys.put("layout/fragment_list_queue_0", R.layout.fragment_list_queue);
      sKeys.put("layout/fragment_list_station_0", R.layout.fragment_list_station);
      sKeys.put("layout/fragment_luister_category_0", R.layout.fragment_luister_category);
      sKeys.put("layout/fragment_luister_category_detail_0", R.layout.fragment_luister_category_detail);
      sKeys.put("layout/fragment_luister_download_0", R.layout.fragment_luister_download);
      sKeys.put("layout/fragment_luister_favorite_0", R.layout.fragment_luister_favorite);
      sKeys.put("layout/fragment_luister_home_0", R.layout.fragment_luister_home);
      sKeys.put("layout/fragment_luister_home_extended_0", R.layout.fragment_luister_home_extended);
      sKeys.put("layout/fragment_luister_list_station_0", R.layout.fragment_luister_list_station);
      sKeys.put("layout/fragment_luister_search_0", R.layout.fragment_luister_search);
      sKeys.put("layout/fragment_luister_search_extended_0", R.layout.fragment_luister_search_extended);
      sKeys.put("layout/fragment_luister_settings_0", R.layout.fragment_luister_settings);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_profile_0", R.layout.fragment_message_profile);
      sKeys.put("layout/fragment_missed_0", R.layout.fragment_missed);
      sKeys.put("layout/fragment_missed_all_subjects_0", R.layout.fragment_missed_all_subjects);
      sKeys.put("layout/fragment_missed_audio_fragments_0", R.layout.fragment_missed_audio_fragments);
      sKeys.put("layout/fragment_missed_selected_audio_fragments_0", R.layout.fragment_missed_selected_audio_fragments);
      sKeys.put("layout/fragment_onboarding_luister_0", R.layout.fragment_onboarding_luister);
      sKeys.put("layout/fragment_onboarding_step_0", R.layout.fragment_onboarding_step);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_player_right_button_action_0", R.layout.fragment_player_right_button_action);
      sKeys.put("layout/fragment_player_with_highlights_0", R.layout.fragment_player_with_highlights);
      sKeys.put("layout-sw600dp-land/fragment_player_with_highlights_0", R.layout.fragment_player_with_highlights);
      sKeys.put("layout/fragment_playlist_list_0", R.layout.fragment_playlist_list);
      sKeys.put("layout/fragment_podcast_list_0", R.layout.fragment_podcast_list);
      sKeys.put("layout/fragment_settings_bottom_0", R.layout.fragment_settings_bottom);
      sKeys.put("layout/fragment_timer_list_0", R.layout.fragment_timer_list);
      sKeys.put("layout/highlight_view_0", R.layout.highlight_view);
      sKeys.put("layout/item_article_0", R.layout.item_article);
      // Folder-variant key for item_article with the same R.layout value as the plain key above
      // it; getDataBinder's tag check, not this map, picks the class.
      sKeys.put("layout-sw600dp/item_article_0", R.layout.item_article);
      sKeys.put("layout/item_article_header_0", R.layout.item_article_header);
      sKeys.put("layout/item_audio_output_0", R.layout.item_audio_output);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_epg_date_filter_0", R.layout.item_epg_date_filter);
      sKeys.put("layout/item_genius_image_0", R.layout.item_genius_image);
      sKeys.put("layout/item_genius_image_item_0", R.layout.item_genius_image_item);
      sKeys.put("layout/item_genius_text_0", R.layout.item_genius_text);
      sKeys.put("layout/item_genius_text_item_0", R.layout.item_genius_text_item);
      sKeys.put("layout/item_guide_show_0", R.layout.item_guide_show);
      sKeys.put("layout/item_luister_category_0", R.layout.item_luister_category);
      sKeys.put("layout/item_luister_category_detail_0", R.layout.item_luister_category_detail);
      sKeys.put("layout/item_luister_download_0", R.layout.item_luister_download);
      sKeys.put("layout/item_luister_favorite_0", R.layout.item_luister_favorite);
      sKeys.put("layout/item_luister_highlight_0", R.layout.item_luister_highlight);
      sKeys.put("layout/item_luister_live_radio_home_0", R.layout.item_luister_live_radio_home);
      sKeys.put("layout/item_luister_live_radio_station_0", R.layout.item_luister_live_radio_station);
      sKeys.put("layout/item_luister_played_track_header_0", R.layout.item_luister_played_track_header);
      sKeys.put("layout/item_luister_played_tracks_0", R.layout.item_luister_played_tracks);
      sKeys.put("layout/item_luister_podcast_detail_0", R.layout.item_luister_podcast_detail);
      sKeys.put("layout/item_luister_podcast_episode_alternate_size_0", R.layout.item_luister_podcast_episode_alternate_size);
      sKeys.put("layout/item_luister_popular_podcasts_0", R.layout.item_luister_popular_podcasts);
      sKeys.put("layout/item_luister_queue_0", R.layout.item_luister_queue);
      sKeys.put("layout/item_luister_queue_now_playing_0", R.layout.item_luister_queue_now_playing);
      sKeys.put("layout/item_luister_recent_search_query_0", R.layout.item_luister_recent_search_query);
      sKeys.put("layout/item_luister_search_extended_0", R.layout.item_luister_search_extended);
      sKeys.put("layout/item_luister_search_podcast_episode_0", R.layout.item_luister_search_podcast_episode);
      sKeys.put("layout/item_luister_top50_podcasts_0", R.layout.item_luister_top50_podcasts);
      sKeys.put("layout/item_luister_your_episodes_0", R.layout.item_luister_your_episodes);
      sKeys.put("layout/item_played_track_header_0", R.layout.item_played_track_header);
      sKeys.put("layout/item_played_tracks_0", R.layout.item_played_tracks);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_playlist_work_item_0", R.layout.item_playlist_work_item);
      sKeys.put("layout/item_podcast_0", R.layout.item_podcast);
      sKeys.put("layout/item_podcast_feed_item_0", R.layout.item_podcast_feed_item);
      sKeys.put("layout/item_podcast_guide_0", R.layout.item_podcast_guide);
      sKeys.put("layout/item_selected_audiofragment_0", R.layout.item_selected_audiofragment);
      sKeys.put("layout/item_selected_item_footer_0", R.layout.item_selected_item_footer);
      sKeys.put("layout/item_show_detail_0", R.layout.item_show_detail);
      sKeys.put("layout/item_sonos_login_0", R.layout.item_sonos_login);
      sKeys.put("layout/item_spotify_playlist_0", R.layout.item_spotify_playlist);
      // Variant key for the layout-sw600dp folder of the layout above; both keys give one R.layout
      // value.
      sKeys.put("layout-sw600dp/item_spotify_playlist_0", R.layout.item_spotify_playlist);
      sKeys.put("layout/item_station_0", R.layout.item_station);
      sKeys.put("layout/item_subject_0", R.layout.item_subject);
      sKeys.put("layout/item_timer_0", R.layout.item_timer);
      sKeys.put("layout/item_top_2000_playlist_0", R.layout.item_top_2000_playlist);
      sKeys.put("layout/item_visual_radio_item_0", R.layout.item_visual_radio_item);
      sKeys.put("layout/layout_speed_selector_0", R.layout.layout_speed_selector);
      sKeys.put("layout/live_player_action_button_0", R.layout.live_player_action_button);
      sKeys.put("layout/live_player_nos_journal_button_0", R.layout.live_player_nos_journal_button);
      sKeys.put("layout/live_player_option_view_0", R.layout.live_player_option_view);
      sKeys.put("layout/luister_activity_show_detail_0", R.layout.luister_activity_show_detail);
      // The layout-sw600dp-land key resolves to the same R.layout value as the plain key above; in
      // getDataBinder this tag leads to ShowDetailBinding2.
      sKeys.put("layout-sw600dp-land/luister_activity_show_detail_0", R.layout.luister_activity_show_detail);
      sKeys.put("layout/luister_item_show_detail_0", R.layout.luister_item_show_detail);
      // The tags read by the View[] overload of getDataBinder, this one and the two
      // information-overlay tags, are keyed here the same way as the single-root ones.
      sKeys.put("layout/luister_mini_player_0", R.layout.luister_mini_player);
      sKeys.put("layout/luister_mini_player_bar_0", R.layout.luister_mini_player_bar);
      sKeys.put("layout/luister_player_information_overlay_0", R.layout.luister_player_information_overlay);
      sKeys.put("layout/luister_podcast_detail_header_0", R.layout.luister_podcast_detail_header);
      sKeys.put("layout/luister_podcast_option_0", R.layout.luister_podcast_option);
      sKeys.put("layout/menu_header_0", R.layout.menu_header);
      sKeys.put("layout/mini_player_0", R.layout.mini_player);
      sKeys.put("layout/mini_player_bar_0", R.layout.mini_player_bar);
      sKeys.put("layout/mini_player_item_description_0", R.layout.mini_player_item_description);
      sKeys.put("layout/podcast_feed_item_option_0", R.layout.podcast_feed_item_option);
      sKeys.put("layout/show_detail_header_description_0", R.layout.show_detail_header_description);
      sKeys.put("layout/show_detail_header_main_0", R.layout.show_detail_header_main);
      sKeys.put("layout/speed_controller_ball_item_0", R.layout.speed_controller_ball_item);
      sKeys.put("layout/top_2000_header_item_0", R.layout.top_2000_header_item);
      sKeys.put("layout/view_luister_player_download_icon_0", R.layout.view_luister_player_download_icon);
      sKeys.put("layout/view_luister_player_options_0", R.layout.view_luister_player_options);
      sKeys.put("layout/view_luister_player_speed_icon_0", R.layout.view_luister_player_speed_icon);
      sKeys.put("layout/view_mca_player_options_0", R.layout.view_mca_player_options);
      sKeys.put("layout/view_player_download_icon_0", R.layout.view_player_download_icon);
      sKeys.put("layout/view_player_information_overlay_0", R.layout.view_player_information_overlay);
      sKeys.put("layout/view_player_speed_icon_0", R.layout.view_player_speed_icon);
      sKeys.put("layout/wheel_selector_item_0", R.layout.wheel_selector_item);
      // A layout added to this mapper needs three matching edits: a key here for each folder
      // variant, a pair in INTERNAL_LAYOUT_ID_LOOKUP with a new internal id, and a case in the
      // lookup method that (id - 1) / 50 selects. Missing the first makes getLayoutId return 0 for
      // its tag; missing the second makes getDataBinder return null.
      sKeys.put("layout/work_playlist_info_layout_0", R.layout.work_playlist_info_layout);
    }
  }
}
