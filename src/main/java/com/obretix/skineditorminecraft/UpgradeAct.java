/*
 * Shows an upgrade prompt: it loads the logo from MyPreference.getLogoLink() into a PerfectImage,
 * sets the text from getNewAppMessage(), and opens the stored package in the store when the
 * download button is clicked.
 */
package com.obretix.skineditorminecraft;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obretix.skineditorminecraft.utils.MyPreference;
import com.obretix.skineditorminecraft.utils.PerfectImage;

import app.core.RequestManager;
import app.core.ImageRequest;
import app.core.SkinToolsActivity;
import app.core.SignatureKey;

public class UpgradeAct extends SkinToolsActivity implements View.OnClickListener {
    public TextView messageText;
    public PerfectImage appImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upgrade);

        setupScreen();
        // Set Default Typeface

        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));

        // TextView

        messageText = findViewById(R.id.messageTV);

        // ImageView

        appImage = findViewById(R.id.appIm);
        ImageRequest url= RequestManager
                .with(this)
                .load(MyPreference.getLogoLink()).build();
        // The signature comes from the getUpdateCatch() value, so the image request is tied to
        // that stored value rather than only to the URL.
        url.signature = new SignatureKey("" + MyPreference.getUpdateCatch());
        url.into(appImage);

        // Strings

        messageText.setText(MyPreference.getNewAppMessage());
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onClick(View view) {

        // Only the downloadBt id is handled; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {

            case R.id.downloadBt:
                openInPlayStore(MyPreference.getPackage());
                break;
        }
    }
}
