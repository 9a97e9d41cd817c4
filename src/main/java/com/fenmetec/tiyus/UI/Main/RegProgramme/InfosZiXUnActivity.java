/*
 * Screen titled 资讯 that embeds one PubItemFragment in fl_content, built for the
 * PublicationFragment.HEADLINES key. The back view is handled by BasicActivity.
 */
package com.fenmetec.tiyus.UI.Main.RegProgramme;

import android.os.Bundle;
import android.widget.TextView;

import com.fenmetec.tiyus.R;
import com.fenmetec.tiyus.UI.Basic.BasicActivity;
import com.fenmetec.tiyus.UI.Main.Publication.PubItemFragment;
import com.fenmetec.tiyus.UI.Main.Publication.PublicationFragment;

public class InfosZiXUnActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        ((TextView) findViewById(R.id.tv_title)).setText("资讯");
        // On recreation the restored fragment is kept, so a second copy never stacks in
        // fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, PubItemFragment.newInstance(PublicationFragment.HEADLINES)).commit();
        }
    }
}
