/*
 * Tests the application detail screens. Each test logs in and opens a screen with an applyId
 * extra. It waits until the first expected field shows, then compares every listed field and the
 * item count of each image list. One test first edits the backend's starting data through
 * startData to drop the use year, and checks that the other fields still fill.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.marketvertify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.activities.ActivityApplyApproveListTest.row;
import static com.example.marketvertify.ui.home.activities.ActivityApplyApproveListTest.startData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The three application detail screens show what the backend holds for the application. */
@RunWith(RobolectricTestRunner.class)
public class ApplyItemDetailTest {

    /**
     * Starts the backend and logs in before building the screen, because the screen loads the
     * application while it is being set up.
     */
    private static Activity open(Class<? extends Activity> screen, int applyId) throws Exception {
        backend();
        loginSupervisor();
        return Robolectric.buildActivity(screen, new Intent().putExtra("applyId", applyId)).setup().get();
    }

    /** Waits for the first pair's text, then checks every (id, text) pair. */
    private static void shows(Activity a, Object... idText) {
        // Only the first pair is polled; once it shows, the data has been bound, so the remaining
        // pairs are checked directly. Arguments alternate an int view id and its expected text, so
        // an odd count would read past the array at i + 1.
        await(() -> idText[1].equals(((TextView) a.findViewById((int) idText[0])).getText().toString()));
        for (int i = 0; i < idText.length; i += 2) {
            assertEquals(idText[i + 1], ((TextView) a.findViewById((int) idText[i])).getText().toString());
        }
    }

    /** The number of images in each of the screen's image lists, from recycler1 on. */
    private static void images(Activity a, int... counts) {
        // Counts map by position onto recycler1 to recycler6; passing fewer counts checks only the
        // first lists, as the star screen's four do, and more than six would overrun ids.
        int[] ids = {R.id.recycler1, R.id.recycler2, R.id.recycler3, R.id.recycler4, R.id.recycler5, R.id.recycler6};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(counts[i], ((RecyclerView) a.findViewById(ids[i])).getAdapter().getItemCount());
        }
    }

    @Test
    public void newMarketApplicationShowsItsFieldsAndAnImageFullScreen() throws Exception {
        Activity a = open(ActivityNewApplyItemDetail.class, 1);
        shows(a, R.id.tv_apply_unit, "东城市场管理有限公司", R.id.tv_apply_name, "东城农贸市场提升改造",
                R.id.tv_apply_address, "东城区建设路18号", R.id.tv_charge_phone, "13900000001", R.id.tv_market_area, "5200",
                R.id.et_use_year, "20", R.id.tv_market_type, "农贸市场", R.id.tv_case_quality, "改造",
                R.id.tv_funding_budget, "300万元", R.id.tv_funding_state, "自筹", R.id.tv_market_function, "农产品零售");
        // Application 1 has one image in each of the first three lists and none in the rest.
        images(a, 1, 1, 1, 0, 0, 0);
        // Tapping the image in recycler2's first row opens a dialog that holds an image view,
        // which is the full-screen view.
        tap(row(a.findViewById(R.id.recycler2), 0).findViewById(R.id.iv_detail_img));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.image));
    }

    @Test
    public void fundApplicationShowsItsFields() throws Exception {
        Activity a = open(ActivityFundApplyItemDetail.class, 3);
        shows(a, R.id.tv_apply_name, "东城农贸市场运营奖补", R.id.tv_charge_name, "张经理", R.id.tv_case_quality, "运营",
                R.id.tv_open_time, "2019-05-01", R.id.et_manage_num, "160", R.id.tv_invest_detail, "设备更新");
        images(a, 0, 0, 0, 1, 0, 0);
    }

    /** A use year the detail leaves out (null) keeps its layout text, and the fields and images after it still show. */
    @Test
    public void applicationsWithoutAUseYearShowTheirOtherFields() throws Exception {
        // useYear is removed from the defaults and from the second entry of applies, so the
        // screens opened below get no use year from the backend.
        startData(db -> {
            db.getAsJsonObject("applyDefaults").remove("useYear");
            db.getAsJsonArray("applies").get(1).getAsJsonObject().remove("useYear");
        });
        loginSupervisor();
        Activity fund = Robolectric.buildActivity(ActivityFundApplyItemDetail.class, new Intent().putExtra("applyId", 3)).setup().get();
        // The fund screen's remaining fields still fill in, and its fourth list still has its one
        // image despite the missing year.
        shows(fund, R.id.tv_invest_detail, "设备更新", R.id.et_manage_num, "160");
        images(fund, 0, 0, 0, 1, 0, 0);
        Activity market = Robolectric.buildActivity(ActivityNewApplyItemDetail.class, new Intent().putExtra("applyId", 2)).setup().get();
        shows(market, R.id.tv_funding_state, "银行贷款", R.id.tv_case_quality, "新建");
        images(market, 1, 0, 0, 0, 0, 0);
    }

    @Test
    public void starMarketApplicationShowsItsFields() throws Exception {
        Activity a = open(ActivityStarApplyItemDetail.class, 4);
        shows(a, R.id.tv_apply_name, "东城农贸市场", R.id.tv_legal_name, "张经理", R.id.tv_legal_phone, "13900000001",
                R.id.tv_business_num, "160", R.id.tv_credit_code, "91330100MA2XXXX01A", R.id.et_epidemic_healthdesc, "每日消杀");
        // Only four counts are given, so the star screen is checked across recycler1 to recycler4
        // only.
        images(a, 1, 0, 1, 1);
    }
}
