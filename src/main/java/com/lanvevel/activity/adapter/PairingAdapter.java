/*
 * Shows the pairing entries of a challenge as RecyclerView rows in three layouts, chosen per item:
 * completed entries, the user's own ongoing entry, and another member's ongoing entry.
 * getItemViewType picks a layout code, onCreateViewHolder inflates the matching holder for that
 * code, and onBindViewHolder casts the holder back by the same code. It then fills the row from
 * the item plus the shared challenge details and page flags. Taps on the summary, pairing and
 * update controls go to an optional OnPairingListener, and do nothing while none is set.
 */
package com.lanvevel.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.R;
import com.lanvevel.model.PairingPartner;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.challenge.ChallengePageData;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PairingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and the last-row divider check read its current
     * size, so the owner must notify the adapter after changing it to keep rows in step.
     */
    private List<PairingPartner> data;
    /**
     * Challenge-wide details shared by every own-entry row: start and end dates, season, day and
     * status text.
     */
    private ChallengeDetails mData;
    /**
     * Page flags that decide whether the own-entry row shows its update button and which status it
     * sends; they are read at bind time and again at click time.
     */
    private ChallengePageData pData;

    /**
     * Null until setOnPairingListener is called; every click handler checks it first, so rows can
     * be bound before a listener exists.
     */
    private OnPairingListener onPairingListener = null;

    public void setOnPairingListener(OnPairingListener onPairingListener) {
        this.onPairingListener = onPairingListener;
    }

    /**
     * Row action callbacks. The two detail callbacks receive the adapter position as it was when
     * the row was bound; onUpdate receives 0 when final submit is enabled and 1 otherwise.
     */
    public interface OnPairingListener {
        void onSummaryDetails(View view, PairingPartner item, int position);
        void onPairingDetails(View view, PairingPartner item, int position);
        void onUpdate(View view, PairingPartner item, int status);
    }

    /**
     * Stores its arguments without checks; binding dereferences mContext for every row and cData
     * and pData for own-entry rows, so these must be non-null whenever such rows are shown.
     */
    public PairingAdapter(List<PairingPartner> data, ChallengeDetails cData, ChallengePageData pData, Context mContext) {
        this.data = data;
        this.mContext = mContext;
        this.mData = cData;
        this.pData = pData;
    }

    /**
     * Completion outranks ownership: an own entry that is complete gets code 0 and the complete
     * layout, in which only its pairing label is hidden. The codes are 0 for complete, 1 for own
     * and ongoing, and 2 for another member's ongoing entry.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getComplete())
            return 0;
        else if (data.get(position).getOwn())
            return 1;
        else
            return 2;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Code 0 falls to the default branch, so any code other than 1 or 2 also gets the complete
        // layout; the binder's switch uses the same mapping, which keeps its casts matched.
        switch (viewType) {
            default:
                View v = inflater.inflate(R.layout.row_challenge_pairing_complete, parent, false);
                holder = new CompleteView(v);
                break;
            case 1:
                View v1 = inflater.inflate(R.layout.row_challenge_pairing_own, parent, false);
                holder = new OwnView(v1);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.row_challenge_pairing_pair, parent, false);
                holder = new PairView(v2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled holder keeps showing whatever it last
        // displayed.
        final PairingPartner item = data.get(position);

        if (item != null) {
            // Switching on the holder's own type rather than recomputing it from the item keeps
            // each cast matched to the layout that was actually inflated.
            switch (holder.getItemViewType()) {
                default:
                    final CompleteView cviewHolder = (CompleteView) holder;

                    // The divider is hidden only on the final row: with three items, position 2
                    // equals size minus 1 and gets GONE, while positions 0 and 1 stay VISIBLE.
                    // Both states are set each time because holders are recycled.
                    cviewHolder.viewBottom.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
                    cviewHolder.tvPairing.setVisibility(item.getOwn() ? View.GONE : View.VISIBLE);
                    Glide.with(mContext).load(item.getUser_profile_photo()).into(cviewHolder.ivPhoto);
                    cviewHolder.tvName.setText(item.getUser_name());
                    cviewHolder.tvID.setText("ID: " + item.getUser_iboid());
                    cviewHolder.tvSummaryComplete.setText(item.getUser_challenge_currentstatus_display());
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so the status colour must be in a form it accepts, such as #RRGGBB.
                    cviewHolder.tvSummaryComplete.setTextColor(Color.parseColor(item.getUser_challenge_currentstatus_display_colour()));
                    cviewHolder.tvSummary.setText(item.getOwn() ? mContext.getString(R.string.view_my_final_summary) : mContext.getString(R.string.view_final_summary));
                    // mutate gives this drawable its own state, so tinting it with the status
                    // colour does not also tint other uses of the same button background that
                    // share its constant state.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_button_red);
                    drawable.mutate().setColorFilter(Color.parseColor(item.getUser_challenge_currentstatus_display_colour()), PorterDuff.Mode.SRC_IN);
                    cviewHolder.tvSummary.setBackground(drawable);

                    // Listeners are replaced on every bind, and item and position are captured
                    // from this bind, so a click reports the row as it was when last bound.
                    cviewHolder.tvSummary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPairingListener == null)
                                return;
                            onPairingListener.onSummaryDetails(v, item, position);
                        }
                    });

                    cviewHolder.layPairing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPairingListener == null)
                                return;
                            onPairingListener.onPairingDetails(v, item, position);
                        }
                    });
                    break;
                case 1:
                    OwnView oviewHolder = (OwnView) holder;
                    oviewHolder.viewBottom.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

                    // The update button shows if either flag is set. Final submit wins for both
                    // the label and the action, so with both flags set the label is Update and a
                    // click sends 0.
                    if (pData.getEnable_button_finalsubmit() || pData.getEnable_button_giveup_solo()) {
                        oviewHolder.tvUpdate.setVisibility(View.VISIBLE);
                        if (pData.getEnable_button_finalsubmit())
                            oviewHolder.tvUpdate.setText(R.string.update);
                        else
                            oviewHolder.tvUpdate.setText(R.string.end_solo);
                    } else {
                        oviewHolder.tvUpdate.setVisibility(View.GONE);
                    }

                    oviewHolder.tvStart.setText(mContext.getString(R.string.start) + ": " + mData.getChallenge_start_date_display());
                    oviewHolder.tvEnd.setText(mContext.getString(R.string.end) + ": " + mData.getChallenge_end_date_display());
                    oviewHolder.tvSeason.setText(mData.getChallenge_currentseason_display());
                    // The season line is removed from the layout when its display string is empty,
                    // instead of leaving a blank gap.
                    oviewHolder.tvSeason.setVisibility(mData.getChallenge_currentseason_display().isEmpty() ? View.GONE : View.VISIBLE);
                    oviewHolder.tvDay.setText(mData.getChallenge_currentday_display());
                    oviewHolder.tvProgress.setText(mData.getChallenge_currentstatus_display());

                    // Each metric is appended to its label through Java string conversion, so the
                    // getter's value is printed exactly as that conversion renders it.
                    oviewHolder.tvWeight.setText(mContext.getString(R.string.weight) + ": " + (item.getWeight()));
                    oviewHolder.tvBodyFat.setText(mContext.getString(R.string.body_fat2) + ": " + (item.getBodyfat()));
                    oviewHolder.tvVicFat.setText(mContext.getString(R.string.viseral_fat2) + ": " + (item.getVisceralfat()));
                    oviewHolder.tvMuscle.setText(mContext.getString(R.string.skeletal_muscle) + ": " + (item.getSkeletalmuscle()));
                    oviewHolder.tvAge.setText(mContext.getString(R.string.biological_age) + ": " + (item.getBiologicalage()));

                    oviewHolder.tvUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPairingListener == null)
                                return;
                            // The flag is read again here rather than taken from bind time, so a
                            // change to pData after binding changes which status is sent.
                            if (pData.getEnable_button_finalsubmit())
                                onPairingListener.onUpdate(v, item, 0);
                            else
                                onPairingListener.onUpdate(v, item, 1);
                        }
                    });
                    break;
                case 2:
                    // Another member's ongoing row only displays data; no click listener is
                    // attached to it.
                    PairView pviewHolder = (PairView) holder;

                    pviewHolder.viewBottom.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

                    pviewHolder.tvWeight.setText(mContext.getString(R.string.weight) + ": " + item.getWeight());
                    pviewHolder.tvBodyFat.setText(mContext.getString(R.string.body_fat2) + ": " + item.getBodyfat());
                    pviewHolder.tvVicFat.setText(mContext.getString(R.string.viseral_fat2) + ": " + item.getVisceralfat());
                    pviewHolder.tvMuscle.setText(mContext.getString(R.string.skeletal_muscle) + ": " + item.getSkeletalmuscle());
                    pviewHolder.tvAge.setText(mContext.getString(R.string.biological_age) + ": " + item.getBiologicalage());

                    Glide.with(mContext).load(item.getUser_profile_photo()).into(pviewHolder.ivPhoto);
                    pviewHolder.tvName.setText(item.getUser_name());
                    pviewHolder.tvID.setText("ID: " + item.getUser_iboid());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class OwnView extends RecyclerView.ViewHolder {

        public LinearLayout layPairing;
        public View viewBottom;

        public TextView tvStart;
        public TextView tvEnd;
        public TextView tvSeason;
        public TextView tvDay;
        public TextView tvProgress;
        public TextView tvUpdate;

        public TextView tvWeight;
        public TextView tvBodyFat;
        public TextView tvVicFat;
        public TextView tvMuscle;
        public TextView tvAge;

        /**
         * Looks up each child once, so binding avoids repeated findViewById calls; an id missing
         * from the inflated layout leaves its field null.
         */
        public OwnView(View itemLayoutView) {
            super(itemLayoutView);

            layPairing = itemLayoutView.findViewById(R.id.layPairing);
            viewBottom = itemLayoutView.findViewById(R.id.viewBottom);

            tvStart = itemLayoutView.findViewById(R.id.tvStart);
            tvEnd = itemLayoutView.findViewById(R.id.tvEnd);
            tvSeason = itemLayoutView.findViewById(R.id.tvSeason);
            tvDay = itemLayoutView.findViewById(R.id.tvDay);
            tvUpdate = itemLayoutView.findViewById(R.id.tvUpdate);
            tvProgress = itemLayoutView.findViewById(R.id.tvProgress);

            tvWeight = itemLayoutView.findViewById(R.id.tvWeight);
            tvBodyFat = itemLayoutView.findViewById(R.id.tvBodyFat);
            tvVicFat = itemLayoutView.findViewById(R.id.tvVicFat);
            tvMuscle = itemLayoutView.findViewById(R.id.tvMuscle);
            tvAge = itemLayoutView.findViewById(R.id.tvAge);
        }
    }

    // inner class to hold a reference to each item of RecyclerView
    public class PairView extends RecyclerView.ViewHolder {

        public LinearLayout layPairing;
        public View viewBottom;
        public TextView tvName;
        public TextView tvID;
        public CircleImageView ivPhoto;

        public TextView tvWeight;
        public TextView tvBodyFat;
        public TextView tvVicFat;
        public TextView tvMuscle;
        public TextView tvAge;

        public PairView(View itemLayoutView) {
            super(itemLayoutView);

            layPairing = itemLayoutView.findViewById(R.id.layPairing);
            viewBottom = itemLayoutView.findViewById(R.id.viewBottom);
            tvName = itemLayoutView.findViewById(R.id.tvName);
            tvID = itemLayoutView.findViewById(R.id.tvID);
            ivPhoto = itemLayoutView.findViewById(R.id.ivPhoto);

            tvWeight = itemLayoutView.findViewById(R.id.tvWeight);
            tvBodyFat = itemLayoutView.findViewById(R.id.tvBodyFat);
            tvVicFat = itemLayoutView.findViewById(R.id.tvVicFat);
            tvMuscle = itemLayoutView.findViewById(R.id.tvMuscle);
            tvAge = itemLayoutView.findViewById(R.id.tvAge);
        }
    }

    // inner class to hold a reference to each item of RecyclerView
    public class CompleteView extends RecyclerView.ViewHolder {

        public LinearLayout layPairing;
        public CircleImageView ivPhoto;
        public TextView tvPairing;
        public TextView tvName;
        public TextView tvID;
        public TextView tvSummary;
        public View viewBottom;
        public TextView tvSummaryComplete;

        /**
         * The tvSummary and layPairing lookups here are the click targets that onBindViewHolder
         * wires to the summary and pairing callbacks.
         */
        public CompleteView(View itemLayoutView) {
            super(itemLayoutView);

            layPairing = itemLayoutView.findViewById(R.id.layPairing);
            ivPhoto = itemLayoutView.findViewById(R.id.ivPhoto);
            tvPairing = itemLayoutView.findViewById(R.id.tvPairing);
            tvName = itemLayoutView.findViewById(R.id.tvName);
            tvID = itemLayoutView.findViewById(R.id.tvID);
            tvSummary = itemLayoutView.findViewById(R.id.tvSummary);
            viewBottom = itemLayoutView.findViewById(R.id.viewBottom);
            tvSummaryComplete = itemLayoutView.findViewById(R.id.tvSummaryComplete);
        }
    }
}
