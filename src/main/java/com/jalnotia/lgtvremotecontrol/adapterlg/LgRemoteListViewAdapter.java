/*
 * Fills a RecyclerView whose row count is the number passed to the constructor, giving each bound
 * row one of six effect images chosen by its position. Tapping a row starts Lg_tvRemoteActivity
 * with fixed "type" and "item" extras and the row's position. Each holder is sized through
 * LgHelperlgResizer once, when it is created, not again on every bind.
 */
package com.jalnotia.lgtvremotecontrol.adapterlg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.lgtvremotecontrol.Lg_tvRemoteActivity;
import com.jalnotia.lgtvremotecontrol.R;
import com.jalnotia.lgtvremotecontrol.utilis.LgHelperlgResizer;

public class LgRemoteListViewAdapter extends RecyclerView.Adapter<LgRemoteListViewAdapter.UserHolder> {

    Context context;
    int length;

    public LgRemoteListViewAdapter(Context context, int length) {

        this.context = context;
        this.length = length;
    }

    @Override
    public int getItemCount() {
        return length;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lglay_item, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, final int position) {

        // Positions 0 to 5 map to lgeffect_r1 to lgeffect_r6. For position 6 or higher no image is
        // set, so a recycled holder keeps whatever image it showed before.
        switch (position+1) {
            case 1:
                holder.imageBtn.setImageResource(R.drawable.lgeffect_r1);
                break;
            case 2:
                holder.imageBtn.setImageResource(R.drawable.lgeffect_r2);
                break;
            case 3:
                holder.imageBtn.setImageResource(R.drawable.lgeffect_r3);
                break;
            case 4:
                holder.imageBtn.setImageResource(R.drawable.lgeffect_r4);
                break;
            case 5:
                holder.imageBtn.setImageResource(R.drawable.lgeffect_r5);
                break;
            case 6:
                holder.imageBtn.setImageResource(R.drawable.lgeffect_r6);
                break;
        }
        holder.lay_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the final parameter captured by this listener, so the extra carries
                // the position the row had when it was bound.
                context.startActivity(new Intent(context, Lg_tvRemoteActivity.class)
                        .putExtra("type", "TV")
                        .putExtra("item", "Lg")
                        .putExtra("position", position)) ;
            }
        });
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        ImageView imageBtn;
        LinearLayout layInner;
        RelativeLayout lay_item;


        public UserHolder(@NonNull View itemView) {
            super(itemView);
            lay_item = itemView.findViewById(R.id.lay_item);
            imageBtn = itemView.findViewById(R.id.imageBtn);
            // getheightandwidth is called with the adapter's context before setSize on every new
            // holder, and setSize receives 452 and 207 for the image.
            LgHelperlgResizer.getheightandwidth(context);
            LgHelperlgResizer.setSize(imageBtn, 452, 207, true);
        }
    }
}
