/*
 * Lists challenges in a RecyclerView with one row_challenge_history layout per item, and passes
 * taps on a row's layHistory container to an optional listener. onCreateViewHolder builds a
 * ChallengeHistoryView that finds its views once. onBindViewHolder then fills them from the item
 * at the position.
 */
package com.lanvevel.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.R;
import com.lanvevel.model.challenge.ChallengeList;

import java.util.List;

public class ChallengeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ChallengeList> data;
    private Context mContext;

    private OnChallengeListener onChallengeListener = null;

    public interface OnChallengeListener {
        void onChallengeDetails(View view, final ChallengeList challengeList, int position);
    }

    public void setOnChallengeListener(OnChallengeListener onChallengeListener) {
        this.onChallengeListener = onChallengeListener;
    }

    public ChallengeHistoryAdapter(List<ChallengeList> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_challenge_history, parent, false);
        return new ChallengeHistoryView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ChallengeList item = data.get(position);
        // The start, end and status lines are each a string resource, a space, then the item's
        // display value, so a label L and value V give "L V". The date line shows its value
        // without a label.
        if (item != null) {
            ((ChallengeHistoryView) holder).tvTitle.setText(item.getTitle());
            ((ChallengeHistoryView) holder).tvStart.setText(mContext.getString(R.string.date_start) + " " + item.getChallenge_start_date_display());
            ((ChallengeHistoryView) holder).tvEnd.setText(mContext.getString(R.string.date_end) + " " + item.getChallenge_end_date_display());
            ((ChallengeHistoryView) holder).tvStatus.setText(mContext.getString(R.string.status) + " " + item.getChallenge_status_display());
            ((ChallengeHistoryView) holder).tvDate.setText(item.getChallenge_history_date_display());

            ((ChallengeHistoryView) holder).layHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows bound before a listener is set pick it up later, since the field is
                    // read on each click; with none set, taps do nothing.
                    if (onChallengeListener == null) {
                        return;
                    }
                    onChallengeListener.onChallengeDetails(view, item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * This holder is inner rather than static, so each one keeps a reference to its adapter; it
     * only caches view lookups.
     */
    public class ChallengeHistoryView extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvStart, tvEnd, tvStatus, tvDate;
        public LinearLayout layHistory;

        public ChallengeHistoryView(@NonNull View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvStart = v.findViewById(R.id.tvStart);
            tvEnd = v.findViewById(R.id.tvEnd);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvDate = v.findViewById(R.id.tvDate);
            layHistory = v.findViewById(R.id.layHistory);
        }
    }
}
