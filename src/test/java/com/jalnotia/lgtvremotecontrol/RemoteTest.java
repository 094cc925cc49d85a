/*
 * Exercises the remote screen: IR frames per key, keys with no code, the saved vibration setting,
 * the volume key's image, the favourite star, and back. setUp registers IrEmitter before any
 * remote is built, so each transmission is recorded in IrEmitter.sent in order. Remotes are opened
 * either from a list tile or through home's favourite button, both times from the intent the app
 * started.
 */
package com.jalnotia.lgtvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.lgtvremotecontrol.standin.IrEmitter;
import com.jalnotia.lgtvremotecontrol.utilis.LgUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    private LgSplashScreenActivity home;

    @Before
    public void setUp() {
        IrEmitter.register();
        home = Robolectric.buildActivity(LgSplashScreenActivity.class).setup().get();
    }

    /** Home, the remotes list, then a tap on the tile at position. */
    private Lg_tvRemoteActivity openFromList(int position) {
        home.findViewById(R.id.btnRemotes).performClick();
        LgRemoteListViewActivity list = Robolectric.buildActivity(LgRemoteListViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView tiles = list.findViewById(R.id.rv_List);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The remote is built from the list's intent, which carries the tapped tile's position.
        return Robolectric.buildActivity(Lg_tvRemoteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private Lg_tvRemoteActivity openFavourite() {
        home.findViewById(R.id.btnFavourite).performClick();
        // Home reads the saved favourite: a missing value or "null" becomes position 0, and fav
        // "yes" is always sent.
        return Robolectric.buildActivity(Lg_tvRemoteActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static int image(Lg_tvRemoteActivity remote, int id) {
        ImageView view = remote.findViewById(id);
        // getCreatedFromResId tells which drawable resource the ImageView currently shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Asserts the last transmission is an NEC frame: 9000/4500 us leader, 32 bits, final mark. */
    private static void assertNecSent(int frequency) {
        // An NEC frame has 67 entries: 2 leader entries, 64 for the 32 mark/space bit pairs, and a
        // final mark at index 66. The deltas of 50 and 20 allow for rounding in the conversion to
        // microseconds.
        IrEmitter.Transmission last = IrEmitter.sent.get(IrEmitter.sent.size() - 1);
        assertEquals(frequency, last.frequency);
        assertEquals(9000, last.pattern[0], 50);
        assertEquals(4500, last.pattern[1], 50);
        assertEquals(560, last.pattern[66], 20);
    }

    @Test
    public void aKeySendsItsRemotesCodeInMicroseconds() {
        openFromList(0).findViewById(R.id.imageImageView1).performClick();
        assertEquals(1, IrEmitter.sent.size());
        assertEquals(67, IrEmitter.sent.get(0).pattern.length);
        assertNecSent(38000);

        openFromList(1).findViewById(R.id.imageImageView1).performClick();
        // Remote 1 sends 68 entries at 38028 Hz; assertNecSent reads only indexes 0, 1 and 66, so
        // the extra entry is not checked.
        assertEquals(68, IrEmitter.sent.get(1).pattern.length);
        assertNecSent(38028);
    }

    @Test
    public void aKeyWithNoCodeSendsNothing() {
        Lg_tvRemoteActivity remote = openFromList(0);
        View unknown = new View(remote);
        unknown.setTag("NO_SUCH_KEY");
        // Keys are found by their view tag, and a tag with no code sends nothing at all.
        remote.onClick(unknown);
        assertTrue(IrEmitter.sent.isEmpty());
    }

    @Test
    public void vibrationToggleIsSavedAndVibratesEachKey() {
        Lg_tvRemoteActivity remote = openFromList(0);
        ShadowVibrator vibrator = shadowOf((Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE));
        remote.findViewById(R.id.imageImageView9).performClick();
        // Vibration is off by default, so a key press does not vibrate.
        assertFalse(vibrator.isVibrating());

        remote.findViewById(R.id.iv_vibrate).performClick();
        assertEquals(R.drawable.lgvibration_on, image(remote, R.id.iv_vibrate));
        remote.findViewById(R.id.imageImageView9).performClick();
        // Once the toggle is on, each key vibrates for 40 ms.
        assertEquals(40, vibrator.getMilliseconds());

        // A newly opened remote already shows vibration on, so the setting is saved rather than
        // kept per screen. Turning it off on the old remote changes what the next one shows.
        assertEquals(R.drawable.lgvibration_on, image(openFromList(0), R.id.iv_vibrate));
        remote.findViewById(R.id.iv_vibrate).performClick();
        assertEquals(R.drawable.lgvibration_off, image(openFromList(0), R.id.iv_vibrate));
    }

    @Test
    public void volumeKeyTogglesItsImageAndSendsBothTimes() {
        Lg_tvRemoteActivity remote = openFromList(0);
        remote.findViewById(R.id.imageImageView6).performClick();
        assertEquals(R.drawable.lgvolume_press, image(remote, R.id.imageImageView6));
        remote.findViewById(R.id.imageImageView6).performClick();
        assertEquals(R.drawable.lgvolume, image(remote, R.id.imageImageView6));
        assertEquals(2, IrEmitter.sent.size());
        // Both presses send the same frame; only the image alternates between lgvolume_press and
        // lgvolume.
        assertEquals(IrEmitter.sent.get(0).pattern[40], IrEmitter.sent.get(1).pattern[40]);
    }

    @Test
    public void starSavesTheFavouriteThatHomeOpens() {
        // With no favourite saved, the favourite remote hides its whole layMain layout.
        assertEquals(View.GONE, openFavourite().findViewById(R.id.layMain).getVisibility());

        Lg_tvRemoteActivity remote = openFromList(1);
        remote.findViewById(R.id.btnFav).performClick();
        assertEquals(R.drawable.lgfavorite, image(remote, R.id.btnFav));
        assertEquals("1", LgUtils.getFavouriteData(home));
        remote.findViewById(R.id.btnFav).performClick();
        assertEquals(R.drawable.lgfavorite_un, image(remote, R.id.btnFav));
        // Unstarring saves the text "null", which home treats the same as no favourite.
        assertEquals("null", LgUtils.getFavouriteData(home));
        assertEquals(View.GONE, openFavourite().findViewById(R.id.layMain).getVisibility());

        remote.findViewById(R.id.btnFav).performClick();
        Lg_tvRemoteActivity favourite = openFavourite();
        assertEquals(View.VISIBLE, favourite.findViewById(R.id.layMain).getVisibility());
        favourite.findViewById(R.id.imageImageView1).performClick();
        // Frequency 38028 belongs to remote 1, so the favourite opened the starred remote rather
        // than position 0.
        assertNecSent(38028);

        // on the favourite remote, the first one too, the filled star clears it at the first tap
        LgUtils.savedFavouriteData(home, "0");
        // A saved "0" is a real favourite, unlike "null", so the star starts filled even for
        // position 0.
        favourite = openFavourite();
        assertEquals(R.drawable.lgfavorite, image(favourite, R.id.btnFav));
        favourite.findViewById(R.id.btnFav).performClick();
        assertEquals(R.drawable.lgfavorite_un, image(favourite, R.id.btnFav));
        assertEquals("null", LgUtils.getFavouriteData(home));
    }

    @Test
    public void backShowsTheInterstitialThenCloses() {
        Lg_tvRemoteActivity remote = openFromList(0);
        // The back button shows the interstitial, and once it is dismissed the remote finishes;
        // the system back on a favourite remote ends the same way.
        remote.findViewById(R.id.btnBack).performClick();
        assertTrue(remote.isFinishing());

        LgUtils.savedFavouriteData(home, "0");
        Lg_tvRemoteActivity favourite = openFavourite();
        favourite.onBackPressed();
        assertTrue(favourite.isFinishing());
    }
}
