/*
 * Looks up the challenge-details views in a view tree, stores them in the activity's fields, and
 * wires three clickable views to the activity's back() and refresh() methods. The constructor does
 * all lookups and must run on a fully inflated layout. unbind() reverses the work: it nulls every
 * field it set and detaches the listeners, after which the binding cannot be used again.
 */
package com.lanvevel.activity.ui.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChallengeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); a null value means the bindings were already cleared, so a second
     * unbind() throws.
     */
    private ChallengeDetailsActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; the activity's own fields are nulled
     * before that point.
     */
    private View ivBackView;
    private View tvBackView;
    private View tvRefreshView;

    /**
     * Uses the window's decor view as the root, so the activity must already have called
     * setContentView, or the required lookups below fail.
     */
    public ChallengeDetailsActivity_ViewBinding(ChallengeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChallengeDetailsActivity_ViewBinding(final ChallengeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the tree; the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a rapid double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The back arrow and the back text both route to the same back() method.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'back'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // findRequiredViewAsType throws if the view is missing or is not of the given class, so a
        // layout change surfaces here rather than later as a null.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", CircleImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.headerComplete = Utils.findRequiredViewAsType(source, R.id.headerComplete, "field 'headerComplete'", LinearLayout.class);
        target.headerInprogress = Utils.findRequiredViewAsType(source, R.id.headerInprogress, "field 'headerInprogress'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
        target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
        target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        // A tap on the refresh text calls the activity's refresh().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
        target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        target.layPairing = Utils.findRequiredViewAsType(source, R.id.layPairing, "field 'layPairing'", LinearLayout.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.rvPairing = Utils.findRequiredViewAsType(source, R.id.rvPairing, "field 'rvPairing'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the remaining lines can still reach
        // the activity.
        ChallengeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind().
        target.ivBack = null;
        target.tvBack = null;
        target.tvName = null;
        target.ivPhoto = null;
        target.refreshLayout = null;
        target.headerComplete = null;
        target.headerInprogress = null;
        target.progressBar = null;
        target.layNetwork = null;
        target.tvRefresh = null;
        target.layContent = null;
        target.tvTitle = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.layPairing = null;
        target.tvSubtitle = null;
        target.rvPairing = null;
        target.calendarView = null;

        // The anonymous listeners capture the activity, so they are removed to drop that reference
        // from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
