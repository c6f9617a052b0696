/*
 * Tests the settings screen under Robolectric. It shows the logged-in user's name, phone and cache
 * size, clearing the cache empties the cache directory and shows 0KB, and a row opens the password
 * reset screen. A picked image's crop is uploaded, failing first while the update endpoint is down
 * and then succeeding, and the resulting URL is saved locally and still returned after a new
 * login. Logging out asks first; the negative button keeps the user, and the positive one clears
 * the token and user info and opens the login screen. Each test starts the backend and logs in
 * before building the screen, because the screen shows the stored user once it is set up.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.ui.login.LoginActivity;
import com.example.marketvertify.ui.login.ReverseSercetActivity;
import com.example.marketvertify.utils.SharePreUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.backend.BackendServer;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetTest {

    /**
     * The Robolectric application, whose cache directory and preferences the screen and the
     * assertions share.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the current text of the view with this id; the cast fails if the id names a view that
     * is not a TextView.
     */
    private static String text(ActivitySet set, int id) {
        return ((TextView) set.findViewById(id)).getText().toString();
    }

    /** The bytes the store serves at url, or null while it has none. */
    private static byte[] fetch(String url) {
        // Any failure, such as a refused connection or an I/O error, returns null, so callers can
        // poll until the bytes appear.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Only a 200 response counts; any other code is treated as the file not being there
            // yet.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                // Copies one byte at a time until read returns -1 at the end of the stream.
                for (int b; (b = in.read()) >= 0; ) out.write(b);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void showsTheStoredUserClearsTheCacheAndOpensReset() throws Exception {
        StandIns.backend();
        StandIns.loginSupervisor();
        // A 4096-byte file makes the cache size non-zero when the screen computes it, so the later
        // 0KB reading shows that the clear really worked.
        Files.write(new File(app.getCacheDir(), "old.tmp").toPath(), new byte[4096]);
        ActivitySet set = Robolectric.setupActivity(ActivitySet.class);
        assertEquals("李监管", text(set, R.id.tv_nick_name));
        assertEquals("13800000001", text(set, R.id.phone_num));
        assertNotEquals("0KB", text(set, R.id.current_local));
        tap(set.findViewById(R.id.clear_local));
        assertEquals("0KB", text(set, R.id.current_local));
        assertFalse(new File(app.getCacheDir(), "old.tmp").exists());
        assertEquals("已经很干净啦~", ShadowToast.getTextOfLatestToast());
        // The reset row only starts an activity; the test checks the started component's class
        // instead of running that activity.
        tap(set.findViewById(R.id.rl_rset));
        assertEquals(ReverseSercetActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    /** The picked image, cropped as the app asks (the picker stand-in does not crop): its crop is uploaded. */
    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        BackendServer backend = StandIns.backend();
        StandIns.loginSupervisor();
        // The source image goes under external Pictures for the picker to list, and the crop, with
        // different bytes, goes in the cache, so the upload check can tell which file was sent.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/me.png"), crop = new File(app.getCacheDir(), "me_crop.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "a picture".getBytes());
        byte[] cropped = "its middle".getBytes();
        Files.write(crop.toPath(), cropped);
        ActivitySet set = Robolectric.setupActivity(ActivitySet.class);
        tap(set.findViewById(R.id.head_image));
        // The avatar tap first requests permissions; the test grants every one requested and
        // reports them with request code 1 and a zero-filled result array, 0 being
        // PERMISSION_GRANTED, so the screen goes on to open the picker.
        String[] permissions = shadowOf(set).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        set.onRequestPermissionsResult(1, permissions, new int[permissions.length]);

        // The picker is built from the intent the settings screen started for a result; its
        // content root holds the list as child 0 and the confirm control as child 1.
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        tap(root.getChildAt(1));
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<LocalMedia> picked = result.getParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT);
        // The result is rewritten as if cropping had happened: the first media is marked as cut
        // and its cut path points at the crop file.
        picked.get(0).setCut(true);
        picked.get(0).setCutPath(crop.getPath());
        result.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT, picked);

        // With the update endpoint down, the first upload fails: the loading dialog closes, a
        // failure toast shows and the screen stays open.
        backend.down("spe/user/updateInfo");
        shadowOf(set).receiveResult(pick.intent, shadowOf(picker).getResultCode(), result);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // down(null) restores the endpoint; a second tap starts a new pick request, and the same
        // result is delivered to it.
        backend.down(null);
        tap(set.findViewById(R.id.head_image));
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), result);

        // On success the screen finishes and stores an avatar URL under the backend's hyimg/Scale/
        // path.
        await(set::isFinishing);
        String avatar = SharePreUtils.getStringUserInfo(app, "user_img");
        assertTrue(avatar, avatar.startsWith(backend.baseUrl() + "hyimg/Scale/"));
        // This is polled because the file may be served only some time after the screen finishes;
        // the served bytes must equal the crop, not the original picture.
        await(() -> Arrays.equals(cropped, fetch(avatar)));
        // A fresh login reloads the user info, so getting the same URL back afterwards shows the
        // server kept it.
        StandIns.login("13800000001", "123456");
        assertEquals(avatar, SharePreUtils.getStringUserInfo(app, "user_img"));
    }

    @Test
    public void logoutAfterConfirmClearsTheUserAndOpensLogin() throws Exception {
        StandIns.backend();
        StandIns.loginSupervisor();
        ActivitySet set = Robolectric.setupActivity(ActivitySet.class);
        tap(set.findViewById(R.id.bt_logout));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog, so the stored nickname is unchanged.
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        await(() -> !ask.isShowing());
        assertEquals("李监管", SharePreUtils.getStringUserInfo(app, "nick_name"));

        tap(set.findViewById(R.id.bt_logout));
        // The positive button logs out: the screen finishes, the login screen is started, and both
        // the token and the nickname read back as empty strings.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(set::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharePreUtils.getConfig(SPKey.TOKEN, app));
        assertEquals("", SharePreUtils.getStringUserInfo(app, "nick_name"));
    }
}
