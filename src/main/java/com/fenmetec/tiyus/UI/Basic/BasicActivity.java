/*
 * Shared base for the app's screens. It offers helpers that let the layout fit below the status
 * bar, that switch the status bar icons dark, and that show a short toast from any thread. Its
 * click handler closes the screen when iv_back is tapped.
 */
package com.fenmetec.tiyus.UI.Basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenmetec.tiyus.R;

public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Call this after setContentView, because it reads the first child of the content frame.
     */
    protected void setBarHeight() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
    }

    protected void setBlackTextStatusBar(boolean black) {
        // Passing false writes 0, which also clears any other system UI flags that were set
        // before.
        getWindow().getDecorView().setSystemUiVisibility(black ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
