/*
 * Shows notifications in a RecyclerView, one row_notification_list row each, and forwards a tap on
 * a row's layNotification container to an optional listener. Binding sets the title and date text
 * and loads a center-cropped thumbnail with Glide when one exists. It also resets the tick and
 * background, so every row looks the same whatever it showed before. The listener is read when a
 * click fires, so it can be set after the list appears.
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
import com.lanvevel.model.notification.NotificationList;
import com.bumptech.glide.Glide;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NotificationList> data;
    private Context mContext;

    private OnNotificationListener onNotificationListener = null;

    public interface OnNotificationListener {
        void onNotificationDetails(View view, final NotificationList notificationList, int position);
    }

    public void setOnNotificationListener(OnNotificationListener onNotificationListener) {
        this.onNotificationListener = onNotificationListener;
    }

    public NotificationAdapter(List<NotificationList> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_list, parent, false);
        return new NotificationView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final NotificationList item = data.get(position);
        // For a non-null item, every bind also hides tvTick and paints layNotification white, so
        // no tick or background from an earlier item stays on a recycled row.
        if (item != null) {
            // The title and datetime are shown as given, with no formatting here.
            String title = item.getTitle();
            String date = item.getDatetime();

            ((NotificationView) holder).tvTitle.setText(title);
            ((NotificationView) holder).tvDate.setText(date);

            // A null path and an empty path both mean there is no thumbnail, and in that case
            // ivIcon is cleared, so a recycled row does not keep the previous thumbnail.
            if (item.getThumbnail_path() != null && !item.getThumbnail_path().equals("")) {
                // centerCrop fills ivIcon's bounds and trims the image edges rather than leaving
                // empty bands.
                Glide.with(mContext).load(item.getThumbnail_path()).centerCrop().into(((NotificationView) holder).ivIcon);
            } else {
                Glide.with(mContext).clear(((NotificationView) holder).ivIcon);
                ((NotificationView) holder).ivIcon.setImageDrawable(null);
            }
            ((NotificationView) holder).tvTick.setVisibility(View.GONE);
            ((NotificationView) holder).layNotification.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            ((NotificationView) holder).layNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onNotificationListener == null) {
                        return;
                    }
                    // The position passed is the one captured when the row was bound.
                    onNotificationListener.onNotificationDetails(view, item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind never indexes into it.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the five row views; tvTick is looked up only so that bind can hide it.
     */
    public class NotificationView extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvDate, tvTick;
        public ImageView ivIcon;
        public LinearLayout layNotification;

        public NotificationView(@NonNull View v) {
            super(v);
            layNotification = v.findViewById(R.id.layNotification);
            tvTitle = v.findViewById(R.id.tvTitle);
            ivIcon = v.findViewById(R.id.ivIcon);
            tvDate = v.findViewById(R.id.tvDate);
            tvTick = v.findViewById(R.id.tvTick);
        }
    }
}
