/*
 * Shows challenges in a RecyclerView with two row layouts, picking one per item from its challenge
 * status. getItemViewType maps each status to a type, and onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder switches on the holder's type to fill either a completed
 * row, with coloured progress dots, or an in-progress row, with status text and subtitle. Both row
 * kinds forward taps on laySeason to an optional listener, with the item and its bind-time
 * position.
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

public class ChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChallengeList> data;
    private Context mContext;

    private OnChallengeListener onChallengeListener = null;

    /**
     * These are the view-type codes returned by getItemViewType and switched on in create and
     * bind, so they must stay distinct.
     */
    private static final int TYPE_COMPLETED = 0;
    private static final int TYPE_PROGRESS = 1;

    public interface OnChallengeListener {
        void onChallengeDetails(View view, final ChallengeList challengeList, int position);
    }

    public void setOnChallengeListener(OnChallengeListener onChallengeListener) {
        this.onChallengeListener = onChallengeListener;
    }

    public ChallengeAdapter(List<ChallengeList> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // The default label falls through into TYPE_COMPLETED, so any type with no case, such
            // as the -1 from getItemViewType, gets the completed layout.
            default:
            case TYPE_COMPLETED:
                View viewCompleted = inflater.inflate(R.layout.row_challenge_completed, parent, false);
                viewHolder = new ChallengeCompleteView(viewCompleted);
                break;

            case TYPE_PROGRESS:
                View viewProgress = inflater.inflate(R.layout.row_challenge_progress, parent, false);
                viewHolder = new ChallengeProgressView(viewProgress);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The switch uses the holder's own view type, which RecyclerView takes from
        // getItemViewType, so each cast below matches the holder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_COMPLETED:
                final ChallengeList completed = data.get(position);
                if (completed != null) {
                    ChallengeCompleteView completeView = (ChallengeCompleteView) holder;
                    completeView.tvTitle.setText(completed.getTitle());

                    // Up to two progress entries drive the dots: index 0 colours viewOwn and index
                    // 1 colours viewPair, green when the status is exactly "complete" and red
                    // otherwise. For example, [complete, pending] shows a green own dot and a red
                    // pair dot. A single entry hides viewPair, an empty list hides both, and
                    // entries past index 1 are ignored.
                    if (completed.getChallenge_userprogress_data().isEmpty()) {
                        completeView.viewOwn.setVisibility(View.GONE);
                        completeView.viewPair.setVisibility(View.GONE);
                    } else {
                        if (completed.getChallenge_userprogress_data().get(0).getStatus().equals("complete")) {
                            completeView.viewOwn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green));
                        } else {
                            completeView.viewOwn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_red));
                        }

                        if (completed.getChallenge_userprogress_data().size() == 1) {
                            completeView.viewOwn.setVisibility(View.VISIBLE);
                            completeView.viewPair.setVisibility(View.GONE);
                        } else {
                            completeView.viewOwn.setVisibility(View.VISIBLE);
                            completeView.viewPair.setVisibility(View.VISIBLE);

                            if (completed.getChallenge_userprogress_data().get(1).getStatus().equals("complete")) {
                                completeView.viewPair.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green));
                            } else {
                                completeView.viewPair.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_red));
                            }
                        }
                    }

                    // The listener field is read when the click happens, so a listener set after
                    // binding still gets the tap.
                    completeView.laySeason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onChallengeListener == null) {
                                return;
                            }
                            onChallengeListener.onChallengeDetails(view, completed, position);
                        }
                    });
                }
                break;

            case TYPE_PROGRESS:
                final ChallengeList progress = data.get(position);
                if (progress != null) {
                    ChallengeProgressView progressView = (ChallengeProgressView) holder;
                    // In-progress rows show the display form of the status, while the raw
                    // challenge_status only chooses the view type.
                    progressView.tvProgress.setText(progress.getChallenge_status_display());
                    progressView.tvTitle.setText(progress.getTitle());
                    progressView.tvSubtitle.setText(progress.getSubtitle());

                    progressView.laySeason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onChallengeListener == null) {
                                return;
                            }
                            onChallengeListener.onChallengeDetails(view, progress, position);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact strings "end" and "ongoing" map to a layout. Any other status returns -1,
        // which onCreateViewHolder treats as completed while onBindViewHolder matches no case, so
        // that row's views are left unset. A null status throws here because equals is called on
        // it.
        if (data.get(position).getChallenge_status().equals("end")) {
            return TYPE_COMPLETED;
        } else if (data.get(position).getChallenge_status().equals("ongoing")) {
            return TYPE_PROGRESS;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The list size is read without a null check, so data must be non-null from construction
        // on.
        return data.size();
    }

    /**
     * Static holder for the completed layout; viewOwn and viewPair are the two circles whose
     * background and visibility bind sets.
     */
    public static class ChallengeCompleteView extends RecyclerView.ViewHolder {
        public LinearLayout laySeason;
        public TextView tvTitle;
        public View viewOwn, viewPair;

        public ChallengeCompleteView(@NonNull View v) {
            super(v);
            laySeason = v.findViewById(R.id.laySeason);
            tvTitle = v.findViewById(R.id.tvTitle);
            viewOwn = v.findViewById(R.id.viewOwn);
            viewPair = v.findViewById(R.id.viewPair);
        }
    }

    public static class ChallengeProgressView extends RecyclerView.ViewHolder {
        public LinearLayout laySeason;
        public TextView tvTitle, tvSubtitle, tvProgress;

        public ChallengeProgressView(@NonNull View v) {
            super(v);
            laySeason = v.findViewById(R.id.laySeason);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvSubtitle = v.findViewById(R.id.tvSubtitle);
            tvProgress = v.findViewById(R.id.tvProgress);
        }
    }
}
