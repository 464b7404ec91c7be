/*
 * Shows programs as cards, filling each row's image, name, optional description and time. Tapping
 * a card opens DetailsActivity with the program's link. ButterKnife points the adapter's own view
 * fields at whichever row getView is building, so bind must run right after that step. The row at
 * the position given to setCurrentProgram blinks from white to red over and over, and other rows
 * are painted white.
 */
package com.raldeto.tnt.tunisia.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.mvp.common.utils.ConnectivityUtils;
import com.raldeto.tnt.tunisia.mvp.models.Program;
import com.raldeto.tnt.tunisia.ui.activities.DetailsActivity;

import java.util.List;

public class ItemsAdapter extends ArrayAdapter<Program> implements Filterable {

    /**
     * The same list given to the superclass; getCount and getItem read it directly.
     */
    private List<Program> itemList;
    /**
     * Starts at 0, so the first row blinks until setCurrentProgram names another position.
     */
    private int currentPosition;

    public ItemsAdapter(Context context, List<Program> mData) {
        super(context, 0, mData);
        this.itemList = mData;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final Program item = getItem(position);
        View listItem = convertView;
        if(listItem == null)
            listItem = LayoutInflater.from(getContext()).inflate(R.layout.card_cell, parent, false);

        // The @BindView fields are shared by all rows, so they refer to this row's views only
        // until the next getView call.
        ButterKnife.bind(this, listItem);

        bind(item, listItem.getContext());

        //Animation
        // A recycled or redrawn row first drops the blink it was given before.
        listItem.removeCallbacks((Runnable) listItem.getTag());
        // For example, with currentPosition 2, row 2's first fade starts 1 s after the row is
        // drawn, takes 2 s to go from white to red, and repeats every 3 s.
        if(position == currentPosition) {
            RunnableAnimation blink = new RunnableAnimation(listItem);
            // The tag keeps the runnable so that a later getView on this same view can cancel it.
            listItem.setTag(blink);
            listItem.postDelayed(blink, 1000);
        } else {
            listItem.setBackgroundColor(Color.WHITE);
        }
        return listItem;
    }

    /**
     * Only rows drawn after this call are affected; a row that is already blinking keeps blinking
     * until getView draws it again.
     */
    public void setCurrentProgram(int position) {
        currentPosition = position;
    }

    private void bind(Program program, Context context) {
        // Both disk and memory caching are skipped, so the thumbnail is fetched again on every
        // bind while the placeholder shows.
        Glide.with(context)
                .load(program.getThumbnailLink())
                .placeholder(R.drawable.ic_channel_holder)
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mProgramImage);
        mProgramName.setText(program.getName());
        // A null description hides the whole container, while an empty string keeps it visible but
        // blank.
        if(program.getDescription() == null) {
            mProgramDescriptionContainer.setVisibility(View.GONE);
        } else {
            mProgramDescriptionContainer.setVisibility(View.VISIBLE);
            mProgramDescription.setText(program.getDescription());
        }
        mProgramTime.setText(program.getTime());
        // The listener captures this program, so a recycled row gets a new listener with the
        // correct link on each bind. An empty or null link shows the "unavailable details"
        // message, and no connection shows the network error.
        mProgramContainer.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(program.getLink())) {
                if(ConnectivityUtils.isConnected(context)) {
                    Intent detailProgramIntent = new Intent(context, DetailsActivity.class);
                    detailProgramIntent.putExtra("detailProgramLink", program.getLink());
                    context.startActivity(detailProgramIntent);
                } else {
                    Toast.makeText(context, getContext().getString(R.string.network_error),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, getContext().getString(R.string.unvalaible_program_details),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @BindView(R.id.program_container)
    LinearLayout mProgramContainer;
    @BindView(R.id.program_image)
    ImageView mProgramImage;
    @BindView(R.id.program_description_container)
    LinearLayout mProgramDescriptionContainer;
    @BindView(R.id.program_description)
    TextView mProgramDescription;
    @BindView(R.id.program_name)
    TextView mProgramName;
    @BindView(R.id.program_time)
    TextView mProgramTime;

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Program getItem(int index) {
        return itemList.get(index);
    }

    class RunnableAnimation implements Runnable {

        View view;

        RunnableAnimation(View listItem) {
            this.view = listItem;
        }

        @Override
        public void run() {
            // Each run builds a new two-colour transition and sets it as the background, so every
            // fade starts again from white.
            Drawable[] color = {new ColorDrawable(Color.WHITE), new ColorDrawable(Color.RED)};
            TransitionDrawable trans = new TransitionDrawable(color);
            view.setBackground(trans);
            trans.startTransition(2000);
            // Reschedules itself, so the blink stops only when getView draws the row again.
            view.postDelayed(this, 3000);
        }
    }
}
