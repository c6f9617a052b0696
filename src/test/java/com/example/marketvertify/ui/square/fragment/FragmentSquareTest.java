/*
 * Robolectric tests of MainActivity's square tab, plus static helpers that
 * ActivityReleaseTrendsTest imports too. square taps the tab and waits for n rows, and row lays
 * the list out and returns the View at one position. comments reads a row's comment lines, and
 * send drives the comment box that every row shares. The first test, logged in, checks the three
 * trends of the start data, the image preview, a like given and taken back, a comment, a reply,
 * and the admin badge on a rebound row. The second, logged out, checks that releasing leads to
 * LoginActivity and that a blank comment is refused.
 */
package com.example.marketvertify.ui.square.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.ui.login.LoginActivity;
import com.example.marketvertify.ui.square.adapter.AllTrendsListAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.example.marketvertify.utils.baserx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentSquareTest {

    /** MainActivity's square tab, once its list shows n trends. */
    public static RecyclerView square(MainActivity main, int n) {
        tap(main.findViewById(R.id.tv_tab_square));
        RecyclerView list = main.findViewById(R.id.sw_my_square).findViewById(R.id.rv_my_trends);
        // Rows arrive from the backend some time after the tap, so the count is polled rather than
        // read once.
        await(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    /** Row i of a list, laid out tall enough for every row. */
    public static View row(RecyclerView list, int i) {
        // RecyclerView has holders only for rows it has laid out; an exact 1000 by 30000 area
        // leaves room for every row, and measuring and laying out on each call picks up rows bound
        // since the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        // An i past the last row gives no holder, and this call then fails with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The comment lines of a trend's row. */
    public static List<String> comments(View row) {
        ListView lv = row.findViewById(R.id.lv_comment_list);
        List<String> l = new ArrayList<>();
        // A hidden comment list counts as no comments; only the child Views present are read, each
        // by the text of its tv_comment.
        for (int i = 0; lv.getVisibility() == View.VISIBLE && i < lv.getChildCount(); i++) l.add(text(lv.getChildAt(i), R.id.tv_comment));
        return l;
    }

    /** Taps a comment or reply button, types into the screen's comment box and sends it. */
    public static void send(View screen, View button, String s) {
        tap(button);
        // The tap must open the shared comment box, which sits on the screen and not inside the
        // row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) screen.findViewById(R.id.et_comment)).setText(s);
        tap(screen.findViewById(R.id.tv_send_comment));
        // Lets the click guard of the bound button open again, even where the test ends here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTrendsAndLikeCommentReplyReachTheBackend() throws Exception {
        // Kept for the image check below: reset puts this base URL in place of {base} in the start
        // data, so image links carry this run's port.
        String base = StandIns.backend().baseUrl();
        StandIns.login("13900000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = square(main, 3);
        // The comment box is found from the root View, since it lies outside the list.
        View screen = main.findViewById(R.id.sw_my_square).getRootView();
        // Newest first: trend 1 of 张经理 is the last, with an image, two likes and two comments.
        View first = row(list, 2);
        assertEquals("张经理", text(first, R.id.tv_my_name));
        assertEquals("东城农贸市场管理员", text(first, R.id.tv_trends_location));
        // The names of the users who liked the trend, joined by commas.
        assertEquals("李监管,赵经理", text(first, R.id.tv_thumps_list));
        // A plain comment reads sender：text and a reply reads sender回复receiver：text.
        assertEquals("[李监管：做得好，继续保持。, 张经理回复李监管：谢谢指导！]", comments(first).toString());

        List<Object> shown = new ArrayList<>();
        // Collects whatever is posted under the images_through tag, so the image click can be
        // checked by the URL it sends.
        RxBus.getInstance().register("images_through").subscribe(shown::add);
        ((ViewGroup) first.findViewById(R.id.layout_nine)).getChildAt(0).performClick();
        // The preview dialog is waited for before the posted value is read.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[" + base + "hyimg/Business/demo.png]", shown.toString());

        // 赵经理's like on 李监管's trend, then a second tap takes it back; a comment there; a reply to 李监管.
        tap(row(list, 1).findViewById(R.id.iv_thumbs_up));
        // row is called inside await, so each poll lays the list out again and reads the rebound
        // row.
        await(() -> row(list, 1).findViewById(R.id.ll_thumps).getVisibility() == View.VISIBLE);
        assertEquals("赵经理", text(row(list, 1), R.id.tv_thumps_list));
        tap(row(list, 1).findViewById(R.id.iv_thumbs_up));
        await(() -> row(list, 1).findViewById(R.id.ll_thumps).getVisibility() == View.GONE);

        send(screen, row(list, 1).findViewById(R.id.iv_commment), "收到");
        await(() -> comments(row(list, 1)).size() == 1);
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("[赵经理：收到]", comments(row(list, 1)).toString());

        ListView lv = row(list, 2).findViewById(R.id.lv_comment_list);
        // Tapping a comment line starts a reply to that comment's sender, as the hint checked next
        // shows.
        send(screen, lv.getChildAt(0).findViewById(R.id.tv_comment), "同意");
        assertEquals("回复李监管", ((EditText) screen.findViewById(R.id.et_comment)).getHint().toString());
        // Replies are appended, so two comments become three and the new one is at index 2.
        await(() -> comments(row(list, 2)).size() == 3);
        assertEquals("赵经理回复李监管：同意", comments(row(list, 2)).get(2));

        // The row of 张经理's trend, with its admin badge, bound again to a trend of a user of another type: no badge.
        AllTrendsListAdapter adapter = (AllTrendsListAdapter) list.getAdapter();
        // The holder at position 2 shows the badge; binding that same holder to item 0, with user
        // type "01", checks that the bind hides the badge rather than keeping the earlier state.
        BaseViewHolder admin = (BaseViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, admin.getView(R.id.ll_trends_post).getVisibility());
        // userType is set by reflection straight on the adapter's item, with no call to the
        // server.
        ReflectionHelpers.setField(adapter.getItem(0), "userType", "01");
        adapter.bindViewHolder(admin, 0);
        assertEquals(View.GONE, admin.getView(R.id.ll_trends_post).getVisibility());
    }

    @Test
    public void releaseAsksALoggedOutUserToLogInAndABlankCommentIsRefused() throws Exception {
        StandIns.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = square(main, 3);
        tap(main.findViewById(R.id.ll_release_but));
        // Without a login, the release button starts LoginActivity instead of the release screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        View screen = main.findViewById(R.id.sw_my_square).getRootView();
        // Three spaces are sent as a comment; after the refusal, row 0 must still show no comment
        // lines.
        send(screen, row(list, 0).findViewById(R.id.iv_commment), "   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(comments(row(list, 0)).isEmpty());
    }
}
