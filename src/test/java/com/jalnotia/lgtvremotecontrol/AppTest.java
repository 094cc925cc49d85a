/*
 * Checks where each home button leads, what the remotes list shows and sends, the privacy page's
 * URL, and LgDialogAdapter's rows and saved ints. next() pops home's started intents in order, so
 * each click is matched to the intent it started.
 */
package com.jalnotia.lgtvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.lgtvremotecontrol.adapterlg.LgDialogAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts from a freshly
     * set-up home screen.
     */
    private final LgSplashScreenActivity home = Robolectric.buildActivity(LgSplashScreenActivity.class).setup().get();

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeOpensTheScreensAndBackOpensTheExitScreen() {
        home.findViewById(R.id.btnRemotes).performClick();
        assertEquals(LgRemoteListViewActivity.class.getName(), next().getComponent().getClassName());

        // With no favourite saved, home falls back to position 0 but still marks the intent as a
        // favourite with fav "yes".
        home.findViewById(R.id.btnFavourite).performClick();
        Intent favourite = next();
        assertEquals(Lg_tvRemoteActivity.class.getName(), favourite.getComponent().getClassName());
        assertEquals("yes", favourite.getStringExtra("fav"));
        assertEquals("Lg", favourite.getStringExtra("item"));

        home.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(LgInformationActivity.class.getName(), next().getComponent().getClassName());

        home.onBackPressed();
        assertEquals(LGEndActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void listShowsATilePerRemoteAndATapOpensThatRemote() {
        home.findViewById(R.id.btnRemotes).performClick();
        LgRemoteListViewActivity list = Robolectric.buildActivity(LgRemoteListViewActivity.class, next()).setup().get();
        RecyclerView tiles = list.findViewById(R.id.rv_List);
        // The list holds two remotes, which is why position 1 below is the last tile.
        assertEquals(2, tiles.getAdapter().getItemCount());

        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent remote = shadowOf(list).getNextStartedActivity();
        assertEquals(Lg_tvRemoteActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals(1, remote.getIntExtra("position", -1));
        assertEquals("TV", remote.getStringExtra("type"));
        // A remote opened from the list carries no fav extra, and that absence is what separates
        // it from the favourite path.
        assertNull(remote.getStringExtra("fav"));
    }

    @Test
    public void privacyPageLoadsTheBundledPage() {
        home.findViewById(R.id.btnPrivacy).performClick();
        LgInformationActivity info = Robolectric.buildActivity(LgInformationActivity.class, next()).setup().get();
        WebView web = info.findViewById(R.id.web);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dialogAdapterShowsEachRemoteIdAndKeepsAnInt() {
        LgRemoteListViewActivity list = Robolectric.buildActivity(LgRemoteListViewActivity.class).setup().get();
        LgDialogAdapter adapter = new LgDialogAdapter(home, list.loadJSONFromAsset());
        FrameLayout parent = new FrameLayout(home);
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate a new row. The next call passes that row
        // back for position 0, which checks that a reused row is rebound with the right text.
        View row = adapter.getView(1, null, parent);
        assertEquals("LG TV 2", ((TextView) row.findViewById(R.id.radioButton)).getText().toString());
        assertEquals("LG TV 1", ((TextView) adapter.getView(0, row, parent).findViewById(R.id.radioButton)).getText().toString());

        // A round trip: the default 0 would be returned only if nothing were stored under
        // "remote".
        adapter.save_INT("remote", 1);
        assertEquals(1, adapter.get_INT("remote", 0));
    }
}
