/*
 * Opens the About screen with no backend or login, then checks the title, the version name shown
 * and that the back button finishes the activity.
 */
package com.example.marketvertify.ui.mine;

import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.mine.activities.ActivityAbout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

    @Test
    public void showsTheVersionNameAndBackFinishes() {
        ActivityAbout about = Robolectric.setupActivity(ActivityAbout.class);
        assertEquals("关于", ((TextView) about.findViewById(R.id.title_content)).getText().toString());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_versions_code)).getText().toString());
        // performClick runs the listener synchronously, so isFinishing can be checked right away
        // without waiting.
        about.findViewById(R.id.iv_back_but).performClick();
        assertTrue(about.isFinishing());
    }
}
