/*
 * Lists the pair requests the user has sent as RecyclerView rows of a single layout, each showing
 * a photo, name, ID, challenge title and creation time. onCreateViewHolder always inflates that
 * one row. onBindViewHolder fills it and sends two taps to an optional OnSentListListener: the
 * cancel control goes to onSentReject, and the rest of the row goes to onSentDetails.
 */
package com.lanvevel.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.R;
import com.lanvevel.model.PairRequestList;
import com.bumptech.glide.Glide;

import java.util.List;

public class SentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PairRequestList> data;
    /**
     * Null until set; each click handler checks it and does nothing while it is absent.
     */
    private OnSentListListener onSentListListener = null;

    public void setOnSentListListener(OnSentListListener onSentListListener) {
        this.onSentListListener = onSentListListener;
    }

    public interface OnSentListListener {
        void onSentDetails(View view, PairRequestList item, int pos);

        void onSentReject(View view, PairRequestList item, int pos);
    }

    /**
     * Keeps the caller's list by reference, and its current size drives getItemCount.
     */
    public SentListAdapter(List<PairRequestList> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_sent_request, parent, false);
        return new SentListView(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry is skipped, leaving the recycled row's previous content and listeners in
        // place.
        final PairRequestList item = data.get(position);

        if (item != null) {
            // This cast holds because onCreateViewHolder only ever creates SentListView holders.
            SentListView sentView = (SentListView) holder;

            Glide.with(mContext).load(item.getUser_profile_photo()).into(sentView.ivPhoto);
            sentView.tvName.setText(item.getUser_name());
            sentView.tvID.setText(item.getUser_iboid());
            sentView.tvTitle.setText(item.getChallenge_title());
            sentView.tvDate.setText(item.getCreated_datetime());

            // Both listeners capture this bind's item and position. The adapter never removes a
            // cancelled request itself, so updating the list is left to the listener.
            sentView.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSentListListener == null)
                        return;
                    onSentListListener.onSentReject(v, item, position);
                }
            });
            sentView.laySent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSentListListener == null)
                        return;
                    onSentListListener.onSentDetails(v, item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class SentListView extends RecyclerView.ViewHolder {

        public ImageView ivPhoto;
        public TextView tvName;
        public TextView tvID;
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvCancel;
        public LinearLayout laySent;

        public SentListView(View itemLayoutView) {
            super(itemLayoutView);

            ivPhoto = itemLayoutView.findViewById(R.id.ivPhoto);
            tvName = itemLayoutView.findViewById(R.id.tvName);
            tvID = itemLayoutView.findViewById(R.id.tvID);
            tvTitle = itemLayoutView.findViewById(R.id.tvTitle);
            tvDate = itemLayoutView.findViewById(R.id.tvDate);
            tvCancel = itemLayoutView.findViewById(R.id.tvCancel);
            laySent = itemLayoutView.findViewById(R.id.laySent);
        }
    }
}
