/*
 * Launcher screen that hosts PublicationFragment in fl_content. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the one it already holds.
 */
package com.fenmetec.tiyus.UI.Main;

import android.os.Bundle;

import com.fenmetec.tiyus.R;
import com.fenmetec.tiyus.UI.Basic.BasicActivity;
import com.fenmetec.tiyus.UI.Main.Publication.PublicationFragment;

public class MainActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new PublicationFragment()).commit();
        }
    }
}
