/*
 * Connects an IndexDelegate to its inflated layout. The constructor looks up each required view by
 * id, stores it in the delegate's matching field, and attaches debouncing click listeners that
 * forward taps to the delegate's handler methods. Views that carry a listener are also kept in
 * this object's own fields, so unbind can detach those listeners later. unbind then clears every
 * delegate field and listener; it works once, and a second call throws. The constructor must run
 * on the UI thread, before any handler can fire.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;

import pl.droidsonroids.gif.GifImageView;

public class IndexDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The delegate whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private IndexDelegate target;

    /**
     * Kept only so unbind can remove the scan icon's click listener; the same holds for the six
     * view fields below.
     */
    private View scanView;

    private View floatingBtnView;

    private View noticeView;

    private View messageView;

    private View redenvelopesView;

    private View homeSearchView;

    private View relationView;

    @UiThread
    public IndexDelegate_ViewBinding(final IndexDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error message.
        target.mRlHotView = Utils.findRequiredViewAsType(source, R.id.rl_hot_image_view, "field 'mRlHotView'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        // Views with a handler are fetched untyped first and then cast, so one lookup serves both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onScanClick'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", AppCompatImageView.class);
        scanView = view;
        // The debouncing listener filters rapid repeat taps before doClick forwards to the
        // delegate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // As in every forwarder here, a supported patch result swallows the click and the
                // delegate method is not called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 746, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onScanClick();
            }
        });
        // This icon gets no listener; taps on the message area go to the rl_message layout bound
        // further down, which calls onMessageClick.
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mMessage'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.home_floating_btn, "field 'mFloatingBtn' and method 'onBackTopClick'");
        target.mFloatingBtn = Utils.castView(view, R.id.home_floating_btn, "field 'mFloatingBtn'", FloatingActionButton.class);
        floatingBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 747, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackTopClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notice_layout, "field 'mRlNotice' and method 'onClickBulltiln'");
        target.mRlNotice = Utils.castView(view, R.id.rl_notice_layout, "field 'mRlNotice'", RelativeLayout.class);
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 748, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickBulltiln();
            }
        });
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", AppCompatTextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mScrollView'", IdeaScrollView.class);
        target.mTvAllMessage = Utils.findRequiredViewAsType(source, R.id.tv_all_message, "field 'mTvAllMessage'", AppCompatTextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", AppCompatTextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'mTitleLayout'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.rl_message, "field 'mTitleMessageLayout' and method 'onMessageClick'");
        target.mTitleMessageLayout = Utils.castView(view, R.id.rl_message, "field 'mTitleMessageLayout'", RelativeLayout.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 749, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onMessageClick();
            }
        });
        // Plain lookups such as the banner and the classification list need nothing in unbind
        // beyond nulling the field.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.cb_index_banner, "field 'mBanner'", ConvenientBanner.class);
        target.mRvIndexClassify = Utils.findRequiredViewAsType(source, R.id.rv_index_classify, "field 'mRvIndexClassify'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_home_icon_redenvelopes, "field 'mIvRedenvelopes' and method 'onRedenvelopesClickListener'");
        target.mIvRedenvelopes = Utils.castView(view, R.id.iv_home_icon_redenvelopes, "field 'mIvRedenvelopes'", GifImageView.class);
        redenvelopesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 750, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onRedenvelopesClickListener();
            }
        });
        target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
        // The search bar and the relation text get a listener but no delegate field, so only the
        // kept view references point at them.
        view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onHomeSearchClick'");
        homeSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 751, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onHomeSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onRelationClick'");
        relationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 752, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onRelationClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A supported patch result skips unbinding, leaving target and every listener in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reading into a local before nulling this.target lets the clearing below still reach the
        // delegate.
        IndexDelegate target = this.target;
        if (target == null) {
            // Thrown on a second unbind, since the first already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the delegate's fields means it no longer holds any bound view after unbinding.
        target.mRlHotView = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mIvScan = null;
        target.mMessage = null;
        target.mFloatingBtn = null;
        target.mRlNotice = null;
        target.mTvNotice = null;
        target.mScrollView = null;
        target.mTvAllMessage = null;
        target.mTvMessage = null;
        target.mTitleLayout = null;
        target.mTitleMessageLayout = null;
        target.mBanner = null;
        target.mRvIndexClassify = null;
        target.mIvRedenvelopes = null;
        target.mRlBottomLayout = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the delegate, so this cuts the link from the views back to it.
        scanView.setOnClickListener(null);
        scanView = null;
        floatingBtnView.setOnClickListener(null);
        floatingBtnView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        redenvelopesView.setOnClickListener(null);
        redenvelopesView = null;
        homeSearchView.setOnClickListener(null);
        homeSearchView = null;
        relationView.setOnClickListener(null);
        relationView = null;
    }
}
