/*
 * Connects ActivityMarketSeeAlso's seven view fields, including an EditText and two RecyclerViews,
 * to the layout and sends clicks on five views to the activity's onViewClicked with the tapped
 * view. unbind clears the fields, then the listeners, and throws when called a second time.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityMarketSeeAlso_ViewBinding<T extends ActivityMarketSeeAlso> implements Unbinder {
  protected T target;

  /**
   * These five fields hold only the click-target views; none of them is also assigned to the
   * target.
   */
  private View viewIvBackBut;

  private View viewTvSendTrends;

  private View viewLlCheckMarket;

  private View viewLlCheckOverTime;

  private View viewLlXunJianTime;

  public ActivityMarketSeeAlso_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is titleContent here while the layout id is title_content; the string only names
    // the field in the error thrown when the view is missing or of another type.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // The ids recycler and rv_my_question are two distinct lists in the layout, bound to separate
    // fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.et_trends_content = Utils.findRequiredViewAsType(source, R.id.et_trends_content, "field 'et_trends_content'", EditText.class);
    target.rv_my_question = Utils.findRequiredViewAsType(source, R.id.rv_my_question, "field 'rv_my_question'", RecyclerView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    target.tv_xunjian_time = Utils.findRequiredViewAsType(source, R.id.tv_xunjian_time, "field 'tv_xunjian_time'", TextView.class);
    // Each click view is found without a cast, since only its listener is needed, and is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    viewIvBackBut = view;
    // Every listener forwards the clicked view unchanged; which action runs is decided by the
    // activity, not here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_trends, "method 'onViewClicked'");
    viewTvSendTrends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_market, "method 'onViewClicked'");
    viewLlCheckMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_over_time, "method 'onViewClicked'");
    viewLlCheckOverTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xun_jian_time, "method 'onViewClicked'");
    viewLlXunJianTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.recyclerView = null;
    target.et_trends_content = null;
    target.rv_my_question = null;
    target.tv_market_name = null;
    target.tv_over_time = null;
    target.tv_xunjian_time = null;

    // Listeners are removed before the references are dropped, because afterwards the views could
    // no longer be reached.
    viewIvBackBut.setOnClickListener(null);
    viewIvBackBut = null;
    viewTvSendTrends.setOnClickListener(null);
    viewTvSendTrends = null;
    viewLlCheckMarket.setOnClickListener(null);
    viewLlCheckMarket = null;
    viewLlCheckOverTime.setOnClickListener(null);
    viewLlCheckOverTime = null;
    viewLlXunJianTime.setOnClickListener(null);
    viewLlXunJianTime = null;

    // Nulling target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
