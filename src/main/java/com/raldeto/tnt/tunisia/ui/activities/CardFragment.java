/*
 * Builds one channel card for a pager: the position in its arguments selects a ChannelTV from
 * TVChannelUtils, whose name fills an underlined title and whose logo Glide loads. Tapping the
 * card opens MainActivity with the channel's name, logo and link, but only when the channel is in
 * the program URL table and the device is online. The watch button opens VideoViewActivity with
 * the stream link whenever the device is online. In the other cases a toast explains why nothing
 * opened.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.mvp.common.utils.ConnectivityUtils;
import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;
import com.raldeto.tnt.tunisia.mvp.common.utils.TextUtils;
import com.raldeto.tnt.tunisia.mvp.models.ChannelTV;

public class CardFragment extends Fragment {
    private CardView cardView;
    /**
     * The position goes into the arguments rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static Fragment getInstance(int position) {
        CardFragment f = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @SuppressLint("DefaultLocale")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_viewpager, container, false);

        cardView = view.findViewById(R.id.cardView);
        // Lets the card rise to eight times its resting elevation, e.g. 2dp resting gives a 16dp
        // cap.
        cardView.setMaxCardElevation(cardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        TextView title = view.findViewById(R.id.title);
        // A TextView only scrolls marquee text while selected, so this lets a long title scroll if
        // the layout sets marquee ellipsizing.
        title.setSelected(true);
        ImageView channelLogo = view.findViewById(R.id.channel_logo);
        Button watchButton = view.findViewById(R.id.button);

        int pos = getArguments().getInt("position");
        // Throws IndexOutOfBoundsException if the position lies beyond the channel list.
        final ChannelTV channelTV = TVChannelUtils.getChannelList().get(pos);


        // The formatted title is first re-decoded from Latin-1 to UTF-8, then parsed as HTML, so
        // markup in the format string renders as styling.
        title.setText(TextUtils.getSpannedText(TextUtils.encodeStringUTF8(String.format(getString(R.string.programm_tv_text), channelTV.getName()))));
        // The OR keeps the existing paint flags and adds underlining.
        title.setPaintFlags(title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null id means no program URL is known for this channel name, which the toast
                // branch reports.
                Integer urlId = TVChannelUtils.getLinkedChannelMapProgramm().get(channelTV.getName());
                if (urlId == null) {
                    Toast.makeText(CardFragment.this.getActivity(), getActivity().getString(R.string.unvalaible_program_details), Toast.LENGTH_LONG).show();

                } else {
                    if (ConnectivityUtils.isConnected(CardFragment.this.getActivity())) {
                        Intent intent = new Intent(CardFragment.this.getActivity(), MainActivity.class);
                        intent.putExtra("channelName", channelTV.getName());
                        intent.putExtra("channelThumbnail", channelTV.getThumbnail());
                        intent.putExtra("channelLink", channelTV.getChannelLink());
                        startActivity(intent);
                    } else {
                        Toast.makeText(CardFragment.this.getActivity(), "Il n'y a pas de connexion internet, veuillez vérifier que vos étes bien connecté!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        watchButton.setOnClickListener(v -> {
            if (ConnectivityUtils.isConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("channelLink", channelTV.getChannelLink());
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Il n'y a pas de connexion au internet, veuillez bien vérfier que vous étes connecté!", Toast.LENGTH_LONG).show();
            }
        });
        // Both caches are off, so the logo is fetched from the network each time this view is
        // created.
        Glide.with(this.getActivity())
                .load(channelTV.getThumbnail())
                .placeholder(R.drawable.ic_channel_holder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(channelLogo);
        return view;
    }

    /**
     * Null until onCreateView has run.
     */
    public CardView getCardView() {
        return cardView;
    }
}
