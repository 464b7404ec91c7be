/*
 * Shows a program's details page in a WebView that loads the URL from the "detailProgramLink"
 * intent extra, under a blue action bar whose up button closes the screen. When the activity is
 * destroyed, the WebView is detached from its parent layout and then destroyed.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeto.tnt.tunisia.R;

public class DetailsActivity extends AppCompatActivity {

    @BindView(R.id.progressBar_container)
    LinearLayout mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.details_view)
    RelativeLayout mDetailsView;
    private String mDetailLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        supportPostponeEnterTransition();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.holo_blue_light)));

        // Binding must come after setContentView, because ButterKnife finds the annotated views in
        // the inflated layout; mWebView is null until this runs.
        ButterKnife.bind(this);
        mDetailLink = getIntent().getExtras().getString("detailProgramLink");
        mWebView.loadUrl(mDetailLink);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The action bar's home/up item closes this screen; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        }

        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    public void destroyWebView() {
        // The WebView is taken out of the layout before destroy(); after that the field is nulled,
        // so this method must run only once.
        mDetailsView.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }
}
