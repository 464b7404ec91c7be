/*
 * Static channel catalog for the UI: an ordered list of channels, each with a name, logo URL, an
 * empty third field and a stream link, plus lookup tables built once when the class loads.
 * CardFragment indexes the list by pager position and uses the name-to-program-URL table to decide
 * whether a program screen can open. The category table maps program category labels to
 * half-transparent colors. The three tables are returned as unmodifiable maps, while the channel
 * list is returned as the live list.
 */
package com.raldeto.tnt.tunisia.mvp.common.utils;

import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.mvp.models.ChannelTV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVChannelUtils {

    /**
     * Order matters: entry i is the channel shown at pager position i, so reordering or inserting
     * entries shifts every card. Double-brace initialization makes an anonymous ArrayList
     * subclass; the field is neither final nor wrapped, so callers of getChannelList can change
     * it.
     */
    private static List<ChannelTV> sChannelTVList = new ArrayList<ChannelTV>() {{
        add(new ChannelTV("El watnya 1", "https://upload.wikimedia.org/wikipedia/commons/thumb/1/1c/Logo_T%C3%A9l%C3%A9vision_tunisienne_1%2C_2017.svg/180px-Logo_T%C3%A9l%C3%A9vision_tunisienne_1%2C_2017.svg.png",
                "", "http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/42"));
        add(new ChannelTV("El watnya 2", "https://upload.wikimedia.org/wikipedia/commons/thumb/b/b9/Logo_T%C3%A9l%C3%A9vision_tunisienne_2%2C_2017.svg/180px-Logo_T%C3%A9l%C3%A9vision_tunisienne_2%2C_2017.svg.png",
                "", "http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/40"));
        add(new ChannelTV("El Hiwar El Tounsi", "https://upload.wikimedia.org/wikipedia/fr/8/81/123.png",
                "", "http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/43"));
        add(new ChannelTV("Nessma", "https://upload.wikimedia.org/wikipedia/fr/3/3a/Nessma.jpg",
                "","http://203.0.113.20:25461/STREAM_USER_2/STREAM_PASSWORD_2/71"));
        add(new ChannelTV("Attassia Tv", "https://upload.wikimedia.org/wikipedia/fr/thumb/6/64/Attessia_TV.png/150px-Attessia_TV.png",
                "","http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/44"));
        add(new ChannelTV("Hannibal", "http://www.hannibaltv.com.tn/static/fr/image/png/hannibaltv.png",
                "","http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/41"));
        add(new ChannelTV("Carthage+", "https://upload.wikimedia.org/wikipedia/commons/6/6f/Carthage%2B_logo.png",
                "","http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/43"));
        add(new ChannelTV("Telveza tv", "https://pbs.twimg.com/profile_images/913866736746758144/dTGa3RM6_400x400.jpg",
                "","http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/55"));
        add(new ChannelTV("Tounsena", "https://tunisna.tv/wp-content/uploads/2018/03/tunisna-1.png",
                "","http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/56"));
        add(new ChannelTV("EL janoubya", "https://live-tv-channels.org/pt-data/uploads/logo/tn-al-janoubiya-tv-5307.jpg",
                "","http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/46"));
    }};


    /**
     * Each key maps to an identical value, so a lookup only tells whether a name is present.
     */
    private static final Map<String, String> sLinkedChannelMap;
    /**
     * Maps a channel display name to the string resource id of its program URL. The names must
     * match the ChannelTV names exactly, and the ids match keys preset in ChannelProgramManager.
     * Only the first two list entries appear here, so every other card shows the
     * unavailable-details toast when tapped.
     */
    private static final Map<String, Integer> sLinkedChannelMapProgramm;

    /**
     * Maps a category label to a color in #AARRGGBB form; each alpha byte is 80 hex, 128 of 255,
     * so every color draws about half transparent.
     */
    private static final Map<String, String> sCategoriesColors;

    static {
        Map<String, String> linkedChannels = new HashMap<>();
        linkedChannels.put("Hannibal-TV", "Hannibal-TV");
        linkedChannels.put("Janoubia-TV", "Janoubia-TV");
        linkedChannels.put("Telveza tv", "Telveza tv");
        linkedChannels.put("Tunisna-TV", "Tunisna-TV");
        sLinkedChannelMap = Collections.unmodifiableMap(linkedChannels);

        Map<String, Integer> programUrlIds = new HashMap<>();
        programUrlIds.put("El watnya 1", R.string.programm_url_watanya_1);
        programUrlIds.put("El watnya 2", R.string.programm_url_watanya_2);
        sLinkedChannelMapProgramm = Collections.unmodifiableMap(programUrlIds);

        Map<String, String> categoryColors = new HashMap<>();
        categoryColors.put("Jeunesse", "#80478dff");
        categoryColors.put("Magazine", "#8047ffb5");
        categoryColors.put("Série/Feuilleton", "#8047fff8");
        categoryColors.put("Météo", "#80ff47f2");
        categoryColors.put("Program court","#80ff479c");
        categoryColors.put("Jeu","#80ff4747");
        categoryColors.put("Journal","#80fffb47");
        categoryColors.put("Série documentaire", "#80f95785");
        categoryColors.put("Film","#80f957f3");
        categoryColors.put("Documentaire","#80f9a257");
        categoryColors.put("Emission religieuse","#80ffd507");
        categoryColors.put("Divertissement","#80d907ff");
        categoryColors.put("Sport","#80ff8707");
        categoryColors.put("Information","#80edc3c2");

        categoryColors.put("Spectacle", "#80f78d8a");
        categoryColors.put("Téléfilm","#808ad2f7");
        categoryColors.put("Dessin animé","#80ea8af7");
        categoryColors.put("Clips","#80f78ad4");
        categoryColors.put("Téléréalité","#80d48af7");
        categoryColors.put("Débat","#807c56f7");
        categoryColors.put("Feuilleton","#80668cff");

        sCategoriesColors = Collections.unmodifiableMap(categoryColors);
    }

    /**
     * Returns the unmodifiable map, so put or remove on it throws UnsupportedOperationException.
     */
    public static Map<String, String> getCategoriesColorsList() {
        return sCategoriesColors;
    }


    public static Map<String, String> getLinkedChannelMap() {
        return sLinkedChannelMap;
    }

    public static Map<String, Integer> getLinkedChannelMapProgramm() {
        return sLinkedChannelMapProgramm;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public static List<ChannelTV> getChannelList() {
        return sChannelTVList;
    }
}
