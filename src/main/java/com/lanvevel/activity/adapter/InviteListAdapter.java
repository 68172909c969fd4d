/*
 * Shows pair requests in a RecyclerView, one row_invite_request row per request, and routes three
 * kinds of taps to an optional listener. Binding loads the user's profile photo with Glide and
 * fills in the name, ID, challenge title and creation time. Tapping tvAccept calls onInviteAccept,
 * tvCancel calls onInviteReject, and layInvite calls onInviteDetails. Each callback gets the
 * tapped view, the request and the position it was bound at.
 */
package com.lanvevel.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.R;
import com.lanvevel.model.PairRequestList;
import com.bumptech.glide.Glide;

import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PairRequestList> data;
    private Context mContext;

    private OnInviteListListener onInviteListListener = null;

    /**
     * These are callbacks for the three row actions: the caller decides what accept, reject and
     * details do, and the adapter only reports which one was tapped.
     */
    public interface OnInviteListListener {
        void onInviteDetails(View view, final PairRequestList pairRequestList, int position);

        void onInviteAccept(View view, final PairRequestList pairRequestList, int position);

        void onInviteReject(View view, final PairRequestList pairRequestList, int position);
    }

    public void setOnInviteListListener(OnInviteListListener onInviteListListener) {
        this.onInviteListListener = onInviteListListener;
    }

    public InviteListAdapter(List<PairRequestList> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invite_request, parent, false);
        return new InviteListView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final PairRequestList item = data.get(position);
        if (item != null) {
            // Glide is scoped to the adapter's context and loads the photo into ivPhoto
            // asynchronously. A later bind of the same holder replaces the earlier request for
            // that view.
            Glide.with(mContext).load(item.getUser_profile_photo())
                    .into(((InviteListView) holder).ivPhoto);
            ((InviteListView) holder).tvName.setText(item.getUser_name());
            ((InviteListView) holder).tvID.setText(item.getUser_iboid());
            ((InviteListView) holder).tvTitle.setText(item.getChallenge_title());
            ((InviteListView) holder).tvDate.setText(item.getCreated_datetime());

            ((InviteListView) holder).tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, accept, cancel and row taps are all ignored; the field
                    // is read at click time.
                    if (onInviteListListener == null) {
                        return;
                    }
                    onInviteListListener.onInviteAccept(view, item, position);
                }
            });

            ((InviteListView) holder).tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInviteListListener == null) {
                        return;
                    }
                    // The cancel view reports a rejection, not a separate cancel action.
                    onInviteListListener.onInviteReject(view, item, position);
                }
            });

            ((InviteListView) holder).layInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInviteListListener == null) {
                        return;
                    }
                    onInviteListListener.onInviteDetails(view, item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the counts in the other list adapters, this one has no null check, so data must
        // be set before the RecyclerView asks for items.
        return data.size();
    }

    /**
     * This inner holder looks up its eight views once, so binding does not search the row again.
     */
    public class InviteListView extends RecyclerView.ViewHolder {
        public LinearLayout layInvite;
        public ImageView ivPhoto;
        public TextView tvName, tvID, tvTitle, tvDate, tvAccept, tvCancel;

        public InviteListView(@NonNull View v) {
            super(v);
            layInvite = v.findViewById(R.id.layInvite);
            ivPhoto = v.findViewById(R.id.ivPhoto);
            tvName = v.findViewById(R.id.tvName);
            tvID = v.findViewById(R.id.tvID);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvDate = v.findViewById(R.id.tvDate);
            tvAccept = v.findViewById(R.id.tvAccept);
            tvCancel = v.findViewById(R.id.tvCancel);
        }
    }
}
