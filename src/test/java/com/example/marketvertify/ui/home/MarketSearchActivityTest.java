/*
 * Checks the market search screen against the backend helper. An empty query is refused with a
 * toast. 农贸 yields two rows in a fixed order, and tapping a row's card opens that market with its
 * id and name. A query with no match shows the empty view. Searches are fired through
 * onEditorAction with the search action, as the keyboard's search key would, and rows are counted
 * after laying the list out with the shared laidOut helper.
 */
package com.example.marketvertify.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.home.activities.ActivityMarketInfo;
import com.example.marketvertify.ui.home.activities.MarketSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.ActivityMarketSeeAlsoTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketSearchActivityTest {

    /** A name finds the matching markets, a row opens the market; none found shows 暂无搜索结果~; no name is refused. */
    @Test
    public void searchFindsMarketsAndARowOpensIt() throws Exception {
        backend();
        loginSupervisor();
        MarketSearchActivity a = Robolectric.setupActivity(MarketSearchActivity.class);
        EditText search = a.findViewById(R.id.et_search);
        RecyclerView rows = a.findViewById(R.id.rv_my_question);
        // No text has been entered yet, so this search must only show the prompt toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入集贸市场名称", ShadowToast.getTextOfLatestToast());

        search.setText("农贸");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously, so the await lays the list out again until two rows
        // exist.
        await(() -> laidOut(rows).getChildCount() == 2);
        assertEquals("东城农贸市场", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北关农贸市场", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        tap(rows.getChildAt(1).findViewById(R.id.cardView));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityMarketInfo.class.getName(), open.getComponent().getClassName());
        // marketId travels as a string; 4 is this market's id in the start data.
        assertEquals("4", open.getStringExtra("marketId"));
        assertEquals("北关农贸市场", open.getStringExtra("marketName"));

        search.setText("花鸟");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list drops from two rows to none, and the empty view then shows the no-result text.
        await(() -> laidOut(rows).getChildCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.gl_empty_content).getVisibility());
        assertEquals("暂无搜索结果~", ((TextView) a.findViewById(R.id.empty_text)).getText().toString());
    }
}
