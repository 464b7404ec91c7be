/*
 * Holds program lists per channel, keyed by the string resource id of that channel's program URL,
 * with three keys preset to empty lists. The map is static, so every instance shares it; lookup
 * returns null for a null or unknown id.
 */
package com.raldeto.tnt.tunisia.managers;

import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.mvp.models.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelProgramManager {
    private static final Map<Integer, List<Program>> programMap = new HashMap<>();

    static {
        programMap.put(R.string.programm_url_watanya_1, new ArrayList<>());
        programMap.put(R.string.programm_url_watanya_2, new ArrayList<>());
        programMap.put(R.string.programm_url_nessma, new ArrayList<>());
    }

    public List<Program> getProgramByChannelId(Integer channelId) {
        return channelId != null ? programMap.get(channelId) : null;
    }

    public Map<Integer, List<Program>> getProgramMap() {
        return programMap;
    }

}
