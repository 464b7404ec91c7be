/*
 * Shows one TV channel's schedule for today under a parallax header, with a button that scrolls to
 * the program on air now. onCreateView reads the channel name, link and thumbnail from the host
 * activity's intent and maps the name to a URL string resource id. It then asks the shared
 * ChannelProgramManager for that id's list. A null list shows only an empty view and a play link,
 * an empty list starts ProgramLoader to scrape the schedule page, and a filled list goes straight
 * to initProgramAdapter. Tapping the header opens VideoViewActivity when a connection is
 * available.
 */
package com.raldeto.tnt.tunisia.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.app.TntTunisiaApp;
import com.raldeto.tnt.tunisia.managers.ChannelProgramManager;
import com.raldeto.tnt.tunisia.mvp.common.utils.ConnectivityUtils;
import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;
import com.raldeto.tnt.tunisia.mvp.common.utils.TextUtils;
import com.raldeto.tnt.tunisia.mvp.models.Program;
import com.raldeto.tnt.tunisia.ui.activities.VideoViewActivity;
import com.raldeto.tnt.tunisia.ui.adapters.ItemsAdapter;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeFragment extends Fragment {
    @BindView(R.id.list_program)
    ListView                mListView;
    @BindView(R.id.watch_live_fab)
    FloatingActionButton    mWatchLive;
    @BindView(R.id.channel_logo)
    ImageView               mChannelLogo;
    @BindView(R.id.channel_logo_play)
    ImageView               mChannelLogoPlay;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.empty_text_container) LinearLayout mEmptyTextContainer;
    @BindView(R.id.empty_image) ImageView mEmptyImage;

    private ItemsAdapter mItemsAdapter;
    /**
     * Kept so onDestroy can cancel a scrape still running when the fragment goes away.
     */
    private AsyncTask<Void, Void, Void> mProgramLoaderTask;
    private RelativeLayout mChannelContainer;
    private TextView       mTitleView;
    /**
     * Index of the program on air, set by initProgramAdapter and read later by the watch-live
     * button's click listener.
     */
    private int            mCurrentProgramPosition;
    /**
     * String resource id holding the schedule URL; the same id keys the manager's lists and picks
     * the parser in doInBackground.
     */
    private Integer        mUrlId;
    /**
     * Placeholder inside the list header whose top gives the floating title its position.
     */
    private View stickyViewSpacer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        mChannelContainer = view.findViewById(R.id.channel_container);
        mTitleView = view.findViewById(R.id.titleView);

        // The header becomes list position 0, which onScroll tests for and the watch-live scroll
        // must step past.
        View listHeader = ((LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_header, null);
        stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
        mListView.addHeaderView(listHeader);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The button's scroll offset, read before any animation and used as the
                // translation to return to once scrolling stops.
                int btnPosY = mWatchLive.getScrollY();
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // A running animation is cancelled first, so each new one starts from the
                    // current position: a drag followed by a fling moves the button 300 px down
                    // before idle brings it back.
                    mWatchLive.animate().cancel();
                    mWatchLive.animate().translationYBy(150);

                } else if (scrollState == SCROLL_STATE_FLING) {
                    mWatchLive.animate().cancel();
                    mWatchLive.animate().translationYBy(150);
                } else {
                    mWatchLive.animate().cancel();
                    mWatchLive.animate().translationY(btnPosY);
                }
            }
            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount)
            {
                // Only while the header row is at the top; once it scrolls off, title and logo
                // keep their last positions.
                if (mListView.getFirstVisiblePosition() == 0) {
                    View firstChild = mListView.getChildAt(0);
                    int topY = 0;
                    if (firstChild != null) {
                        topY = firstChild.getTop();
                    }
                    // The title follows the spacer as the first row scrolls up, clamped at 0 so it
                    // sticks to the top: spacer top 400 and first row top -150 put it at 250, and
                    // a row top of -500 puts it at 0.
                    int heroTopY = stickyViewSpacer.getTop();
                    mTitleView.setY(Math.max(0, heroTopY + topY));

                    // Set the image to scroll half of the amount that of ListView
                    mChannelContainer.setY(topY * 0.5f);
                }
            }
        });
        // loading channelLogo.
        String channelThumbnail = getActivity().getIntent().getStringExtra("channelThumbnail");
        // Caching is off in both disk and memory, so the logo is fetched each time; the
        // placeholder shows while it loads.
        Glide.with(getActivity()).load(channelThumbnail)
                .placeholder(R.drawable.ic_channel_holder)
                .fitCenter()
                .diskCacheStrategy( DiskCacheStrategy.NONE )
                .skipMemoryCache( true )
                .into(mChannelLogo);
        String channelName  = getActivity().getIntent().getStringExtra("channelName");
        String channelLink = getActivity().getIntent().getStringExtra("channelLink");
        mUrlId = TVChannelUtils.getLinkedChannelMapProgramm().get(channelName);
        mTitleView.setText(String.format("Vous regarder aujourd'hui sur %s", TextUtils.encodeStringUTF8(channelName)));
        listHeader.setOnClickListener(v -> goToVideoPlayer(channelLink));
        ChannelProgramManager channelProgramManager = TntTunisiaApp.getChannelProgramManager();
        List<Program> programList = channelProgramManager.getProgramByChannelId(mUrlId);
        // A null list means no schedule for this channel, so the logo area also opens the player,
        // and the title and button are hidden.
        if (programList == null) {
            mChannelContainer.setOnClickListener(v -> goToVideoPlayer(channelLink));
            mListView.setEmptyView(mEmptyTextContainer);
            mWatchLive.setVisibility( View.GONE );
            mTitleView.setVisibility( View.GONE );
        } else if (programList.isEmpty()) {
            // An empty list means not fetched yet; the loader appends its results to it.
            mProgramLoaderTask = new ProgramLoader().execute();
        } else {
           initProgramAdapter(programList);
        }
        return view;
    }

    /**
     * Binds the list to the adapter, then finds the program on air by walking the start times in
     * list order, which assumes they are sorted ascending.
     */
    private void initProgramAdapter(List<Program> programList)
    {
        // Hides the loading or empty text set by ProgramLoader.
        mEmptyText.setVisibility( View.GONE);
        mItemsAdapter = new ItemsAdapter( getActivity(), programList);
        mListView.setAdapter( mItemsAdapter );
        mItemsAdapter.notifyDataSetChanged();

        Date date = new Date();
        // Hour and minute are read in the Africa/Tunis zone, whatever the device's zone.
        Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone("Africa/Tunis") );
        calendar.setTime( date );
        int hourNow = calendar.get( Calendar.HOUR_OF_DAY );
        int minuteNow = calendar.get( Calendar.MINUTE );

        // Counts programs that have started and stops at the first one still to come, then steps
        // back one. With 08:00, 10:30 and 12:00 at 11:15 the count reaches 2, 12:00 drops it to 1,
        // so 10:30 is current; at 10:15 it ends at 0. If the first program is still to come, the
        // result is -1.
        mCurrentProgramPosition = 0;
        for (Program program: programList) {
            // Each time must read hours, a colon and then minutes; spaces are removed before
            // parsing.
            String [] times = program.getTime().split( ":" );
            String hourProgram = times[0].replaceAll( " ", "");
            String minuteProgram = times[1].replaceAll( " ", "");
            if ( Integer.valueOf( hourProgram ) <= hourNow ){
                if ( Integer.valueOf( hourProgram ) == hourNow
                        && Integer.valueOf( minuteProgram ) > minuteNow ) {
                    mCurrentProgramPosition--;
                    break;
                }
                mCurrentProgramPosition++;
            } else {
                mCurrentProgramPosition--;
                break;
            }
        }
        // When every program has started, the count is the list's size: the last one airs now.
        mCurrentProgramPosition = Math.min(mCurrentProgramPosition, programList.size() - 1);
        // The adapter is told which row to mark as current.
        mItemsAdapter.setCurrentProgram( mCurrentProgramPosition );
        // Set here rather than in onCreateView because the position is known only once a list is
        // bound.
        mWatchLive.setOnClickListener( button -> {
            int listHeight = mListView.getHeight();
            int buttonHeight = button.getHeight();
            // This offset centres the current row under the button. With a 1200 px list and a 160
            // px button, the row lands 520 px from the top, over 1000 ms. The header takes the
            // list's first positions, so the row's position comes after them.
            mListView.smoothScrollToPositionFromTop( mCurrentProgramPosition + mListView.getHeaderViewsCount(),
                    (listHeight / 2 ) - (buttonHeight / 2 ), 1000 );
        });
    }

    /**
     * Starts the player with the channel's stream link, or shows a toast when there is no
     * connection.
     */
    private void goToVideoPlayer(String channelLink) {
        if (ConnectivityUtils.isConnected( getActivity() )) {
            Intent videoIntent = new Intent(getActivity(), VideoViewActivity.class );
            videoIntent.putExtra("channelLink", channelLink);
            startActivity( videoIntent );
        } else {
            Toast.makeText( getActivity(),
                    "Il n'y a pas de connexion internet, veuillez verifier que vous étes bien connecté!",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * cancel(true) may interrupt the background fetch, and a cancelled AsyncTask skips
     * onPostExecute, so the views are not touched after destruction.
     */
    @Override
    public void onDestroy() {
        if ( mProgramLoaderTask != null ) {
            mProgramLoaderTask.cancel( true );
        }
        super.onDestroy();
    }

    // load program async
    private class ProgramLoader extends AsyncTask<Void, Void, Void> {
        /**
         * The manager's list for this channel, and the programs scraped into the task's own list
         * off the UI thread.
         */
        List<Program> mProgramList;
        List<Program> mLoadedPrograms = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The empty-view container shows loading text without its image, and the title and
            // button stay hidden until results arrive.
            mEmptyTextContainer.setVisibility( View.VISIBLE );
            mEmptyImage.setVisibility( View.GONE );
            mEmptyText.setText( R.string.loading_pogress_text );
            mListView.setEmptyView(mEmptyTextContainer);
            mWatchLive.setVisibility( View.GONE );
            mTitleView.setVisibility( View.GONE );

        }

        @Override
        protected Void doInBackground(Void... params) {
            Document doc = null;
            try {
                ChannelProgramManager channelProgramManager = TntTunisiaApp.getChannelProgramManager();
                // Programs are parsed into the task's own list. onPostExecute, on the UI thread,
                // appends them to the list the manager returns and hands that list to the adapter;
                // a cancelled task never gets there.
                mProgramList = channelProgramManager.getProgramByChannelId( mUrlId );
                // The resource id resolves to the page URL; Jsoup fetches and parses it on this
                // background thread.
                String url = getActivity().getString( mUrlId );
                doc = Jsoup.connect( url ).get();
                // Both parsers start from the elements with class tab-pane.
                Elements table = doc.getElementsByClass("tab-pane");
                // Any other id leaves mLoadedPrograms empty.
                switch (mUrlId) {
                    case R.string.programm_url_nessma:
                        populateProgramNessma( table, mLoadedPrograms );
                        break;
                    case R.string.programm_url_watanya_1:
                    case R.string.programm_url_watanya_2:
                        populateProgramWatnya( table, mLoadedPrograms );
                        break;
                }
            } catch (IOException e) {
                // A failed fetch is only logged; onPostExecute still runs with whatever was
                // collected, often nothing.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Undoes what onPreExecute hid, then binds the combined list.
            mWatchLive.setVisibility( View.VISIBLE );
            mTitleView.setVisibility( View.VISIBLE );
            mEmptyTextContainer.setVisibility( View.GONE );
            mProgramList.addAll( mLoadedPrograms );
            initProgramAdapter( mProgramList );
        }

        /**
         * populate program from watanya page html.
         */
        private void populateProgramWatnya(Elements table, List<Program> programList)
        {
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives a pane
            // index from 0 to 6, with Sunday at 0. It uses the device's zone, unlike
            // initProgramAdapter.
            int dayOfWeek = Calendar.getInstance().get( Calendar.DAY_OF_WEEK ) - 1;
            Element column = table.get(dayOfWeek);
            Elements prog = column.getElementsByClass( "elemProg" );
            for (Element e: prog) {
                if ( programList != null ) {
                    String time = e.getElementsByClass("elemProgDateCircl").text();
                    // absUrl resolves the image's src against the page's base URL; the first img
                    // in the block is taken.
                    String urlThumb = e.getElementsByClass("elemProgImg").select("img").first().absUrl("src");
                    String link = e.select( "div.elemProgImg > a" ).attr("href");
                    String title = e.getElementsByClass("elemProgTitre").text();
                    String desc = e.getElementsByClass("elemProgDesc").text();
                    Program program = new Program();
                    program.setTime( time );
                    program.setName( title );
                    program.setDescription( desc );
                    program.setThumbnailLink( urlThumb );
                    program.setLink( link );
                    programList.add( program );
                }
            }
        }

        /**
         * populate programs from nessma page html
         */
        private void populateProgramNessma(Elements table, List<Program> programList)
        {
            // Only a pane whose attribute value equals that exact string, spaces included, is
            // parsed; from it only the first event-day block is read.
            for (Element t: table) {
                Attributes attributes = t.attributes();
                List<Attribute> list = attributes.asList();
                for (Attribute attribute : list) {
                    if ( attribute.getValue().equals("tab-pane  active   ")) {
                        Elements prog = t.getElementsByClass("event-day");
                        Element element = prog.get( 0 );
                        Elements row = element.getElementsByClass("row  ");
                        for (Element r : row) {
                            // Time comes from the span and title from the image's alt text, both
                            // in col-md-3, and category from col-md-2; no description or link is
                            // set.
                            String time = r.getElementsByClass( "col-md-3" ).select( "span" ).text();
                            String category = r.getElementsByClass( "col-md-2" ).text();
                            String urlThumb = r.getElementsByClass( "col-md-3" ).select("img").first().absUrl("src");
                            String title = r.getElementsByClass( "col-md-3" ).select("img").attr("alt");
                            Program program = new Program();
                            program.setTime(time);
                            program.setName(title);
                            program.setCategory(category);
                            program.setThumbnailLink(urlThumb);
                            programList.add(program);
                        }
                    }
                }
            }
        }
    }
}
